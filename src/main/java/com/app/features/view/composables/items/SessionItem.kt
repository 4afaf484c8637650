/*
 * Draws one session row in a list: a square thumbnail, the title, download, favorite and optional
 * info buttons, a play icon with the duration, and a download progress bar along the bottom edge.
 * The DownloadStatus passed in sets the download button's icon, label and click action, and also
 * the animated progress value. Favorite state comes from an activity-scoped SessionsViewModel and
 * is refreshed whenever its favorites list changes. For the row at index 1, the download and
 * favorite buttons report their window positions to ScreenOverlayManager, in dp and minus the
 * stable system insets. Shared flags limit those writes to a single measurement per button.
 */
package com.app.features.view.composables.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.AsyncImage
import coil.size.Size

import com.app.R
import com.app.core.extension.alpha
import com.app.core.extension.buttonWord
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.core.extension.makeToast
import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.util.DownloadStatus
import com.app.features.util.ScreenOverlayManager
import com.app.features.util.asyncImageBuilder
import com.app.features.util.isFavoritesOffsetsCalculated
import com.app.features.util.isSessionOffsetsCalculated
import com.app.features.view.composables.components.SessionItemButton
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.SessionsViewModel
import com.app.ui.theme.progressPink
import com.app.ui.theme.transparentBlack

import com.app.ui.theme.LocalDim

// Pixel offsets of the overlay targets, read as dp
private fun Density.toDp(px: Float) = px.toDp()
/**
 * Int overload so integer inset values from rootWindowInsets go through the same pixel-to-dp
 * conversion as the float window coordinates.
 */
private fun Density.toDp(px: Int) = px.toDp()

/**
 * Callers own all actions through the listeners, and this composable only chooses which one to
 * call. index is used only to choose the row whose button positions feed the overlay.
 */
