/*
 * Draws one achievement row for a vertical list: a square thumbnail with a status overlay on the
 * left, and the name, description, status and optional progress on the right. The item's status
 * string picks the look. "Completed" gets a tinted overlay with a check, "In progress" gets a
 * yellow border and a progress bar, and any other value gets an overlay with a lock. The image
 * reports its measured width into shared state, and the row's background draw reads that state to
 * place a connector line that runs down to the next row.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.size.Size

import com.app.R
import com.app.features.model.AchievementItem
import com.app.features.util.asyncImageBuilder
import com.app.ui.theme.primary30
import com.app.ui.theme.white30
import com.app.ui.theme.white50
import com.app.ui.theme.yellow

import com.app.ui.theme.localDim

/**
 * The whole row, including its bottom padding, is one click target that calls onClickListener.
 * Pass isLast = true for the final row so no connector line is drawn below it.
 */
@Composable
fun AchievementItem(
    modifier: Modifier = Modifier,
    item: AchievementItem,
    onClickListener: () -> Unit,
    isLast: Boolean = false,
) {
    // Computed once, when this row first enters composition, and reused on later recompositions;
    // it only decides whether the progress bar and progress title are visible.
    val inProgress by remember { mutableStateOf(item.status == "In progress") }
    // Holds the image width in pixels, written after layout and read by drawBehind. It stays 0
    // until the image has been positioned.
    var imageSize by remember { mutableFloatStateOf(0f) }

    Row(
        modifier = modifier
            .drawBehind {
                // Vertical connector line from the image down to the next item
                if (!isLast) {
                    // The line runs from the image's bottom edge, assuming a square image, at its
                    // horizontal centre, down to the row's full height. Because drawBehind comes
                    // before padding, that height includes the 24dp bottom padding, so the line
                    // reaches the next row. For example, with a 200px image the line starts at
                    // (100, 200).
                    drawLine(
                        color = white30,
                        start = Offset(imageSize / 2, imageSize),
                        end = Offset(imageSize / 2, this.size.height),
                        strokeWidth = 5.dp.toPx()
                    )
                }
            }
            .padding(bottom = 24.dp)
            .clickable { onClickListener() }
    ) {
        // Stacks the image and any status overlay in the same fixed-size square.
        Box(
            modifier = Modifier
                .size(localDim.current.dimens_73)
        ) {
            // The image is requested at 512×512 whatever the on-screen size.
            AsyncImage(
                model = asyncImageBuilder(
                    item.imageSmallUrl,
                    size = Size(512, 512)
                ),
                contentDescription = item.description,
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (item.status == "In progress")
                            Modifier.border(
                                localDim.current.dimens_2,
                                yellow
                            )
                        else Modifier
                    )
                    .onGloballyPositioned {
                        // Writing this state makes drawBehind run again with the real width.
                        imageSize = it.size.width.toFloat()
                    },


                )

            // Status matching is exact and case-sensitive; any string other than the two listed
            // falls to the locked look.
            when (item.status) {
                "Completed" -> {
                    // Tints the image with primary30 so the check icon stands out.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(primary30)

                    )
                    Image(
                        painter = painterResource(R.drawable.ic_check_white),
                        contentDescription = stringResource(R.string.completed),
                        modifier = Modifier
                            .width(localDim.current.dimens_28)
                            .height(localDim.current.dimens_36)
                            .align(Alignment.Center)
                    )
                }

                "In progress" -> {

                }

                else -> {
                    // Same tint as the completed case, with a lock icon instead.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(primary30)
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = stringResource(R.string.locked),
                        modifier = Modifier
                            .width(localDim.current.dimens_28)
                            .height(localDim.current.dimens_36)
                            .align(Alignment.Center),
                    )
                }
            }
        }


        // Fixed gap between the thumbnail and the text column.
        Spacer(modifier = Modifier.width(15.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.name,
                color = Color.White,
                fontSize = localDim.current.font_size_16,
            )
            Text(
                text = item.description,
                color = white50,
                lineHeight = 18.sp,
                fontSize = localDim.current.font_size_12,
                letterSpacing = 0.sp,

                )
            // The bar exists only for the exact "In progress" status, so its alpha check below
            // adds nothing unless inProgress and the current status differ.
            if (item.status == "In progress") {
                // Progress is read as a percentage: 45 becomes 0.45, and a null progress shows an
                // empty bar.
                LinearProgressIndicator(
                    progress = { item.progress?.toFloat()?.div(100) ?: 0f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .alpha(
                            if (inProgress)
                                1f
                            else
                                0f
                        ),
                    color = yellow,
                    trackColor = Color.White.copy(alpha = 0.5f),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the raw status string, the same one used for matching above.
                Text(
                    text = item.status,
                    color = white50,
                    fontSize = localDim.current.font_size_12,
                    letterSpacing = 0.sp,
                )
                // Kept in the layout but made fully transparent when not in progress, so the
                // status text keeps its position. A null progressTitle shows as empty text.
                Text(
                    text = item.progressTitle ?: "",
                    modifier = Modifier
                        .alpha(
                            if (inProgress)
                                1f
                            else
                                0f
                        ),
                    color = Color.White,
                    fontSize = localDim.current.font_size_12,
                    letterSpacing = 0.sp
                )
            }
        }


    }
}
