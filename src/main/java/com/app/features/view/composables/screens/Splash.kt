/*
 * Shows a splash screen with the logo and app name on a gradient while a one-shot effect runs the
 * first-time migration, waits two seconds, logs an analytics event and then replaces itself with
 * the terms screen on first run or the sign-up screen otherwise. The migration view model is taken
 * from the hosting activity's store, not this destination's. A lifecycle observer marks the
 * hosting StartActivity as showing the splash on every ON_START.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.app.R
import com.app.core.extension.findActivity
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.TopBarManager
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.components.OnLifecycleEvent
import com.app.features.view.composables.destinations.SignUpDestination
import com.app.features.view.composables.destinations.TermsDestination
import com.app.features.view.composables.navigation.StartNavGraph
import com.app.features.viewModel.MigrationViewModel
import com.app.ui.theme.backgroundGradient
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.delay

import com.app.ui.theme.LocalDim

@StartNavGraph(start = true)
@Composable
fun Splash(
    navController: DestinationsNavigator
) {
    val context = LocalContext.current
    // Because the owner is the activity, this returns the same instance that any other composable
    // asking with the same activity owner gets.
    val migrationViewModel: MigrationViewModel = viewModel(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    )

    TopBarManager.SetupTopBar(isStartActivity = true)

    OnLifecycleEvent { _, event ->
        when (event) {
            // The cast throws ClassCastException if this screen is ever hosted by an activity
            // other than StartActivity.
            Lifecycle.Event.ON_START -> (context.findActivity() as StartActivity).isSplashScreen = true
            else -> {}
        }
    }

    // A Unit key makes this block run once when the screen enters composition and not again on
    // recomposition, and it is cancelled if the screen leaves composition first.
    LaunchedEffect(Unit) {
        migrationViewModel.firstTimeMigration()
        // The date is formatted day-month-year in the device locale on every launch and sent with
        // either event, but it is saved as the install date only on first run.
        val installDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        // A fixed two-second hold keeps the splash visible even when the migration call returns at
        // once.
        delay(2000)
        if (AppPreferences.isFirstRun) {
            AnalyticsManager.trackCustomEvent(
                "download_custom",
                "download_custom",
                installDate
            )
            AppPreferences.installDate = installDate
            navController.navigate(TermsDestination, true)
        } else {
            AnalyticsManager.trackCustomEvent(
                "session_start_custom",
                "session_start_custom",
                installDate
            )
            navController.navigate(SignUpDestination, true)
        }
    }
    Column(
        modifier = Modifier.fillMaxSize()
            .background(backgroundGradient),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is 35% of the column width, and aspectRatio with height matched first makes it
        // a square of that width; a null description marks it as decorative for accessibility.
        Image(
            painterResource(id = R.drawable.logo_splash),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.35f)
                .aspectRatio(1f, true)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.app_name),
            modifier = Modifier,
            color = Color.White,
            fontSize = LocalDim.current.font_size_22
        )
    }
}
