/*
 * Shows an information dialog about achievements: a logo, a title, a fixed explanatory paragraph
 * and one button, in a 270 dp white card with rounded corners. It keeps no visibility state of its
 * own. The caller shows it while its flag is set and receives false through setShowDialog when the
 * dialog is dismissed by back press or a tap outside.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.app.R
import com.app.ui.theme.white50

import com.app.ui.theme.LocalDim

// Explains the growth & development achievements; shown the first time they load and from the info icon.
@Composable
fun AchievementInfoCustomDialog(setShowDialog: (Boolean) -> Unit) {
    // Dismissal reports false instead of hiding the dialog directly, so the caller's state alone
    // decides whether the dialog is shown.
    Dialog(onDismissRequest = { setShowDialog(false) }) {
        // The width is fixed while the height wraps the content, so the card grows with the text
        // and the items stack from the top, centred.
        Column(
            modifier = Modifier
                .width(270.dp)
                .background(color = Color.White, shape = RoundedCornerShape(LocalDim.current.dimens_16)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The content description comes from a string resource, so screen readers announce the
            // logo.
            Image(
                painter = painterResource(id = R.drawable.logo_achievements),
                contentDescription = stringResource(R.string.logo_achievements),
                modifier = Modifier.size(LocalDim.current.dimens_64)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.growth_development),
                color = Color.Black,
                fontSize = LocalDim.current.font_size_17,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                letterSpacing = (-0.41).sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The body is a literal rather than a string resource, so unlike the title it does not
            // follow the app's language.
            Text(
                text = "Listen to sessions to unlock achievements. Keep your daily listening streak going, and share the app to earn Streak Freezes that keep your streak when you miss a day.",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.Black,
                fontSize = LocalDim.current.font_size_13,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
                letterSpacing = (-0.08).sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The divider separates the text from the button row across the card's full width.
            HorizontalDivider(color = white50)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click handler is built from setShowDialog, and the label comes from a shared
                // composable lambda. The transparent container leaves only the label visible on
                // the white card.
                Button(
                    onClick = AchievementInfoCustomDialogAchievementInfoCustomDialogClosure2x1x2x1(setShowDialog),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    content = ComposableSingletonsAchievementInfoCustomDialogKt.lambda_1
                )
            }
        }
    }
}
