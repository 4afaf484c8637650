/*
 * Renders the profile tab of the dashboard. At the top is a header with the user's email or a
 * login button, then a subscription note or a buy-premium button. Below that, a three-tab strip is
 * tied to a horizontal pager of activities, favorites and achievements. Both view models are
 * scoped to the hosting activity, so the saved page, dialog flags and bottom-sheet state outlive
 * this composable. The pager's current page flows one way into the local tab state and
 * AppStateViewModel.profilePage. Tab clicks flow the other way, as animated pager scrolls. A back
 * press closes the drawer if it is open and otherwise goes to the sessions screen.
 */
package com.app.features.view.composables.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.app.R
import com.app.core.extension.findActivity
import com.app.features.util.AppPreferences
import com.app.features.util.NavDrawerManager
import com.app.features.util.TopBarManager
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.components.ProfileTab
import com.app.features.view.composables.destinations.BillingPageDestination
import com.app.features.view.composables.destinations.ProfileScreenDestination
import com.app.features.view.composables.destinations.SessionsScreenDestination
import com.app.features.view.composables.dialogs.BasicAlertDialog
import com.app.features.view.composables.dialogs.InfoBottomSheetFavorite
import com.app.features.view.composables.navigation.DashboardNavGraph
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.ProfileViewModel
import com.app.ui.theme.primaryBright
import kotlinx.coroutines.launch
import com.app.ui.theme.localDim

/**
 * Entry of the profile destination in the dashboard graph, which needs the dashboard navigator for
 * pushes such as billing and the NavController for the back-press route change.
 */
