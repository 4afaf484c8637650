/*
 * Renders the workbook dashboard screen. It sets up the shared top bar with a menu icon that
 * toggles the navigation drawer, marks this screen as selected in the activity-wide app state,
 * logs a page-open event and handles back presses. The layout puts an animated info list at the
 * top and a full-width button at the bottom that opens the exercise screen. While the drawer is
 * open, a full-screen tap target covers both. The drawer's open state is read from and toggled
 * through NavDrawerManager by the top bar, the back handler and the scrim alike.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.features.util.AnalyticsManager
import com.app.features.util.NavDrawerManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.WorkbookInfoAnimatedList
import com.app.features.view.composables.destinations.SessionsScreenDestination
import com.app.features.view.composables.destinations.WorkbookDestination
import com.app.features.view.composables.destinations.WorkbookExerciseScreenDestination
import com.app.features.view.composables.navigation.DashboardNavGraph
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.viewModel.AppStateViewModel
import com.app.ui.theme.primaryBright
import com.app.ui.theme.LocalDim

/**
 * Uses two navigators: mainNavigator for the forward move to the exercise screen, and
 * navController for the route-based move back to Sessions.
 */
@DashboardNavGraph
@Composable
fun Workbook(
    mainNavigator: MainDestinationsNavigator,
    navController: NavController
) {
    val context = LocalContext.current
    // Shared view model scoped to the hosting activity
    val owner = LocalContext.current.findActivity() as ViewModelStoreOwner
    // With the activity as owner, viewModel returns the instance held in the activity's store, so
    // other composables using the same owner share this state.
    val appState: AppStateViewModel = viewModel(viewModelStoreOwner = owner)

    // Top bar
    TopBarManager.SetupTopBar(
        title = context.getString(R.string.workbook),
        leftIcon = R.drawable.ic_menu,
        leftOnClick = { NavDrawerManager.toggleDrawer() }
    )

    // Keyed on Unit, the effect runs once each time Workbook enters composition and is not
    // restarted by recompositions.
    LaunchedEffect(key1 = Unit) {
        appState.setDashboardScreenSelected(WorkbookDestination)
        AnalyticsManager.trackOpenPage("Workbook")
    }

    // Back handling (drawer or back to Sessions)
    BackHandler {
        // An open drawer is closed first; only when it is already closed does back navigate to
        // Sessions.
        if (NavDrawerManager.isOpen()) NavDrawerManager.toggleDrawer()
        else navController.navigate(SessionsScreenDestination.route)
    }

    // Box draws children in declaration order, so the scrim declared last lies above the list and
    // the button.
    Box(modifier = Modifier.fillMaxSize()) {

        // Content at the top
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WorkbookInfoAnimatedList()
        }

        // Bottom button column
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val dim = LocalDim.current
            Button(
                onClick = {
                    mainNavigator.navigator.navigate(WorkbookExerciseScreenDestination)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = LocalDim.current.dimens_16),
                shape = RoundedCornerShape(dim.dimens_14),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryBright,
                )
            ) {
                Text(text = stringResource(id = R.string.workbook))
            }
            // Keeps the 56dp button 16dp above the bottom edge of the Box.
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Drawer scrim (if open)
        if (NavDrawerManager.isOpen()) {
            // Fills the whole Box and takes taps ahead of the list and the button; any tap closes
            // the drawer.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickableNoRipple { NavDrawerManager.toggleDrawer() }
            )
        }
    }
}
