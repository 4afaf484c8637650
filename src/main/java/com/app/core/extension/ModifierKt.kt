package com.app.core.extension

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

import com.app.features.util.MultipleEventsCutter
import com.app.features.util.get

/** Screen height (dp) the layouts were designed for. */
private const val DESIGN_SCREEN_HEIGHT_DP = 812f

/**
 * Click without the ripple indication.
 */
fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/**
 * Click that ignores repeated clicks coming in quick succession.
 */
fun Modifier.clickableSingle(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    clickable(enabled = enabled) { multipleEventsCutter.processEvent(onClick) }
}

/**
 * Click and long click without the ripple indication.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.combinedClickableNoRipple(onLongClick: () -> Unit, onClick: () -> Unit): Modifier = composed {
    combinedClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onLongClick = onLongClick,
        onClick = onClick
    )
}

/**
 * Height given for the design screen, scaled to the height of the current screen.
 */
fun Modifier.scaledHeight(height: Dp): Modifier = composed {
    height(height * (LocalConfiguration.current.screenHeightDp / DESIGN_SCREEN_HEIGHT_DP))
}