@Composable
fun SessionItem(
    modifier: Modifier,
    sessionItem: SessionItem,
    status: DownloadStatus,
    isUnlocked: Boolean,
    onClickDownloadListener: () -> Unit,
    onClickPlayListener: () -> Unit,
    onClickLockedListener: () -> Unit,
    onClickRemoveListener: () -> Unit,
    onClickInfoListener: () -> Unit,
    index: Int
) {
    val context = LocalContext.current

    // Both view models are scoped to the activity found from the context, so every row shares the
    // same instances. The context must resolve to an activity that is a ViewModelStoreOwner, or
    // the cast throws.
    val sessionsViewModel: SessionsViewModel =
        viewModel(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)
    val appStateViewModel: AppStateViewModel =
        viewModel(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)

    val density = LocalDensity.current
    val view = LocalView.current

    // Starts false and is corrected by the effect below on first composition, so a favorite row
    // can show the empty star for one frame.
    val isFavorite = remember {
        mutableStateOf(false)
    }

    // toList() snapshots the favorites as the effect key. The effect re-runs only when the list
    // contents or the session change, and then it re-asks the view model.
    LaunchedEffect(sessionsViewModel.favoriteSessions.toList(), sessionItem) {
        isFavorite.value = sessionsViewModel.isFavorite(sessionItem)
    }

    // duration must be non-null, because !! throws otherwise. For example, a duration of 125 gives
    // minutes "2" and seconds "5", and the text below pads these to "02:05". Both values are
    // recomputed only when the duration changes.
    val seconds = remember(sessionItem.duration) { (sessionItem.duration!! % 60).toInt().toString() }
    val minutes = remember(sessionItem.duration) { (sessionItem.duration!! / 60).toInt().toString() }

    val isDownloading = status is DownloadStatus.Downloading

    val isDownloaded = status is DownloadStatus.Downloaded

    // Maps status to a 0..1 fraction: Downloading at 45 percent gives 0.45, Downloaded gives 1,
    // and any other status gives 0. The animation eases between these values instead of jumping.
    val progress: Float =
        animateFloatAsState(
            targetValue = if (status is DownloadStatus.Downloading) status.progress.toFloat() / 100 else if (status is DownloadStatus.Downloaded) 1f else 0f,
            animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
            label = "sessionItemProgress"
        ).value

    Box(
        modifier = Modifier
            .drawBehind {
                // Builds a gradient that runs from nearly clear on the left to mostly opaque
                // near-black on the right.
                val brush =
                    Brush.horizontalGradient(
                        listOf(
                            Color(0xFF0e0606).copy(alpha = 0.1f),
                            Color(0xFF040303).copy(alpha = 0.7f)
                        )
                    )

                // Half the row height. Both rectangles reach this far past the left edge, and the
                // first also reaches this far past the right edge, so the shading spills outside
                // the row's bounds.
                val radius = size.height / 2

                // The lower rectangle starts at mid-height and is as tall as the row is wide plus
                // the radius, so it extends well below the row. Where it overlaps the rectangle
                // below, the shading is drawn twice and looks darker.
                drawRect(
                    brush = brush,
                    topLeft = Offset(-radius, size.height * 0.5f),
                    size = androidx.compose.ui.geometry.Size(size.width + 2 * radius, size.width + radius)
                )

                drawRect(
                    brush = brush,
                    topLeft = Offset(-radius, 0f),
                    size = androidx.compose.ui.geometry.Size(size.width + radius, size.width + radius)
                )
            }
            .clickableNoRipple {
                // The whole row acts as a play target. A locked session goes to the locked
                // listener instead, and the same branch repeats on the thumbnail, the title and
                // the play icon.
                if (isUnlocked) {
                    onClickPlayListener()
                } else {
                    onClickLockedListener()
                }

            }
            .height(91.dp)
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(vertical = 13.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A square thumbnail whose height matches the row's available height, which is 91dp
            // less 13dp top and bottom, so 65dp. The true flag makes the height constraint win
            // before the width is derived.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f, true)
                    .clickableNoRipple {
                        if (isUnlocked) {
                            onClickPlayListener()
                        } else {
                            onClickLockedListener()
                        }
                    }
            ) {
                // Requests a 256 by 256 image and shows the same placeholder drawable both while
                // loading and on failure.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .aspectRatio(1f, true),
                    model = asyncImageBuilder(
                        sessionItem.sessionImageUrl,
                        Size(256, 256)
                    ),
                    contentDescription = sessionItem.audioFileName,
                    error = painterResource(R.drawable.ic_placeholder),
                    placeholder = painterResource(R.drawable.ic_placeholder)
                )

                // Locked sessions get a dark veil with a centered lock icon over the thumbnail.
                if (!isUnlocked) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(transparentBlack)

                    ) {
                        Image(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .height(26.dp),
                            painter = painterResource(R.drawable.ic_lock),
                            contentDescription = stringResource(id = R.string.lock_icon)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            // The weight makes this column take all the width left between the thumbnail and the
            // duration block.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                ) {
                    // A null file name shows as empty text. With softWrap off the title is not
                    // wrapped, so a long name is cut with an ellipsis; only line breaks inside the
                    // name itself can add lines, up to three.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .alpha(isUnlocked.alpha)
                            .clickableNoRipple {
                                if (isUnlocked) {
                                    onClickPlayListener()
                                } else {
                                    onClickLockedListener()
                                }
                            },
                        text = sessionItem.audioFileName ?: "",
                        fontSize = LocalDim.current.font_size_12,
                        color = Color.White,
                        letterSpacing = 0.01.sp,
                        lineHeight = 13.sp,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                }

                // Scrolls sideways when the two or three buttons do not fit the remaining width.
                Row(
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icon has two states while the label has three, so an in-progress download
                    // keeps the download icon but shows the downloading label.
                    val iconRes = if (isDownloaded) R.drawable.ic_remove else R.drawable.ic_download
                    val labelRes =
                        if (isDownloaded) R.string.delete else if (isDownloading) R.string.downloading else R.string.download

                    SessionItemButton(
                        modifier = Modifier
                            .alpha(if (isUnlocked) 1f else 0.5f)
                            .onGloballyPositioned { layoutCoordinates ->
                                // The second item's button positions are stored for the screen overlay
                                if (index == 1) {
                                    val offset =
                                        layoutCoordinates.localToWindow(Offset.Zero)

                                    val topOffset = density.toDp(offset.y) -
                                        density.toDp(
                                            view.rootWindowInsets?.stableInsetTop ?: 0

                                        )

                                    // Both writes are gated by the same flag, and the flag is set
                                    // only in the second block. Because of that, the top and left
                                    // offsets are stored together on the first layout pass and are
                                    // never overwritten later.
                                    if (!isSessionOffsetsCalculated.value) {
                                        ScreenOverlayManager.topOffsetForSession.value =
                                            topOffset
                                    }

                                    val leftOffset =
                                        density.toDp(offset.x) -
                                            density.toDp(
                                                view.rootWindowInsets?.stableInsetLeft ?: 0

                                            )

                                    if (!isSessionOffsetsCalculated.value) {
                                        ScreenOverlayManager.downloadImageLeftOffset.value =
                                            leftOffset
                                        // Marks the offsets as ready only while the overlay flow
                                        // is not yet done, so a finished flow is not restarted.
                                        ScreenOverlayManager.offsetsCalculated.value =
                                            !ScreenOverlayManager.overlayFlowIsDone.value
                                        isSessionOffsetsCalculated.value = true
                                    }
                                }
                            },
                        iconRes = iconRes,
                        labelId = labelRes,
                    ) {
                        // Nothing happens on a locked session, which the 0.5 alpha signals. When
                        // unlocked, Downloaded removes and Initial starts a download. Any other
                        // status, such as Downloading, only shows a toast.
                        if (isUnlocked) {
                            if (status is DownloadStatus.Downloaded) onClickRemoveListener()
                            else if (status is DownloadStatus.Initial) onClickDownloadListener()
                            else context.makeToast(
                                context.getString(R.string.downloading_in_progress)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(LocalDim.current.dimens_6))

                    // Icon and label follow isFavorite, which is updated through the
                    // LaunchedEffect above once the view model's list changes.
                    val favoriteIconRes =
                        if (isFavorite.value) R.drawable.star_filled else R.drawable.star
                    val favoriteLabelRes = if (isFavorite.value) R.string.remove else R.string.add

                    SessionItemButton(
                        modifier = Modifier
                            .alpha(if (isUnlocked) 1f else 0.5f)
                            .onGloballyPositioned { layoutCoordinates ->
                                if (index == 1) {
                                    val offset =
                                        layoutCoordinates.localToWindow(Offset.Zero)

                                    val topOffset = density.toDp(offset.y) -
                                        density.toDp(
                                            view.rootWindowInsets?.stableInsetTop ?: 0

                                        )

                                    if (!isFavoritesOffsetsCalculated.value) {
                                        ScreenOverlayManager.favoritesTopOffset.value =
                                            topOffset
                                    }

                                    val leftOffset =
                                        density.toDp(offset.x) -
                                            density.toDp(
                                                view.rootWindowInsets?.stableInsetLeft ?: 0

                                            )

                                    if (!isFavoritesOffsetsCalculated.value) {
                                        ScreenOverlayManager.favoritesLeftOffset.value =
                                            leftOffset
                                        ScreenOverlayManager.offsetsCalculated.value =
                                            !ScreenOverlayManager.overlayFlowIsDone.value
                                        isFavoritesOffsetsCalculated.value =
                                            true
                                    }
                                }
                            },
                        iconRes = favoriteIconRes,
                        labelId = favoriteLabelRes,
                    ) {
                        // When unlocked, logged-out users get the login dialog through the shared
                        // AppStateViewModel flag, and logged-in users toggle based on the current
                        // isFavorite value. The star does not change here; it updates when
                        // favoriteSessions changes and the effect re-runs.
                        if (isUnlocked) {
                            if (!AppPreferences.isUserLogged()) {
                                appStateViewModel.showLoginDialog.value =
                                    true
                            } else {
                                if (isFavorite.value) {
                                    sessionsViewModel.removeFavorites(
                                        sessionItem
                                    )
                                } else {
                                    sessionsViewModel.addToFavorites(
                                        sessionItem
                                    )
                                }
                            }
                        }
                    }

                    // The info button appears only when the session has info. It is not dimmed and
                    // not gated by isUnlocked, so it works on locked sessions too.
                    if (sessionItem.sessionInfo != null) {
                        Spacer(modifier = Modifier.width(LocalDim.current.dimens_6))

                        SessionItemButton(
                            iconRes = R.drawable.ic_info,
                            labelId = R.string.info,
                            onClick = onClickInfoListener
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Play icon, dimmed by the lock state like the title, and taking the same
                // play-or-locked branch when clicked.
                Image(
                    modifier = Modifier
                        .height(10.dp)
                        .buttonWord("Play")
                        .alpha(isUnlocked.alpha)
                        .clickableNoRipple {
                            if (isUnlocked) {
                                onClickPlayListener()
                            } else {
                                onClickLockedListener()
                            }
                        },
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = stringResource(id = R.string.play_icon)
                )

                Spacer(modifier = Modifier.width(7.dp))

                // Pads single-digit minutes and seconds with a leading zero. Minutes of 100 or
                // more show all their digits, so 6000 seconds reads "100:00". The minimum width
                // keeps rows aligned when the text is short.
                Text(
                    modifier = Modifier
                        .widthIn(min = 31.dp)
                        .alpha(isUnlocked.alpha),
                    text = "${if (minutes.length == 1) "0$minutes" else minutes}:${if (seconds.length == 1) "0$seconds" else seconds}",
                    fontSize = LocalDim.current.font_size_12,
                    color = Color.White,
                    letterSpacing = 0.01.sp,
                    lineHeight = 16.sp
                )
            }
        }

        // Shown only while Downloading. The fade-out waits 750ms before its 200ms fade, so after a
        // download finishes the bar can be seen settling at the full value that Downloaded maps
        // to.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .wrapContentHeight(),
            visible = isDownloading,
            enter = fadeIn(
                tween(200)
            ),
            exit = fadeOut(
                tween(
                    durationMillis = 200,
                    delayMillis = 750
                )
            )
        ) {

            // The progress lambda reads the animated fraction computed above, and the transparent
            // track leaves only the filled part visible over the row.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth(),
                color = progressPink,
                trackColor = Color.Transparent
            )
        }
    }
}
