/*
 * Shows the app's logo, name and installed version over a full-screen background. The top bar's
 * back arrow goes through navigator.onBackPressed with the activity's back dispatcher. The system
 * back gesture is caught by a BackHandler that pops the back stack directly. A page-open analytics
 * event is sent once each time the screen enters composition.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.R
import com.app.core.extension.onBackPressed
import com.app.features.util.AnalyticsManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.navigation.MainNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

// "About this app" (drawer): the app's logo, name and version
@MainNavGraph
@Composable
fun AboutUs(
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    // The safe call gives null when no dispatcher owner is present. The null is passed on to
    // onBackPressed unchanged.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // SetupTopBar runs on every composition, so the title and back arrow follow this screen while
    // it is shown.
    TopBarManager.SetupTopBar(
        title = context.getString(R.string.NAVIGATION_ABOUT_THIS_APP),
        leftIcon = R.drawable.ic_back,
        leftOnClick = {
            navigator.onBackPressed(dispatcher)
        })
    // The Unit key makes the tracking run once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // Analytics
        AnalyticsManager.trackOpenPage("About This App")
    }
    // With enabled set to true, this takes over the system back press for as long as the screen is
    // composed.
    BackHandler(true) {
        navigator.popBackStack()
    }
    // remember keeps the package-manager lookup to one call per entry into composition. A null
    // versionName becomes an empty string.
    val versionName = remember {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
    // The background is declared before the Column, so it is drawn beneath the content.
    Image(painter = painterResource(R.drawable.main_background),
        contentDescription = stringResource(R.string.background),
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentScale = ContentScale.FillBounds)
    // The scroll modifier comes before padding, so the 16dp inset sits inside the scrolling area
    // and moves with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .verticalScroll(rememberScrollState())
            .padding(LocalDim.current.dimens_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.logo_splash),
            contentDescription = stringResource(R.string.logo_splash),
            modifier = Modifier.size(76.dp)
        )
        Spacer(modifier = Modifier.height(LocalDim.current.dimens_16))
        Text(
            text = stringResource(R.string.app_name),
            color = Color.White, fontSize = LocalDim.current.font_size_16,
            textAlign = TextAlign.Center
        )
        // The version is appended directly after the app_version text, with no separator added
        // here. An empty versionName leaves only that text.
        Text(
            text = stringResource(R.string.app_version) + versionName,
            color = Color.White, fontSize = LocalDim.current.font_size_14,
            textAlign = TextAlign.Center
        )
    }
}
