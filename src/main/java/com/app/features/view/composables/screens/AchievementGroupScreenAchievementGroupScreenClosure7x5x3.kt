/*
 * Renders one lazy-list row holding a white label and a switch bound to the view model's
 * isMessagesEnabled flag, with a 12 dp spacer above and below. When the switch is toggled, the new
 * value is written into the view model first. The view model is then asked to set the achievement
 * status, with ignoreAchievements set to the inverse of the new value. A failure callback built
 * from the context, the view model and the new value goes with that request. The LazyItemScope
 * parameter is not used.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.features.viewModel.AchievementGroupViewModel
import com.app.ui.theme.primaryBright

import com.app.ui.theme.LocalDim

class AchievementGroupScreenAchievementGroupScreenClosure7x5x3(
    private val achievementGroupViewModel: AchievementGroupViewModel,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

            // The dimensions come from the LocalDim composition local and supply the label's
            // 16-size font.
            val dimensions = LocalDim.current
            Spacer(modifier = Modifier.height(12.dp))
            // SpaceBetween pushes the label to the start and the switch to the end, and the 4 dp
            // spacer between them keeps a minimum gap when the label is long.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Text(
                    text = stringResource(id = R.string.growth_development_messages),
                    color = Color.White,
                    fontSize = dimensions.font_size_16,
                    letterSpacing = (-0.01).sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 23.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Example: turning the switch off sets isMessagesEnabled to false and then calls
                // setAchievementStatus with ignoreAchievements = true, and turning it on sends
                // false.
                Switch(
                    checked = achievementGroupViewModel.isMessagesEnabled,
                    onCheckedChange = {
                        achievementGroupViewModel.isMessagesEnabled = it
                        // Messaging is paused when the switch is turned off
                        achievementGroupViewModel.setAchievementStatus(
                            ignoreAchievements = !it,
                            onFailure = AchievementGroupScreenAchievementGroupScreenClosure7x5x3x1x1x1(context, achievementGroupViewModel, it)
                        )
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = primaryBright,
                        checkedTrackColor = Color.White
                    )
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

    }
}
