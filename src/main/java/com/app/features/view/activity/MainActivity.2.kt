package com.app.features.view.activity

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.core.extension.navigationBarHeight
import com.app.core.extension.toDp
import com.app.features.useCase.AddFckTokenUseCase
import com.app.features.useCase.DeleteUserProfileUseCase
import com.app.features.util.AppPreferences
import com.app.features.util.NavDrawerManager
import com.app.features.util.ScreenOverlayManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.DashboardInfoOnboardingOverlay
import com.app.features.view.composables.components.LoadingDialog
import com.app.features.view.composables.components.NavDrawer
import com.app.features.viewModel.AppStateViewModel
import com.app.ui.theme.primaryBright
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun MainScreen(
    addFcmTokenUseCase: AddFckTokenUseCase,
    deleteUserProfileUseCase: DeleteUserProfileUseCase
) {
    // view model scoped to the hosting activity
    val viewModelState = mutableStateOf<ViewModel?>(null)
    viewModelState.value = viewModel<AppStateViewModel>(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    )
    viewModelState.value?.let { model ->
        val appStateViewModel = model as AppStateViewModel
        val context = LocalContext.current

        var navBarHeight by remember { mutableIntStateOf(0) }
        val systemUIController = rememberSystemUiController()

        TopBarManager.SetupTopBar(
            stringResource(R.string.app_name)
        )

        LaunchedEffect(Unit) {
            navBarHeight = context.navigationBarHeight
            NavDrawerManager.systemUIController = systemUIController
        }

        // drawer setup
        val transition =
            updateTransition(targetState = NavDrawerManager.isOpen(), label = "transition")

        val drawerOffset by transition.animateOffset(
            transitionSpec = MainActivityMainScreenDrawerOffsetClosure1x2,
            label = "drawerOffset"
        ) { isOpen ->
            if (isOpen)
                Offset(NavDrawerManager.drawerWidth.toFloat(), 0f)
            else
                Offset(0f, 0f)
        }

        val drawerScale by transition.animateFloat(
            transitionSpec = MainActivityMainScreenDrawerScaleClosure1x2,
            label = "drawerSize"
        ) { isOpen ->
            if (isOpen)
                0.8f
            else
                1f
        }

        val menuScale by transition.animateFloat(
            transitionSpec = MainActivityMainScreenMenuScaleClosure1x2,
            label = "menuSize"
        ) { isOpen ->
            if (isOpen)
                1f
            else
                1.3f
        }

        val menuShadow by transition.animateColor(
            transitionSpec = MainActivityMainScreenMenuShadowClosure1x2,
            label = "menuShadow"
        ) { isOpen ->
            if (isOpen)
                Color.Transparent
            else
                Color.Black
        }

        LaunchedEffect(Unit) {
            if (!AppPreferences.isFirstTimeInMain) {
                AppPreferences.isOverlayDone = true
            }
        }

        Box(
            Modifier
                .fillMaxSize()
        ) {

            // draw navigation drawer
            NavDrawer(
                modifier = Modifier
                    .scale(menuScale),
                addFckTokenUseCase = addFcmTokenUseCase,
                deleteUserProfileUseCase = deleteUserProfileUseCase
            )

            // Drawer background overlay
            Box(
                modifier = Modifier
                    .background(menuShadow)
                    .fillMaxSize()
            )

            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .scale(drawerScale)
                    .offset(x = drawerOffset.x.dp)
                    .background(primaryBright)
            ) {
                Scaffold(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                    }
                ) {
                    NavigationHost {

                    }
                    // First visit: the onboarding overlay over the sessions once they are laid out; a tap ends it
                    if (!AppPreferences.isOverlayDone && ScreenOverlayManager.offsetsCalculated.value && ScreenOverlayManager.sessionsLoaded.value)
                        DashboardInfoOnboardingOverlay(
                            onFinish = { AppPreferences.isOverlayDone = true; ScreenOverlayManager.overlayFlowIsDone.value = true; ScreenOverlayManager.offsetsCalculated.value = false },
                            offset = ScreenOverlayManager.topOffsetForSession.value
                        )
                }

                // Bottom bar gradient
                Crossfade(
                    targetState = appStateViewModel.navigationBarColor,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickableNoRipple(MainActivityMainScreenClosure1x3x2x1),
                    animationSpec = tween(400),
                    label = "bottomBarGradientFade"
                ) { gradient ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height((navBarHeight + 5).toDp.dp)
                            .background(gradient)
                    )
                }
            }
        }

        // Loading dialog
        LoadingDialog()
    }
}
