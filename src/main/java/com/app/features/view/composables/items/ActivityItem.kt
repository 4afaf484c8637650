/*
 * Renders one row of an activity list: a session thumbnail, its title, a clock icon beside a
 * caller-supplied listened string, and a vertical ellipsis. Tapping the thumbnail or the title
 * calls onClickPlay. Tapping the ellipsis copies the item's session, its formatted play time and
 * the share callback into a ProfileViewModel scoped to the hosting activity, then peeks a bottom
 * sheet driven by that view model's bottomSheetState. Because every row shares that one view
 * model, those fields hold whichever row was tapped last, and they are set before the sheet is
 * peeked.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.clickableSingle
import com.app.core.extension.findActivity
import com.app.features.model.ActivitySessionItem
import com.app.features.util.Constants
import com.app.features.view.composables.screens.peekBottomSheet
import com.app.features.viewModel.ProfileViewModel
import com.app.ui.theme.primary85
import com.app.ui.theme.LocalDim

@Composable
fun ActivityItem(
    modifier: Modifier,
    item: ActivitySessionItem,
    listenedDataString: String,
    onClickPlay: () -> Unit,
    onClickShare: () -> Unit)
{
    // Scope bound to this composition; the ellipsis click passes it to peekBottomSheet, so the
    // sheet animation is cancelled if the row leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Passing the activity as owner makes every row receive the same ProfileViewModel instance;
    // the cast throws if the found object is not a ViewModelStoreOwner.
    val parentViewModel = viewModel<ProfileViewModel>(context.findActivity() as ViewModelStoreOwner)

    Row (
        modifier = modifier
            .height(75.dp)
            .background(primary85)
            .drawBehind {
                // bottom divider line
                val strokeWidth = 1.dp.toPx()
                // Centres the stroke half its width above the bottom edge so it stays inside the
                // row's bounds: with the 75dp row and a 1dp stroke the line's centre is at 74.5dp,
                // covering 74dp to 75dp.
                val y = size.height - strokeWidth / 2
                drawLine(
                    color = Color.White,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth
                )
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Thumbnail is loaded from the session's image URL; the title doubles as its content
        // description, so a null title leaves it without one.
        AsyncImage(
            model = item.sessionItem.sessionImageUrl,
            contentDescription = item.sessionItem.audioFileName,
            modifier = Modifier
                .size(35.dp)
                .clickableNoRipple { onClickPlay() },
            contentScale = ContentScale.Inside
        )

        Spacer(modifier = Modifier.width(13.dp))

        // weight(1f) lets this column take whatever width is left after the fixed parts (35dp
        // image, 13dp and 8dp spacers, 18dp ellipsis), so a long title shrinks it instead of
        // pushing the ellipsis out of the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        )
        {
            Box(contentAlignment = Alignment.TopStart)
            {
                // A null file name shows as empty text rather than failing; the title shares
                // onClickPlay with the thumbnail.
                Text(
                    text = item.sessionItem.audioFileName ?: "",
                    modifier = Modifier.align(Alignment.CenterStart)
                        .clickableNoRipple { onClickPlay() },
                    fontSize = LocalDim.current.font_size_14,
                    color = Color.White,
                    letterSpacing = 0.01.sp,
                    lineHeight = LocalDim.current.font_size_16
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_clock),
                    contentDescription = stringResource(R.string.clock_icon),
                    modifier = Modifier.size(LocalDim.current.dimens_16),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Shown exactly as passed in; this row does no formatting of it.
                Text(
                    text = listenedDataString,
                    textAlign = TextAlign.Start,
                    fontSize = LocalDim.current.font_size_13,
                    color = Color.White
                )
            } //Row
        } //Column

        Spacer(modifier = Modifier.width(8.dp))

        // Uses clickableSingle, unlike the play targets, which use clickableNoRipple.
        Text(
            text = stringResource(R.string.vertical_ellipsis),
            modifier = Modifier
                .width(18.dp)
                .clickableSingle {
                    // These assignments must precede peekBottomSheet, so that anything reading the
                    // shared view model while the sheet opens sees this row's values.
                    parentViewModel.sessionItem = item.sessionItem
                    parentViewModel.listenedString = if(item.percentListened != null) {
                        Constants.activityTimeFormat.format(item.timePlayed)
                    } else {
                        Constants.activityTimeFormat.format(item.timePlayed)
                    }
                    // Stores the callback rather than calling it, leaving the sheet side to decide
                    // when sharing runs.
                    parentViewModel.onClickShare = onClickShare
                    peekBottomSheet(coroutineScope, parentViewModel.bottomSheetState)
                },
            style = TextStyle(
                color = Color.White,
                fontSize = LocalDim.current.font_size_40
            ),
        )
    }
}
