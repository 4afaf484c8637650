/*
 * Shows the dashboard screen: a nested navigation host with its own controller and fade
 * animations, a bottom bar that drives that controller, and a tap-to-close layer for the
 * navigation drawer. On first composition it hands the inner controller and the outer navigator to
 * the drawer manager and to the main activity, so code outside this screen can navigate. Lifecycle
 * events switch the navigation bar gradient stored in the shared view model.
 */
package com.app.features.view.composables.screens

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.features.util.NavDrawerManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.composables.NavGraphs
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.BottomBar
import com.app.features.view.composables.components.OnLifecycleEvent
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.AppStateViewModel
import com.app.ui.theme.flatPrimaryGradient
import com.app.ui.theme.purpleGradient
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.rememberNavHostEngine

@MainNavGraph(start = true)
@Destination
@Composable
fun Dashboard(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val appStateViewModelState = mutableStateOf<AppStateViewModel?>(null)
    // Scoped to the activity so the app state is shared across screens
    val viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    appStateViewModelState.value = viewModel<AppStateViewModel>(viewModelStoreOwner = viewModelStoreOwner)
    val appStateViewModel = appStateViewModelState.value ?: return

    // All four transitions are 200 ms fades, so forward and back navigation inside the dashboard
    // animate the same way.
    val navEngine = rememberNavHostEngine(
        rootDefaultAnimations = RootNavGraphDefaultAnimations(
            enterTransition = { fadeIn(animationSpec = tween(200)) },
            exitTransition = { fadeOut(animationSpec = tween(200)) },
            popEnterTransition = { fadeIn(animationSpec = tween(200)) },
            popExitTransition = { fadeOut(animationSpec = tween(200)) },
        )
    )
    // This controller drives only the inner dashboard graph. The navigator parameter still handles
    // routes outside it.
    val navController = navEngine.rememberNavController()
    val systemUiController = rememberSystemUiController()

    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition. The cast fails if the hosting activity is not a MainActivity.
    LaunchedEffect(Unit) {
        NavDrawerManager.navController.value = navController
        NavDrawerManager.navigator = navigator

        val mainActivity = context.findActivity() as MainActivity
        mainActivity.mainNavigator.value = navigator
    }

    OnLifecycleEvent { _, event ->
        when (event) {
            // Both start and resume make the system bar transparent and set the purple gradient.
            // Stop sets the flat gradient.
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME -> {
                systemUiController.setNavigationBarColor(Color.Transparent)
                appStateViewModel.navigationBarColor = purpleGradient
            }

            Lifecycle.Event.ON_STOP -> {
                appStateViewModel.navigationBarColor = flatPrimaryGradient
            }

            else -> {}
        }
    }

    Box(Modifier.fillMaxSize()) {
        BackgroundImage()

        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the host whatever height the bottom bar leaves free. The
            // dependencies let destinations in the dashboard graph receive the wrapped outer
            // navigator or the inner controller.
            DestinationsNavHost(
                navGraph = NavGraphs.dashboard,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                engine = navEngine,
                navController = navController,
                dependenciesContainerBuilder = {
                    dependency(MainDestinationsNavigator(navigator))
                    dependency(navController)
                }
            )
            // Uses the same controller as the host, so tab taps navigate within the dashboard
            // graph.
            BottomBar(navController)
        }
    }

    // Placed after the main Box so it lies on top of it and catches taps without drawing anything.
    // Tapping it toggles the drawer, which closes it while it is open.
    if (NavDrawerManager.isOpen()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableNoRipple { NavDrawerManager.toggleDrawer() }
        )
    }
}
