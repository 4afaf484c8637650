/*
 * Renders one achievement group as a clickable card row: a square image on the left, then a column
 * with a type icon and name, the description, a progress bar, and a line showing status and a
 * completed/total count. The progress values are not passed in; a LaunchedEffect keyed on the item
 * counts the entries in achievementsList whose status is "Completed" and writes the result into
 * remembered state. The bar and the bottom texts read that state. A tap anywhere inside the padded
 * area calls onClickListener.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.size.Size
import com.app.R
import com.app.features.model.AchievementGroupItem
import com.app.features.util.asyncImageBuilder
import com.app.ui.theme.primary85
import com.app.ui.theme.white40
import com.app.ui.theme.yellow
import com.app.ui.theme.localDim

@Composable
fun AchievementGroupItem(
    modifier: Modifier,
    item: AchievementGroupItem,
    onClickListener: () -> Unit,
) {

    // Both counts stay null until the effect has run, and stay null when achievementsList is null.
    var completed by remember { mutableStateOf<Int?>(null) }
    var total by remember { mutableStateOf<Int?>(null) }
    var progressTitle by remember { mutableStateOf("") }
    // Seeded once from the first item's status; the effect below only ever replaces it with
    // "Completed".
    var status by remember { mutableStateOf(item.status) }

    // Runs again whenever a different item is passed in, recomputing the counts from its list.
    LaunchedEffect(item) {
        try {
            val progress = item.achievementsList
            // For a list of 5 entries where 3 have status "Completed", completed is 3, total is 5
            // and the title becomes "3/5".
            completed = progress?.count { it.status == "Completed" }
            total = progress?.size
            progressTitle = "$completed/$total"

            // Once every entry is done, for example 5 of 5, the count text is cleared and the
            // status switches to "Completed". An empty list also lands here, because 0 >= 0.
            if (completed != null && total != null) {
                if (completed!! >= total!!) {
                    progressTitle = ""
                    status = "Completed"
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Padding is applied before background and clickable, so the 22dp above and below stays
    // uncoloured and does not react to taps. That leaves 117 - 44 = 73dp for the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(117.dp)
            .drawBehind {

            }
            .padding(vertical = 22.dp, horizontal = 0.dp)
            .background(primary85)
            .clickable {
                onClickListener()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Takes the full row height, and aspectRatio(1f) makes the width equal to it, so the image
        // is square. It is requested at 300x300 through asyncImageBuilder.
        AsyncImage(
            model = asyncImageBuilder(item.imageUrl, size = Size(300, 300)),
            contentDescription = item.description,
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f, true),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.width(14.dp))

        // weight(1f) gives this column the width left over after the image and the 14dp spacer.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = item.typeImage,
                    contentDescription = stringResource(id = R.string.ach_type),
                    modifier = Modifier
                        .size(size = localDim.current.dimens_18),
                    contentScale = ContentScale.Inside
                )

                Spacer(modifier = Modifier.width(7.dp))

                Text(
                    text = item.name,
                    fontSize = localDim.current.font_size_16,
                    letterSpacing = (-0.01).sp,
                    lineHeight = 18.sp,
                    color = Color.White
                )
            }

            Text(
                text = item.description,
                fontSize = localDim.current.font_size_12,
                letterSpacing = 0.sp,
                lineHeight = 12.sp,
                color = Color.White,
                modifier = Modifier.alpha(0.50f)
            )


            // Shows completed/total, for example 3/5 = 0.6. When either count is null, the
            // fallbacks give 0/1, so the bar shows empty.
            LinearProgressIndicator(
                progress = {
                    (completed?.toFloat() ?: 0f) / (total?.toFloat() ?: 1f)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp),
                color = yellow,
                trackColor = white40
            )

            // SpaceBetween puts the status at the left edge and the count text at the right edge.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = status ?: "",
                    modifier = Modifier.alpha(0.50f),
                    fontSize = localDim.current.font_size_12,
                    letterSpacing = 0.sp,
                    lineHeight = 12.sp,
                    color = Color.White
                )

                // Blank until the effect runs, and blank again once every entry is completed.
                Text(
                    text = progressTitle,
                    fontSize = localDim.current.font_size_12,
                    letterSpacing = 0.sp,
                    lineHeight = 16.sp,
                    color = Color.White
                )

            }
        }
    }

}