@DashboardNavGraph
@Composable
fun ProfileScreen(mainNavigator: MainDestinationsNavigator, navController: NavController) {
    // Passing the activity as owner makes these the same instances other screens under that
    // activity get; the cast throws ClassCastException if the found activity is not a
    // ViewModelStoreOwner.
    val appStateViewModel: AppStateViewModel =
        viewModel(LocalContext.current.findActivity() as ViewModelStoreOwner)
    val profileViewModel: ProfileViewModel =
        viewModel(LocalContext.current.findActivity() as ViewModelStoreOwner)
    // Kept for getString calls and, in the login paths, cast to Activity so that finishAffinity
    // can be called.
    val context = LocalContext.current
    // Scope tied to this composition, used to run the suspending pager scroll from a tab click.
    val coroutineScope = rememberCoroutineScope()

    // Define icons list using remember to prevent recreation on recomposition
    val activeIcons =
        remember { listOf(R.drawable.ic_activity_active, R.drawable.star_purple, R.drawable.ic_achievements_active) }
    // Both icon lists are indexed like the pager pages: 0 activity, 1 favorites, 2 achievements.
    val inactiveIcons =
        remember { listOf(R.drawable.ic_activity_inactive, R.drawable.star_filled_faded, R.drawable.ic_achievements_inactive) }

    // Track tab state locally, with the initial value taken from the ViewModel
    val selectedTab = remember { mutableIntStateOf(appStateViewModel.profilePage) }

    // Pager starts at the page saved in the ViewModel
    val pagerState = rememberPagerState(
        initialPage = appStateViewModel.profilePage,
        initialPageOffsetFraction = 0f,
        pageCount = { 3 }
    )

    // Bounded fling behavior: at most 1 page per swipe
    val flingBehavior =
        PagerDefaults.flingBehavior(
            state = pagerState,
            pagerSnapDistance = PagerSnapDistance.atMost(1)
        )

    // Keyed on pagerState, so the collector starts once and lives as long as that state does.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page at once and then each time it changes. This keeps
        // the tab highlight in step with swipes and saves the page, so a later visit restores it
        // through initialPage.
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                // Update local tab state for the UI
                selectedTab.intValue = page
                // Save page position to ViewModel
                appStateViewModel.profilePage = page
            }
    }

    // Set on every composition of this screen: the profile title plus a menu icon that toggles the
    // navigation drawer.
    TopBarManager.SetupTopBar(
        title = context.getString(R.string.profile),
        leftIcon = R.drawable.ic_menu,
        leftOnClick = {
            NavDrawerManager.toggleDrawer()
        },
    )

    // Runs once when the screen enters composition, so the shared view model records profile as
    // the active dashboard entry.
    LaunchedEffect(Unit) {
        appStateViewModel.dashboardScreenSelected = (
            ProfileScreenDestination
        )
    }

    // Back is handled here instead of popping the stack: the open drawer is closed first, and only
    // a back press with the drawer closed leaves the screen.
    BackHandler {
        // Check drawer state using NavDrawerManager
        if (NavDrawerManager.isOpen()) {
            NavDrawerManager.toggleDrawer()
        } else {
            // Navigates forward to the sessions route, making sessions the back target of this
            // tab.
            navController.navigate(SessionsScreenDestination.route)
        }
    }

    // The sheet is composed only while the view model's sheet state reports visible; the session
    // item, the text and the share callback all come from that same view model.
    if (profileViewModel.bottomSheetState.visible) {
        InfoBottomSheetFavorite(
            profileViewModel.sessionItem,
            profileViewModel.bottomSheetState,
            profileViewModel.listenedString,
            profileViewModel.onClickShare
        )
    }

    // The dialog is gated on the same state holder it receives, so it can close itself by changing
    // that value.
    if (appStateViewModel.showLoginDialog.value) {
        BasicAlertDialog(
            appStateViewModel.showLoginDialog,
            stringResource(R.string.favorite),
            stringResource(R.string.login_to_favorite),
            rightText = stringResource(R.string.log_in)
        ) {
            // On confirm, the start activity is launched and finishAffinity finishes this activity
            // and the ones below it with the same affinity, so back does not return here.
            context.startActivity(Intent(context as Activity, StartActivity::class.java))
            (context as Activity).finishAffinity()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryBright),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Fixed top spacing above the 58 dp profile icon.
        Spacer(modifier = Modifier.height(14.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_profile_fragment),
            contentDescription = stringResource(R.string.icon_profile),
            modifier = Modifier.size(58.dp)
        )

        Spacer(modifier = Modifier.height(10.dp))
        // Logged-in users see their stored email; everyone else gets a login button in its place.
        if (AppPreferences.isUserLogged()) {
            // A null email falls back to an empty string, so the Text is still laid out with no
            // content.
            val email = AppPreferences.getEmail() ?: ""

            Text(
                text = email,
                modifier = Modifier,
                color = Color.White,
                fontSize = localDim.current.font_size_18,
                textAlign = TextAlign.Center
            )
        } else {

            // A transparent container with a 1-unit white border gives an outlined look on the
            // bright background.
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
            )

            val border = BorderStroke(
                localDim.current.dimens_1, Color.White
            )

            // Same exit as the dialog confirm: it opens the start activity and finishes the
            // current task's activities with this affinity.
            Button(
                onClick = {
                    context.startActivity(Intent(context, StartActivity::class.java))
                    (context as Activity).finishAffinity()
                },
                shape = RoundedCornerShape(5.dp),
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .padding(horizontal = localDim.current.dimens_16),
                colors = buttonColors,
                border = border,

                ) {
                Text(
                    context.getString(R.string.login),
                    fontSize = 12.sp,
                    color = Color.White,
                    lineHeight = 31.sp,
                    letterSpacing = 0.sp,
                )
            }
        }

        // Subscribers see a dimmed validity note; others get a buy-premium button.
        if (AppPreferences.isUserSubscribed()) {
            Spacer(modifier = Modifier.height(24.dp))
            // The stored expiry string is cut from its first space to the end, and its dashes
            // become dots, so "x-y-z 10:00" gives "Subscription valid until x.y.z.". A null or
            // empty value shows the generic resource string.
            val subscriptionValidUntil = if (!AppPreferences.getSubscriptionExpDate().isNullOrEmpty()) {
                "Subscription valid until ${
                    AppPreferences.getSubscriptionExpDate()?.removeRange(
                        AppPreferences.getSubscriptionExpDate()?.indexOf(" ") ?: 0,
                        AppPreferences.getSubscriptionExpDate()?.length ?: 0
                    ).toString().replace("-", ".")
                }."
            } else stringResource(R.string.subscription_valid)
            // Alpha 0.5 dims the note against the header above it.
            Text(
                text = subscriptionValidUntil,
                modifier = Modifier.alpha(0.5f),
                color = Color.White,
                fontSize = localDim.current.font_size_12,
                textAlign = TextAlign.Center
            )
        } else {
            // Only 10 dp here, against 24 dp in the subscribed branch, since a button follows
            // rather than plain text.
            Spacer(modifier = Modifier.height(10.dp))

            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
            )

            val border = BorderStroke(
                localDim.current.dimens_1, Color.White
            )

            // Remember navigation lambda to prevent recreation
            val navigateToBilling = remember(mainNavigator) {
                { mainNavigator.navigator.navigate(BillingPageDestination, true) }
            }

            // The click handler is the remembered lambda, rebuilt only when mainNavigator changes,
            // and it pushes the billing destination through the dashboard navigator.
            Button(
                onClick = navigateToBilling,
                shape = RoundedCornerShape(localDim.current.dimens_5),
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(localDim.current.dimens_30)
                    .padding(horizontal = localDim.current.dimens_16),
                colors = buttonColors,
                border = border,
            ) {
                Text(
                    context.getString(R.string.buy_premium),
                    fontSize = 12.sp,
                    color = Color.White,
                    lineHeight = 31.sp,
                    letterSpacing = 0.sp,
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Scrolls the pager to the clicked tab
        val scrollToPage = { page: Int ->
            coroutineScope.launch {
                // animateScrollToPage suspends, so it runs in the remembered scope. The trailing
                // Unit makes the lambda return Unit, not the launched Job.
                pagerState.animateScrollToPage(page)
            }
            Unit
        }

        // The tab strip shares the selectedTab state with the collector above. A click only
        // scrolls the pager, and the highlight changes once currentPage flows back.
        ProfileTab(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = localDim.current.dimens_16),
            activeIcons = activeIcons,
            inactiveIcons = inactiveIcons,
            onTabClick = scrollToPage,
            selectedTab = selectedTab
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Three pages with flings held to one page at a time; the order of pages matches the icon
        // lists.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            flingBehavior = flingBehavior,
        ) { page ->
            when (page) {
                // Page 0 lists activities and navigates through the dashboard navigator.
                0 -> Activities(mainNavigator.navigator)
                // Page 1 lists favorites; its bottom sheet and login prompt are the ones shown
                // above through the shared view models.
                1 -> Favorites(mainNavigator.navigator)
                // Page 2 also receives the pager state, so the achievements screen can read or
                // drive the pager itself.
                2 -> AchievementGroupScreen(pagerState, mainNavigator.navigator)
            }
        }
    }
}
