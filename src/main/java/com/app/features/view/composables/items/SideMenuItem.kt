/*
 * Renders one entry of the drawer list from a DrawerItem, showing only its title, with sizes taken
 * from LocalDim. The click modifier sits on the full-width Column, so the whole row and its
 * divider form one tap target that calls onClick.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.core.extension.clickableSingle
import com.app.features.model.DrawerItem
import com.app.ui.theme.menuDividerColor
import com.app.ui.theme.primaryBright
import com.app.ui.theme.LocalDim

// One row of the navigation drawer: the item's title over a divider
@Composable
fun SideMenuItem(item: DrawerItem, onClick: () -> Unit) {
    // fillMaxWidth comes before the click modifier, so the tap area spans the drawer's width and
    // not just the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickableSingle { onClick() }
    ) {
        Text(
            text = item.title,
            color = primaryBright,
            fontSize = LocalDim.current.font_size_16,
            modifier = Modifier.padding(
                horizontal = LocalDim.current.dimens_16,
                vertical = LocalDim.current.dimens_12
            )
        )
        // The divider is inside the clickable Column, so each row ends with its own separator
        // line.
        HorizontalDivider(color = menuDividerColor)
    }
}
