/*
 * Draws the app's bottom navigation row and turns taps into navigation on the given NavController.
 * BottomBar reads the current destination as state and gets the AppStateViewModel scoped to the
 * hosting activity. On first composition it returns to the dashboard screen stored in that view
 * model. It then emits one BottomBarNavigationItem per BottomBarDestination, leaving out the book
 * and workbook entries. Each item fades between full and 0.4 alpha by selection and drops taps
 * while it is selected.
 */
package com.app.features.view.composables.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.features.view.composables.NavGraphs
import com.app.features.view.composables.startAppDestination
import com.app.features.view.composables.navigation.BottomBarDestination
import com.app.features.viewModel.AppStateViewModel
import com.app.ui.theme.purpleGradient
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.navigation.popBackStack
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationAsState
import com.ramcosta.composedestinations.utils.isRouteOnBackStack

import com.app.ui.theme.LocalDim

@Composable
fun BottomBar(
    navController: NavController
) {
    // The state is null until the graph has a destination, so the main graph's start destination
    // stands in. This keeps the selection comparison and the restore check below working on a real
    // value.
    val currentDestination =
        navController.currentDestinationAsState().value ?: NavGraphs.main.startAppDestination

    val context = LocalContext.current
    // Using the activity as the ViewModelStoreOwner scopes AppStateViewModel to the activity
    // rather than the nav entry, so the stored dashboard screen outlives individual screens. The
    // cast requires the hosting activity to implement ViewModelStoreOwner.
    val activity = context.findActivity() as ViewModelStoreOwner
    // The activity's default creation extras are passed when it offers a default factory;
    // otherwise CreationExtras.Empty is used.
    val extras = (activity as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    val appStateViewModel: AppStateViewModel = viewModel(
        viewModelStoreOwner = activity,
        extras = extras
    )

    // Restore the dashboard screen that was selected before, if it is not the current one
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once per entry into composition. It compares
        // against the destination seen at that first composition, and navigates only when the
        // stored dashboard screen differs.
        if (appStateViewModel.dashboardScreenSelected != currentDestination) {
            navController.navigate(appStateViewModel.dashboardScreenSelected.route)
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalDim.current.dimens_68)
            .background(brush = purpleGradient),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // isCurrentDestOn is computed during composition, and the onClick lambda below captures
        // that value.
        BottomBarDestination.values().forEach { destination ->
            val isCurrentDestOn =
                navController.isRouteOnBackStack(destination.direction as Route)
            // Book and workbook destinations are not shown in the bar
            if (destination.label != R.string.book && destination.label != R.string.workbook) {
                BottomBarNavigationItem(

                    selected = currentDestination == destination.direction,
                    onClick = {
                        if (appStateViewModel.navigationEnabled) {
                            // When the destination is already on the back stack, popping with
                            // inclusive = false drops the screens above it and leaves it on top.
                            // This avoids pushing a second copy.
                            if (isCurrentDestOn) {
                                navController.popBackStack(
                                    route = destination.direction as Route,
                                    inclusive = false
                                )
                            } else {
                                // Otherwise the destination is pushed, with
                                // BottomBarBottomBarClosure2x1x1x1 passed as the navigation
                                // options.
                                navController.navigate(destination.direction, BottomBarBottomBarClosure2x1x1x1)
                            }
                        }
                    },
                    icon = destination.icon,
                    label = destination.label,
                )
            }
        }
    }
}

@Composable
fun BottomBarNavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: Int,
    label: Int,
) {
    // A selected item targets alpha 1f and an unselected one 0.4f; animateFloatAsState moves
    // toward the new target over 200 ms whenever selection changes.
    val targetAlpha = if (selected) 1f else 0.4f
    val animatedAlpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = 200),
        label = "animatedAlpha"
    )

    // The wrapper is remembered with selected and onClick as keys, so it is rebuilt when either
    // changes. Tapping the already selected item therefore does nothing.
    val stableOnClick = remember(selected, onClick) {
        {
            if (!selected) {
                onClick()
            }
        }
    }

    Box(
        modifier = Modifier
            .clickableNoRipple(stableOnClick)
            .padding(bottom = LocalDim.current.dimens_8),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon is square, shrunk to 65% and pinned to the top center, while the label sits at
        // the bottom center. Both fade with the same animated alpha.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(1f)
                .alpha(animatedAlpha)
                .padding(bottom = LocalDim.current.dimens_12)
                .scale(0.65F)
                .align(Alignment.TopCenter),
        )
        Text(
            text = stringResource(label),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontSize = LocalDim.current.font_size_12,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .alpha(animatedAlpha)
        )
    }
}
