/*
 * Shows a screen that promotes the publisher's other apps and sends the user to the Play Store. On
 * entry it sets up the top bar with a back icon and logs the page opening once. It then draws a
 * background behind a Box that holds a scrollable column (image, text, spacer) with a full-width
 * button pinned to the bottom over it. The button reports its measured height into `buttonHeight`,
 * and the column's trailing spacer reads that state. So the first frame reserves room for a
 * zero-height button, and a recomposition after the first layout widens the gap to the real size.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.app.R

import com.app.ui.theme.localDim
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.app.core.extension.findActivity
import com.app.core.extension.onBackPressed
import com.app.core.extension.toDp
import com.app.features.util.AnalyticsManager
import com.app.features.util.TopBarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.ui.theme.primaryBright
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.Dimensions
import com.app.ui.theme.LocalDim

/**
 * Row-scoped title content that shows the `more_apps` string in bold white, centred across the
 * full width and padded by the theme's 16 dimension.
 */
private val lambda_1: @Composable RowScope.() -> Unit = {

    Text(
        text = stringResource(R.string.more_apps),
        modifier = Modifier
            .padding(localDim.current.dimens_16)
            .fillMaxWidth(),
        color = Color.White,
        fontSize = localDim.current.font_size_18,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )

}

@MainNavGraph
@Composable
fun MoreApps(navigator: DestinationsNavigator) {

    val context = LocalContext.current

    // The dispatcher is null when no back-dispatcher owner is provided, and the `onBackPressed`
    // extension receives it as is.
    val onBackPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Holds the button's last measured height in pixels, since `coordinates.size.height` is a
    // pixel value; it starts at 0 until the button has been laid out once.
    var buttonHeight by remember { mutableIntStateOf(0) }

    TopBarManager.SetupTopBar(
        title = context.getString(R.string.app_name),
        leftIcon = R.drawable.ic_back,
        leftOnClick = { navigator.onBackPressed(onBackPressDispatcher) }
    )

    // Keying on `Unit` logs the page open once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsManager.trackOpenPage("More Apps Page")
    }

    // While this screen is composed, the system back gesture is taken here and pops the navigator
    // directly instead of going through the dispatcher.
    BackHandler {
        navigator.popBackStack()
    }

    // Called before the Box so it is drawn underneath all the screen content.
    BackgroundImage()

    // The Box lets the bottom-aligned button overlap the column, which is why the column needs its
    // trailing spacer.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Vertical scrolling lets the image and text move past the pinned button when together
        // they are taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The image is inset 72 on both sides and sits 16 below the top, with no bottom
            // padding, so the text follows it directly.
            Image(
                painter = painterResource(id = R.drawable.more_apps), contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = LocalDim.current.dimens_72,
                        top = LocalDim.current.dimens_16,
                        end = LocalDim.current.dimens_72,
                        bottom = 0.dp
                    )
                    .fillMaxWidth()
            )

            Text(
                text = stringResource(R.string.more_apps_text),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(), color = Color.White,
                fontSize = LocalDim.current.font_size_16
            )

            // Keeps the scrolled content clear of the button pinned to the bottom
            Spacer(modifier = Modifier.height((buttonHeight.toDp + 16).dp))
        }

        // The click looks up the hosting activity from the context, treats it as `MainActivity`
        // and calls its `openPlayStore`.
        Button(
            onClick = {
                val activity = context.findActivity()
                (activity as MainActivity).openPlayStore()
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { coordinates ->
                    val height = coordinates.size.height
                    // Writing an integer state with the value it already holds does not invalidate
                    // readers, so repeated layouts at the same height do not cause further
                    // recompositions.
                    buttonHeight = height
                },
            shape = RoundedCornerShape(Dimensions.NONE),
            colors = ButtonDefaults.buttonColors(
                primaryBright
            )
        ) {
            // The label is a literal string, not a string resource.
            Text(
                "More Apps...", color = Color.White, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(4.dp)
            )
        }
    }
}
