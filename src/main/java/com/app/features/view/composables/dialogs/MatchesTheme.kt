/*
 * Supplies shared text helpers. MatchesText forwards its arguments to a Material 3 Text,
 * MatchesSpacer adds a fixed vertical gap, and MatchesTheme.typography holds one instance of three
 * styles in helveticanueFontFamily.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.ui.theme.helveticanueFontFamily

/** Text, spacing and type styles of the rating pop-up */
@Composable
fun MatchesText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null
) {
    // A null textAlign leaves the alignment to Text's own default.
    Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = style)
}

@Composable
fun MatchesSpacer(size: Int) {
    // Only the height is set, so MatchesSpacer(16) leaves a 16 dp gap of zero width between
    // siblings in a Column.
    Spacer(modifier = Modifier.height(size.dp))
}

object MatchesTheme {
    /**
     * Each style sits in a field of the same name inside its holder, so callers read it as
     * MatchesTheme.typography.headlineBold.headlineBold.
     */
    val typography = MatchesTypography()
}

class MatchesTypography(
    val headlineBold: HeadlineBold = HeadlineBold(),
    val bodyBold: BodyBold = BodyBold(),
    val bodyRegular: BodyRegular = BodyRegular()
)

class HeadlineBold(
    val headlineBold: TextStyle = TextStyle(fontFamily = helveticanueFontFamily, fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 24.sp)
)

class BodyBold(
    val bodyBold: TextStyle = TextStyle(fontFamily = helveticanueFontFamily, fontWeight = FontWeight.Bold, fontSize = 15.sp, lineHeight = 18.sp)
)

class BodyRegular(
    val bodyRegular: TextStyle = TextStyle(fontFamily = helveticanueFontFamily, fontSize = 15.sp, lineHeight = 20.sp)
)
