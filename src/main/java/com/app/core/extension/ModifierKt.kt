package com.app.core.extension

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.unit.sp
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

/**
 * The word on a button that shows by its image alone, drawn over the middle of the image: the stand-in images are
 * plain shapes, so the word tells what the button does.
 */
fun Modifier.buttonWord(word: String): Modifier = composed {
    val textMeasurer = rememberTextMeasurer()
    drawWithCache {
        val layout = textMeasurer.measure(word, TextStyle(color = Color(0xFF2B1B3D), fontSize = 9.sp), softWrap = false)
        val topLeft = Offset((size.width - layout.size.width) / 2f, (size.height - layout.size.height) / 2f)
        onDrawWithContent {
            drawContent()
            drawRect(Color.White.copy(alpha = 0.85f), topLeft, layout.size.toSize())
            drawText(layout, topLeft = topLeft)
        }
    }
}
