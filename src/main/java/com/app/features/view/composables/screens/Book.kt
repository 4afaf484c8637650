/*
 * Shows the workbook screen: a horizontally paged PDF reader for subscribed users, and for
 * everyone else a lock card whose button opens the billing page. Both view models are taken from
 * the activity's store. When the screen starts or resumes, BookViewModel is asked to load the PDF
 * if it has no state yet. The reader's scrolling flag drives a fading page counter and saves the
 * current page to AppPreferences. A back press closes the navigation drawer if it is open,
 * otherwise it goes to the sessions screen. While the drawer is open, a full-screen overlay takes
 * all taps.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.NavDrawerManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.GradientButton
import com.app.features.view.composables.components.OnLifecycleEvent
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.components.pdfReader.HorizontalPDFReader
import com.app.features.view.composables.destinations.BillingPageDestination
import com.app.features.view.composables.destinations.BookDestination
import com.app.features.view.composables.destinations.SessionsScreenDestination
import com.app.features.view.composables.navigation.DashboardNavGraph
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.BookViewModel
import com.app.ui.theme.bookLockedBackgroundColor
import com.app.ui.theme.primaryBright
import com.app.ui.theme.purpleGradient
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import kotlinx.coroutines.delay

import com.app.ui.theme.LocalDim
import androidx.compose.foundation.layout.BoxScope

@DashboardNavGraph
@Composable
fun Book(
    navController: NavController,
    mainNavigator: MainDestinationsNavigator
) {
    val context = LocalContext.current
    // Both view models use the store of the object returned by findActivity, cast to
    // ViewModelStoreOwner. Other screens in that activity get the same instances, and a loaded
    // pdfState lives on after this destination leaves composition.
    val appStateViewModel: AppStateViewModel =
        viewModel(viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner)
    val bookViewModel: BookViewModel =
        viewModel(viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner)
    // Computed once each time the screen enters composition. The content branch below re-reads the
    // subscription on every recomposition, but this colour keeps its first value.
    val backgroundColor = remember {
        if (AppPreferences.isUserSubscribed()) Color.White else bookLockedBackgroundColor
    }
    val showPageNumber = remember { mutableStateOf(false) }
    // Passes the localized title, the menu icon and BookBookClosure to TopBarManager during
    // composition.
    TopBarManager.SetupTopBar(
        context.getString(R.string.book),
        R.drawable.ic_menu,
        BookBookClosure
    )
    // Keyed on Unit, so this runs once per entry into composition and not on recomposition. It
    // marks BookDestination as the selected dashboard screen and logs a "Workbook" page open.
    LaunchedEffect(Unit) {
        appStateViewModel.setDashboardScreenSelected(BookDestination)
        AnalyticsManager.trackOpenPage("Workbook")
    }
    // The callback is remembered per bookViewModel, so the same instance is passed across
    // recompositions. ON_START and ON_RESUME only call loadPdf while pdfState is null, so a reader
    // that is already loaded is kept when the user returns.
    OnLifecycleEvent(remember(bookViewModel) {
        { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_START -> {
                    if (bookViewModel.pdfState == null)
                        bookViewModel.loadPdf()
                }
                else -> {

                }
            }
        }
    })
    // The drawer takes priority: a back press first closes it, and only a press made while it is
    // closed navigates to the sessions route.
    BackHandler {
        if (NavDrawerManager.isOpen())
            NavDrawerManager.toggleDrawer()
        else
            navController.navigate(SessionsScreenDestination.route)
    }
    // The key is the scrolling flag, so the effect restarts each time it flips. If scrolling
    // resumes within the one-second delay, the running effect is cancelled before it hides the
    // counter, and the counter stays visible.
    LaunchedEffect(bookViewModel.pdfState?.isScrolling()) {
        val state = bookViewModel.pdfState ?: return@LaunchedEffect
        val scrolling = state.isScrolling()
        if (scrolling)
            showPageNumber.value = true
        else {
            // Stores the zero-based page index from the reader state. The counter adds one only
            // when it displays the number.
            AppPreferences.bookCurrentPage = state.currentPage
            delay(1000)
            showPageNumber.value = false
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // Only subscribed users get the reader. A pdfState that is still null falls through the
        // elvis at the end to LoadingLayout.
        if (AppPreferences.isUserSubscribed()) {
            bookViewModel.pdfState?.let {
                HorizontalPDFReader(
                    state = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                )
                // Pinned to the top-left corner at 70 percent opacity, so the counter overlays the
                // page without fully hiding it.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 16.dp, top = 16.dp)
                        .alpha(0.7f)
                ) {
                    AnimatedVisibility(visible = showPageNumber.value, enter = fadeIn(), exit = fadeOut()) {
                        // Converts the zero-based index for display: currentPage 0 in a 120-page
                        // document reads "1/120".
                        Text(
                            "${it.currentPage + 1}/${it.pdfPageCount}",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color.LightGray)
                                .animateContentSize()
                                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                        )
                    }
                }
            } ?: LoadingLayout()
        }
        else {
            // Centred white card with rounded corners and 40dp side margins, holding the
            // subscription prompt.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = 40.dp,
                        vertical = 0.dp
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
            ) {
                LockComponent(mainNavigator.navigator)
            }
        }
        // Overlay that catches taps on the content while the drawer is open
        if (NavDrawerManager.isOpen()) {
            // Declared last in the Box, so it is drawn above the reader or lock card and its
            // clicks go to BookBookClosure6x3 instead of the content.
            Box(modifier = Modifier
                .fillMaxSize()
                .clickableNoRipple(BookBookClosure6x3))
        }
    }
}

/**
 * Builds the prompt shown to users without a subscription: an image, a bold heading, an
 * explanation and a gradient button. The button navigates with the given navigator to
 * BillingPageDestination.
 */
@Composable
fun LockComponent(navigator: DestinationsNavigator) {
    Column(
        modifier = Modifier
            .fillMaxWidth(0.95f)
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(44.dp))
        Image(painter = painterResource(id = R.drawable.book_locked),
            contentDescription = null,
            modifier = Modifier
                .height(108.dp)
        )
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.you_are_not_subscribed),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = primaryBright,
            fontSize = LocalDim.current.font_size_20,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(7.dp))
        Text(
            text = stringResource(R.string.you_can_get_the_book_by_clicking_on_the_button_below),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = primaryBright,
            fontSize = LocalDim.current.font_size_16,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
        Spacer(Modifier.height(20.dp))
        // Remembered per navigator, so GradientButton gets the same lambda instance on each
        // recomposition while the navigator is unchanged.
        val gotoBillingPage: () -> Unit = remember(navigator) {
            {
                navigator.navigate(BillingPageDestination)
            }
        }
        GradientButton(
            gradient = purpleGradient,
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(50.dp),
            onClick = gotoBillingPage
        ) {
            Text(text = stringResource(R.string.get_the_book), color = Color.White)
        }
        Spacer(Modifier.height(44.dp))
    }
}

/**
 * Composable BoxScope content that renders the subscribe string as a single centred line of white
 * text at the 16 font size from LocalDim.
 */
private val lambda1: @Composable BoxScope.() -> Unit = {
    val text = stringResource(R.string.subscribe)
    val fontSize = LocalDim.current.font_size_16
    Text(
        text = text,
        color = Color.White,
        fontSize = fontSize,
        maxLines = 1,
        textAlign = TextAlign.Center,
    )
}
