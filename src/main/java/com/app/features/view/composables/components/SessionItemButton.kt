/*
 * Draws a small outlined pill button with an icon and a one-line label, both white, and calls
 * onClick when tapped. The row sizes itself to its content. It is clipped and bordered with the
 * same 6dp rounded shape. Spacing, icon size and font size come from the LocalDim theme values.
 */
package com.app.features.view.composables.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.core.extension.clickableNoRipple
import com.app.ui.theme.LocalDim

@Composable
fun SessionItemButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes labelId: Int,
    onClick: () -> Unit
) {
    // Clip and border share one RoundedCornerShape(6.dp), so the white outline traces the clipped
    // corners. Start padding uses dimens_8 and end padding uses dimens_12, leaving more room after
    // the label than before the icon. The height(20.dp) comes last in the chain, so it sets the
    // height inside the padding.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(6.dp))
            .border(
                width = 1.dp,
                color = Color.White,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(
                start = LocalDim.current.dimens_8,
                end = LocalDim.current.dimens_12
            )
            .clickableNoRipple { onClick() }
            .height(20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services treat the icon as decorative and
        // rely on the label text alone.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(LocalDim.current.dimens_10)
        )
        Spacer(modifier = Modifier.width(LocalDim.current.dimens_6))

        // A long label is cut to one line with an ellipsis instead of wrapping, because the row's
        // height is fixed at 20dp.
        Text(
            text = stringResource(id = labelId),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle.Default.copy(
                color = Color.White,
                fontSize = LocalDim.current.font_size_10,
                letterSpacing = 0.18.sp,
                lineHeight = 10.sp
            )
        )
    }
}
