/*
 * Draws the app's 44 dp top bar, driven entirely by state read from TopBarManager, with
 * NavDrawerManager consulted for drawer state. The bar shows only inside MainActivity, or inside
 * StartActivity once it is past its splash screen, and only while the manager does not mark it
 * hidden. A Box stacks three layers: an optional left icon on the start edge, an animated title in
 * the centre, and, on the end edge, either a right icon with an info badge or a plain clickable
 * text. Taps are not handled here; each one is passed back to a TopBarManager callback.
 */
package com.app.features.view.composables.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.app.core.extension.clickableNoRipple
import com.app.R
import com.app.core.extension.buttonWord
import com.app.core.extension.clickableSingle
import com.app.core.extension.findActivity
import com.app.features.util.NavDrawerManager
import com.app.features.util.TopBarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity
import com.app.ui.theme.primaryBright

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.app.ui.theme.LocalDim

@Composable
fun TopBar() {
    val context = LocalContext.current
    // Computed once and kept across recompositions, so the activity lookup is not repeated on
    // every redraw.
    val activity = remember { context.findActivity() }
    val scope = rememberCoroutineScope()

    // Disables the left icon while its press is being handled
    val rightImageClicked = remember { mutableStateOf(false) }
    // The activity checks come first, so isSplashScreen is read only after the smart cast to
    // StartActivity succeeds.
    val shouldShow = (activity is MainActivity || (activity is StartActivity && !activity.isSplashScreen)) && !TopBarManager.isHidden
    if (shouldShow) {
        Box(
            Modifier
                .height(44.dp)
                .fillMaxWidth()
                .background(if (TopBarManager.isStartActivity) Color.White else primaryBright)
        ) {
            // A value of 0 or null means no left icon, and both cases skip the whole left slot.
            if (TopBarManager.leftIcon.value != 0) {
                TopBarManager.leftIcon.value?.let { left ->
                    Crossfade(
                        left,
                        label = "leftIcon",
                        modifier = Modifier.align(Alignment.CenterStart)
                    ) { left ->
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Keeps a 16-dimension inset between the bar's start edge and the
                            // icon.
                            Spacer(Modifier.width(LocalDim.current.dimens_16))
                            // Crossfade keys on the drawable id, so switching between menu and
                            // back icons fades one into the other.
                            Image(
                                painter = painterResource(left),
                                contentDescription = null,
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .size(23.dp)
                                    .buttonWord(if (left == R.drawable.ic_menu) "Menu" else "Back")
                                    .clickableSingle(enabled = !rightImageClicked.value) {
                                        // Runs on the main dispatcher so the state writes happen
                                        // on the UI thread before and after the press handler.
                                        scope.launch(Dispatchers.Main) {
                                            rightImageClicked.value = true
                                            TopBarManager.leftIconPress()
                                            // Keeps the icon disabled for 550 ms after
                                            // leftIconPress returns, so a second tap in that
                                            // window is ignored.
                                            delay(550)
                                            rightImageClicked.value = false
                                        }
                                    })
                        }
                    }
                }
            }
            // The title animates whenever TopBarManager.title changes to a new value.
            AnimatedContent(
                targetState = TopBarManager.title,
                transitionSpec = {
                    if (TopBarManager.transitionNeededIfRightIcon) {
                        if (TopBarManager.rightIcon.value != null) {
                            // With a right icon, the new title enters from the right by its full
                            // width while the old one leaves to the left, each over 400 ms.
                            slideInHorizontally(animationSpec = tween(400)) { it } togetherWith
                                    slideOutHorizontally(animationSpec = tween(400)) { -it }
                        } else {
                            // Without a right icon the directions flip: the new title enters from
                            // the left and the old one exits to the right.
                            slideInHorizontally(animationSpec = tween(400)) { -it } togetherWith
                                    slideOutHorizontally(animationSpec = tween(400)) { it }
                        }
                    } else {
                        // Without the flag, titles simply cross-fade using the default timing.
                        fadeIn() togetherWith fadeOut()
                    }
                },
                label = "title",
                modifier = Modifier.align(Alignment.Center)
            ) { text ->
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_16,
                    textAlign = TextAlign.Center
                )
            }
            // A non-null right-side text replaces both the right icon and the info badge.
            if (TopBarManager.rightSideText.value == null) {
                Row(
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                ) {
                    // Fades the right icon in and out as the manager's icon id switches between a
                    // value and null.
                    AnimatedVisibility(TopBarManager.rightIcon.value != null, enter = fadeIn(), exit = fadeOut())
                    {
                        // The let supplies painterResource with a non-null drawable id.
                        TopBarManager.rightIcon.value?.let {
                            Image(
                                painter = painterResource(it),
                                contentDescription = null,
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .size(23.dp)
                                    .buttonWord(
                                        when (it) {
                                            // The accessibility word is picked from the drawable:
                                            // search and share icons get their own words, and
                                            // every other icon is labelled "Done".
                                            R.drawable.ic_search_light -> "Search"
                                            R.drawable.ic_share -> "Share"
                                            else -> "Done"
                                        }
                                    )
                                    .clickableSingle {
                                        TopBarManager.rightIconPress()
                                    })
                        }
                    }
                    // Sits between the right icon and the info badge, and stays as the end inset
                    // when either one is hidden.
                    Spacer(Modifier.width(LocalDim.current.dimens_16))
                    // The badge slides in from the end while its width grows out from the end edge
                    // over 400 ms, so the content beside it moves over smoothly; exit runs the
                    // same steps in reverse.
                    AnimatedVisibility(
                        TopBarManager.shouldShowInfo.value != null,
                        enter = slideInHorizontally(initialOffsetX = { it }) + expandHorizontally(
                            animationSpec = tween(400),
                            expandFrom = Alignment.End
                        ),
                        exit = slideOutHorizontally(targetOffsetX = { it }) + shrinkHorizontally(
                            animationSpec = tween(400),
                            shrinkTowards = Alignment.End
                        )
                    )
                    {
                        // A 16 dp circle with a thin white border that holds a bold "i" glyph.
                        Box(
                            Modifier
                                .size(16.dp)
                                .clip(CircleShape)
                                .border(
                                    LocalDim.current.dimens_1,
                                    Color.White,
                                    CircleShape
                                )
                                .clickableSingle {
                                    TopBarManager.infoIconPressed()
                                }) {
                            // Trimming the line height on both sides removes the font's extra
                            // padding, so the glyph sits in the optical centre of the small
                            // circle.
                            Text(
                                text = "i",
                                fontWeight = FontWeight.Bold,
                                color = Color.White,
                                modifier = Modifier.align(Alignment.Center),
                                style = TextStyle(
                                    fontSize = LocalDim.current.font_size_12,
                                    lineHeightStyle = LineHeightStyle(
                                        alignment = LineHeightStyle.Alignment.Center,
                                        trim = LineHeightStyle.Trim.Both
                                    )
                                )
                            )
                        }
                    }
                }
            } else {
                // Tapping the text calls the manager's lambda, with no ripple drawn.
                Text(
                    text = TopBarManager.rightSideText.value ?: "",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = LocalDim.current.font_size_16,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = LocalDim.current.dimens_8)
                        .clickableNoRipple {
                            TopBarManager.rightSideTextLambda()
                        })
            }
            // Declared last, so while the drawer is open this full-size layer sits above every
            // other element in the bar; any tap on the bar closes the drawer instead of reaching
            // the icons or text.
            if (NavDrawerManager.isOpen()) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .clickableSingle {
                            NavDrawerManager.toggleDrawer()
                        })
            }
        }
    }
}
