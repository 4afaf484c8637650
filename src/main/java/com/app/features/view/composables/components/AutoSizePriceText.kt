/*
 * Both composables shrink text until it fits by holding the style in state and, on each layout
 * that overflows, storing a copy with a smaller font size, which recomposes and lays out again.
 * Drawing is held back through drawWithContent until a layout fits, so the oversized passes are
 * hidden. AutoSizePriceText first cuts digits after the decimal point and only then keeps
 * shrinking, while AutoSizeText only shrinks, checking width or, with scaleHeight, height.
 */
package com.app.features.view.composables.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun AutoSizePriceText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // remember has no key here, so a style passed in after the first composition is not picked up.
    var scaledTextStyle by remember { mutableStateOf(style) }
    var readyToDraw by remember { mutableStateOf(false) }
    var isTrimmed by remember { mutableStateOf(false) }
    var modifiedText by remember { mutableStateOf(text) }

    // Reruns on each new text and trims it again if an earlier overflow already caused trimming.
    LaunchedEffect(text) {
        print(isTrimmed)
        print(modifiedText)
        modifiedText = if (isTrimmed) {
            // The decimal point itself is dropped along with the two characters after it, so
            // "12.3456" becomes "1256". Text without "." comes out unchanged because
            // substringAfter falls back to "".
            text.substringBefore(".").plus(
                text.substringAfter(".", "").drop(2)
            )
        } else {
            text
        }
    }

    Text(
        text = modifiedText,
        modifier = modifier.drawWithContent {
            if (readyToDraw) {
                drawContent()
            }
        },
        style = scaledTextStyle,
        maxLines = 2,
        onTextLayout = { textLayoutResult ->
            when {
                // On first overflow drop the first two characters after the decimal point,
                // afterwards keep shrinking the font until the text fits.
                textLayoutResult.didOverflowWidth -> {
                    // Trimming is applied only once per composition, with a 1% shrink so that a
                    // relayout is still triggered.
                    if (!isTrimmed) {
                        modifiedText = text
                            .substringBefore(".")
                            .plus(
                                text
                                    .substringAfter(".", "")
                                    .drop(2)
                            )
                        isTrimmed = true
                        scaledTextStyle =
                            scaledTextStyle.copy(fontSize = scaledTextStyle.fontSize * 0.99)
                    } else {
                        // Each later overflow cuts another 5%, so 19.8sp becomes 18.81sp and then
                        // about 17.87sp.
                        scaledTextStyle =
                            scaledTextStyle.copy(fontSize = scaledTextStyle.fontSize * 0.95)
                    }
                }

                else -> {
                    // Once set, this stays true, so later shrink passes are drawn.
                    readyToDraw = true
                }
            }
        }
    )
}

@Composable
fun AutoSizeText(
    text: String,
    textStyle: TextStyle,
    textAlign: TextAlign = TextAlign.Start,
    scaleHeight: Boolean = false,
    maxLines: Int = 1,
    modifier: Modifier = Modifier
) {
    var scaledTextStyle by remember { mutableStateOf(textStyle) }
    var readyToDraw by remember { mutableStateOf(false) }
    Text(
        text = text,
        modifier.drawWithContent {
            if (readyToDraw) {
                drawContent()
            }
        },
        style = scaledTextStyle,
        textAlign = textAlign,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            when {
                // scaleHeight chooses which overflow check drives the 5% shrink steps.
                !scaleHeight -> {
                    when {
                        textLayoutResult.didOverflowWidth -> {
                            scaledTextStyle =
                                scaledTextStyle.copy(fontSize = scaledTextStyle.fontSize * 0.95)
                        }

                        else -> {
                            readyToDraw = true
                        }
                    }
                }

                else -> {
                    when {
                        textLayoutResult.didOverflowHeight -> {
                            scaledTextStyle =
                                scaledTextStyle.copy(fontSize = scaledTextStyle.fontSize * 0.95)
                        }

                        else -> {
                            readyToDraw = true
                        }
                    }
                }
            }
        }
    )
}
