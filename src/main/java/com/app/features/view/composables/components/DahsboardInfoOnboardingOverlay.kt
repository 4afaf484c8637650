/*
 * Draws a full-screen onboarding overlay that points out the playlist and download controls. It
 * uses white text, icons and thin white connector bars, and it closes on a tap anywhere. Every
 * piece sits in one ConstraintLayout and is placed against guidelines. Some guidelines are
 * fractions of the width, some are fixed distances from the bottom, one is at the caller's top
 * offset and one comes from ScreenOverlayManager. The download group hangs from the top guideline
 * and the playlist group from the bottom ones. The bars are linked to those elements, so they
 * follow them when the guidelines move.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.app.R
import com.app.features.util.ScreenOverlayManager
import com.app.ui.theme.overlayColor

import com.app.ui.theme.LocalDim

/**
 * offset is the distance from the top of the screen to the line where the download text ends and
 * the download icon begins; onFinish runs for a tap anywhere on the overlay.
 */
@Composable
fun DashboardInfoOnboardingOverlay(
    onFinish: () -> Unit,
    offset: Dp,
) {
    val clickCounter = remember { mutableIntStateOf(0) }

    // The clickable is on the full-size root, so a tap on any point of the overlay, including over
    // its icons and text, goes to onFinish and not to content beneath.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(overlayColor)
            .clickable(onClick = {
                onFinish()
            })
    ) {
        // Reading the counter subscribes this layout to its changes
        clickCounter.intValue

        val (
            curvedLine,
            playlistInfoIcon,
            arrowInfoIcon,
            box1,
            box2,
            textPlaylist,
            downloadInfoIcon,
            textDownload,
            arrowImage,
            box3,
            box4,
        ) = createRefs()

        // The fractional guidelines are guideline66 at 25% of the width, guideline80 at 72% and
        // guideline70 at 34%; on a 400dp-wide screen guideline80 lands at 288dp.
        val guideline66 = createGuidelineFromStart(0.25f)
        // The horizontal position of the download icon comes from
        // ScreenOverlayManager.downloadImageLeftOffset, read during composition, so this hint
        // lines up with whatever that value holds.
        val rightGuideLine = createGuidelineFromStart(ScreenOverlayManager.downloadImageLeftOffset.value)
        val guideline80 = createGuidelineFromStart(0.72f)
        // bottom68 and bottom106 are fixed distances up from the bottom edge (dimens_68 and
        // 106dp), so the playlist hint keeps its place relative to the bottom regardless of screen
        // height.
        val bottom68 = createGuidelineFromBottom(LocalDim.current.dimens_68)
        val bottom106 = createGuidelineFromBottom(106.dp)
        val topGuideline = createGuidelineFromTop(offset)
        val guideline70 = createGuidelineFromStart(0.34f)

        Image(
            painter = painterResource(id = R.drawable.ic_playlist_info),
            contentDescription = stringResource(id = R.string.playlist_info_icon),
            modifier = Modifier
                .constrainAs(playlistInfoIcon) {
                    // Start and end are both linked, so the icon is centred between the 25% and
                    // 72% guidelines; scale(1.1f) enlarges only the drawing, not the space the
                    // layout reserves for it.
                    start.linkTo(guideline66)
                    end.linkTo(guideline80)
                    bottom.linkTo(bottom68)
                }
                .scale(1.1f)
                .padding(start = LocalDim.current.dimens_6)
        )

        Image(
            painter = painterResource(id = R.drawable.ic_arrow_info),
            contentDescription = stringResource(id = R.string.arrow_info_icon),
            modifier = Modifier
                .constrainAs(arrowInfoIcon) {
                    // Resting on the playlist icon's top and sharing its end edge puts this arrow
                    // above the icon's right side.
                    bottom.linkTo(playlistInfoIcon.top)
                    end.linkTo(playlistInfoIcon.end)
                }
                .width(LocalDim.current.dimens_16)
        )

        Text(
            modifier = Modifier
                .constrainAs(textPlaylist) {
                    // The text is centred horizontally, with its bottom 106dp above the screen
                    // bottom.
                    bottom.linkTo(bottom106)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
            text = stringResource(id = R.string.you_can_create_playlist),
            color = Color.White,
            fontSize = LocalDim.current.font_size_24,
            fontWeight = FontWeight.Bold,
            lineHeight = 33.sp,
        )

        Image(
            painter = painterResource(id = R.drawable.download),
            contentDescription = stringResource(id = R.string.download_info_icon),
            modifier = Modifier
                .constrainAs(downloadInfoIcon) {
                    // Linking start and end to the same guideline centres the icon on it; the top
                    // padding of dimens_17 is added outside the 84x19dp image, and zIndex 2 draws
                    // it above its siblings.
                    top.linkTo(topGuideline)
                    start.linkTo(rightGuideLine)
                    end.linkTo(rightGuideLine)
                    height = Dimension.wrapContent
                }
                .padding(top = LocalDim.current.dimens_17)
                .width(84.dp)
                .height(19.dp)
                .zIndex(2f)
        )

        Text(
            modifier = Modifier
                .constrainAs(textDownload) {
                    // This text's bottom is the same topGuideline that the download icon's top
                    // uses, so the text sits directly above the icon and moves with offset.
                    bottom.linkTo(topGuideline)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
            text = stringResource(id = R.string.you_can_download_or_stream_sessions),
            color = Color.White,
            fontSize = LocalDim.current.font_size_24,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            lineHeight = 33.sp,
        )

        Image(
            modifier = Modifier
                .constrainAs(arrowImage) {
                    // Sits on the download icon's top with matching end edge, mirroring the
                    // playlist arrow.
                    bottom.linkTo(downloadInfoIcon.top)
                    end.linkTo(downloadInfoIcon.end)
                }.width(LocalDim.current.dimens_18),
            painter = painterResource(id = R.drawable.arrow__2_),
            contentDescription = stringResource(id = R.string.arrow_info_icon),
            contentScale = ContentScale.Crop,
        )

        Box(
            modifier = Modifier
                .constrainAs(box1) {
                    // A horizontal white bar, dimens_3 thick, ending at the 72% guideline and
                    // resting on the top of the download arrow.
                    end.linkTo(guideline80)
                    bottom.linkTo(arrowImage.top)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
                .height(LocalDim.current.dimens_3)
                .background(Color.White)
        ) {}

        Box(
            modifier = Modifier
                .constrainAs(box2) {
                    // A vertical bar, dimens_3 wide, centred on the 72% guideline and placed
                    // between the top of the download text and the top of box1.
                    top.linkTo(textDownload.top)
                    bottom.linkTo(box1.top)
                    start.linkTo(guideline80)
                    end.linkTo(guideline80)
                    height = Dimension.wrapContent
                    width = Dimension.wrapContent
                }
                .width(LocalDim.current.dimens_3)
                .background(Color.White)
        ) {}

        Box(
            modifier = Modifier
                .constrainAs(box3) {
                    // The playlist-side counterpart of box1: a dimens_3 bar ending at the 72%
                    // guideline, resting on the playlist arrow.
                    bottom.linkTo(arrowInfoIcon.top)
                    end.linkTo(guideline80)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
                .height(LocalDim.current.dimens_3)
                .background(Color.White)
        ) {}

        Box(
            modifier = Modifier
                .constrainAs(box4) {
                    // fillToConstraints height stretches this dimens_2-wide vertical bar from
                    // box3's bottom to the top of the playlist text, so it grows or shrinks as
                    // those two move.
                    top.linkTo(box3.bottom)
                    bottom.linkTo(textPlaylist.top)
                    start.linkTo(guideline80)
                    height = Dimension.fillToConstraints
                    width = Dimension.wrapContent
                }
                .width(LocalDim.current.dimens_2)
                .background(Color.White)
        ) {}
    }
}
