/*
 * Draws the profile's tab row, with one tab per entry of activeIcons inside a white-bordered
 * rounded outline and no default indicator or divider. Which tab looks selected comes only from
 * selectedTab, which the caller owns. A tap only reports the index through onTabClick, so the
 * caller must update selectedTab for the highlight to move.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.app.ui.theme.LocalDim
import com.app.core.extension.buttonWord

// Activity / Favorites / Achievements tabs of the profile: the selected tab is white with its active icon.
@Composable
fun ProfileTab(
    modifier: Modifier,
    activeIcons: List<Int>,
    inactiveIcons: List<Int>,
    onTabClick: (Int) -> Unit,
    selectedTab: MutableIntState,
) {
    val shape = RoundedCornerShape(LocalDim.current.dimens_5)
    // The clip uses the same shape as the border, so the selected tab's white background stays
    // inside the rounded outline.
    TabRow(
        selectedTabIndex = selectedTab.intValue,
        modifier = modifier
            .height(LocalDim.current.dimens_40)
            .border(LocalDim.current.dimens_1, Color.White, shape)
            .clip(shape),
        containerColor = Color.Transparent,
        contentColor = Color.White,
        indicator = {},
        divider = {}
    ) {
        // inactiveIcons must have at least as many entries as activeIcons, and the fixed label
        // list allows three tabs. A fourth index throws IndexOutOfBoundsException.
        activeIcons.forEachIndexed { index, activeIcon ->
            val selected = selectedTab.intValue == index
            Tab(
                selected = selected,
                onClick = { onTabClick(index) },
                modifier = Modifier.background(if (selected) Color.White else Color.Transparent),
                icon = {
                    Image(
                        painter = painterResource(id = if (selected) activeIcon else inactiveIcons[index]),
                        contentDescription = null,
                        modifier = Modifier.size(LocalDim.current.dimens_20).buttonWord(listOf("Activity", "Favorites", "Achievements")[index])
                    )
                }
            )
        }
    }
}
