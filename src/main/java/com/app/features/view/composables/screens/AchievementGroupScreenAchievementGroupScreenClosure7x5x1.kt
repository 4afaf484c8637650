/*
 * Emits one lazy-list item for the achievement group screen: a share row that appears only while
 * the view model's canAddFreeze value is true, then a header row with the achievements logo, the
 * growth title and an info icon. The class takes in the view model, the context, the activity
 * result launcher and two MutableState flags, and passes them on to separate click-handler classes
 * instead of handling clicks itself. The share row's handler gets the context, the launcher and
 * isShareActivityDone. The info icon's handler gets only showAchievementsDialog.
 */
package com.app.features.view.composables.screens

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.R
import com.app.core.extension.clickableSingle
import com.app.core.extension.buttonWord
import com.app.features.viewModel.AchievementGroupViewModel
import com.app.ui.theme.white01
import com.app.ui.theme.LocalDim

/**
 * Implements the composable lambda type that takes a LazyItemScope, so an instance can be passed
 * wherever the lazy list expects item content.
 */
internal class AchievementGroupScreenAchievementGroupScreenClosure7x5x1(
  private val achievementGroupViewModel: AchievementGroupViewModel,
  private val context: Context,
  private val activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
  private val isShareActivityDone: MutableState<Boolean>,
  private val showAchievementsDialog: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // Share Button
    if (achievementGroupViewModel.canAddFreeze.value) {
      Spacer(modifier = Modifier.height(16.dp))
      // Each recomposition of this block builds a new share handler from the context, the launcher
      // and isShareActivityDone, and passes it as the row's onClick.
      Row(
        modifier = Modifier
          .height(61.dp)
          .background(color = white01, shape = RoundedCornerShape(4.dp))
          .clickableSingle(
            onClick = AchievementGroupScreenAchievementGroupScreenClosure7x5x1x1(
              context,
              activityLauncher,
              isShareActivityDone,
            ),
          )
          .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
      ) {
        Image(
          painter = painterResource(R.drawable.icon_share),
          contentDescription = "ICON_SHARE",
          modifier = Modifier.size(LocalDim.current.dimens_46),
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The label comes from context.getString rather than stringResource, so it is looked up
        // through the context held by this class.
        Text(
          text = context.getString(R.string.share_bar_string),
          modifier = Modifier,
          color = Color.White,
          fontSize = LocalDim.current.font_size_16,
          lineHeight = 16.sp,
        )
      }
    }
    // This spacer is emitted whatever canAddFreeze is, so the header always sits 16dp below either
    // the share row or the top of the item.
    Spacer(modifier = Modifier.height(16.dp))
    // SpaceBetween, together with the weighted group inside, pushes the info icon to the far right
    // end of this full-width row.
    Row(
      modifier =
      Modifier
        .fillMaxWidth(),
      verticalAlignment =
      Alignment.CenterVertically,
      horizontalArrangement =
      Arrangement.SpaceBetween,
    ) {
      // weight(1f) gives this group all the width the icon leaves free, so a long title wraps
      // inside it instead of pushing the icon out of the row.
      Row(
        modifier = Modifier.weight(1f),
        verticalAlignment =
        Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
      ) {
        Image(
          painter =
          painterResource(
            R.drawable.logo_achievements,
          ),
          contentDescription =
          stringResource(
            R.string.icon_achievement_info,
          ),
          modifier =
          Modifier.size(
            LocalDim.current.dimens_20,
          ),
        )
        Spacer(
          modifier =
          Modifier.width(5.dp),
        )
        Text(
          text =
          stringResource(
            R.string.growth_development,
          ),
          modifier = Modifier,
          color = Color.White,
          fontSize =
          LocalDim.current
            .font_size_16,
          letterSpacing =
          (-0.01).sp,
          lineHeight = 18.sp,
        )
      }

      Image(
        painter =
        painterResource(
          R.drawable.ic_info,
        ),
        contentDescription =
        stringResource(
          R.string.icon_achievement_info,
        ),
        modifier =
        Modifier.size(
          LocalDim.current.dimens_20,
        )
          .buttonWord("Info")
          .clickable(
            onClick = remember(showAchievementsDialog) {
              // Keyed on showAchievementsDialog, so the same handler instance is kept across
              // recompositions until a different state object is passed in; the handler receives
              // that state to act on.
              AchievementGroupScreenAchievementGroupScreenClosure7x5x1x3x2x1(showAchievementsDialog)
            },
          ),
      )
    }
  }
}
