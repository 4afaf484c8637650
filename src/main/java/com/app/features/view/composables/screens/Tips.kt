/*
 * Shows a scrollable help text in white over a full-screen background image. It sets up a top bar
 * with a back icon, logs the page open once, and sends system back to the navigator. The text
 * comes from an HTML string resource and is reduced to plain text before drawing.
 */
package com.app.features.view.composables.screens

import android.text.Html
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.onBackPressed
import com.app.features.util.AnalyticsManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.AppStateViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

@MainNavGraph
@Composable
fun Tips(
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The view model is scoped to the hosting activity
    val activity = LocalContext.current.findActivity()
    // The cast throws if the found activity is not a ViewModelStoreOwner, so this screen must be
    // hosted in one.
    val appStateViewModel = viewModel<AppStateViewModel>(viewModelStoreOwner = activity as ViewModelStoreOwner)
    TopBarManager.SetupTopBar(title = context.getString(R.string.app_name),
        leftIcon = R.drawable.ic_back,
        leftOnClick = {
            navigator.onBackPressed(dispatcher)
        })
    // Keying on Unit runs the tracking call once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // Analytics
        AnalyticsManager.trackOpenPage("Special Page")
    }
    // Always enabled, so system back pops this destination from the navigator instead of reaching
    // the default dispatcher handling.
    BackHandler(true) {
        navigator.popBackStack()
    }
    val tipsHtml = stringResource(R.string.tipsText)
    // Legacy mode turns tags such as line breaks into text, but toString drops all spans, so bold
    // or links in the resource show as plain text.
    val htmlText = Html.fromHtml(tipsHtml, Html.FROM_HTML_MODE_LEGACY).toString()
    val textAlignment = TextAlign.Start
    // FillBounds stretches the image to both dimensions and ignores its aspect ratio.
    Image(painter = painterResource(R.drawable.main_background),
        contentDescription = stringResource(R.string.background),
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentScale = ContentScale.FillBounds)
    // The vertical scroll lets tip text longer than the screen be read, and the transparent
    // background keeps the image visible.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Transparent)
        .verticalScroll(rememberScrollState()), contentAlignment = Alignment.TopStart) {
        Text(
            text = htmlText, modifier = Modifier.padding(LocalDim.current.dimens_16),
            color = Color.White, fontSize = LocalDim.current.font_size_14,
            textAlign = textAlignment
        )
    }
}
