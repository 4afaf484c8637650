/*
 * Shows a purchase screen offering a yearly and a monthly subscription, then sends the user onward
 * when they leave it. On first composition it registers closure objects on the billing view
 * model's price, trial, load, success and error properties, giving each one the remembered states
 * it may fill. It then starts billing and loads sessions if none are held yet. The layout reads
 * those states, so the prices appear once the closures write them. Leaving goes through playIntro,
 * which waits for the session list and opens the player on session 1, or skipIntro, which goes to
 * the dashboard; both clear AppPreferences.isFirstTimeInMain.
 */
package com.app.features.view.composables.screens

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.clickableSingle
import com.app.core.extension.findActivity
import com.app.core.extension.observe
import com.app.core.extension.onBackPressed
import com.app.core.extension.scaledHeight
import com.app.core.extension.toDp
import com.app.features.model.SessionItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.TopBarManager
import com.app.features.util.launchWithChromeTabs
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.destinations.DashboardDestination
import com.app.features.view.composables.destinations.PlayerDestination
import com.app.features.view.composables.dialogs.BasicAlertDialog
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.SessionsViewModel
import com.app.ui.theme.primary30
import com.app.ui.theme.primary85
import com.app.ui.theme.yellow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim
import androidx.compose.foundation.layout.RowScope

@MainNavGraph
@Composable
fun BillingPage(
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // The non-null assertion requires a back-press dispatcher owner in the composition, and this
    // line throws without one. The dispatcher is passed on to the billingLoaded, purchaseSuccess
    // and billingError closures.
    val dispatcher =
        LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher

    // All three view models are scoped to the activity's store rather than to this destination.
    // The instances are therefore shared with any other screen that asks that store for the same
    // types, including the playlist that playIntro sets on playerViewModel.
    val sessionsViewModel =
        viewModel<SessionsViewModel>(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)

    val billingViewModel =
        viewModel<BillingViewModel>(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)
    val playerViewModel =
        viewModel<PlayerViewModel>(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)

    // Within this function, both dialog buttons only reset this to false. The only other holders
    // are the closure objects given to makePurchase, so opening the dialog is left to them.
    val showRedirectionDialog = remember { mutableStateOf(false) }

    // Each string starts empty and stays empty until an observer closure writes it. remember keeps
    // values across recompositions but not after the screen leaves composition; on return, the
    // keyed effect below registers its observers again.
    val tripleMonthlyPrice = remember { mutableStateOf("") }
    val doubleMonthlyPrice = remember { mutableStateOf("") }
    val tripleYearlyPrice = remember { mutableStateOf("") }
    val doubleYearlyPrice = remember { mutableStateOf("") }
    val bottomPaymentText = remember { mutableStateOf("") }
    val tripleYearlyPerMonthPrice = remember { mutableStateOf("") }
    val doubleYearlyPerMonthPrice = remember { mutableStateOf("") }
    val tripleYearlySavePercent = remember { mutableStateOf("") }
    val doubleYearlySavePercent = remember { mutableStateOf("") }
    val bottomPayment = remember { mutableStateOf("") }
    val paymentTripleLifetimePrice = remember { mutableStateOf("") }
    val paymentFreeTrialYearly = remember { mutableStateOf("") }
    val paymentFreeTrialMonthly = remember { mutableStateOf("") }

    val freeTrialYearlyVisible = remember { mutableStateOf(false) }
    val freeTrialMonthlyVisible = remember { mutableStateOf(false) }
    val loadingState = remember { mutableStateOf(true) }
    // Passed only to the purchaseSuccess closure. The back handler reads it so that, after a
    // purchase made on this page, back takes skipIntro even on the first visit.
    val manuallyPurchased = remember { mutableStateOf(false) }

    // Pixel width of the price column, last written by onGloballyPositioned. It starts at 0, so
    // the first frame draws the yearly card's divider with zero width. Layout then writes the real
    // width, for example 1080, and the state change recomposes the divider.
    val priceColumnWidth = remember { mutableIntStateOf(0) }

    // Resource strings are read once per entry into composition. The row loop below skips any
    // entry equal to "", so fewer than five checkmark rows can appear.
    val paymentItems = remember {
        listOf(
            context.getString(R.string.payment_text_1),
            context.getString(R.string.payment_text_2),
            context.getString(R.string.payment_text_3),
            context.getString(R.string.payment_text_4),
            context.getString(R.string.payment_text_5),
        )
    }

    // Intercepts system back for as long as this page is composed. Example: on a first visit (flag
    // true) with no purchase, back runs playIntro. After a purchase, or on any later visit, it
    // runs skipIntro, which pops back to the dashboard because the flag is already false by then.
    BackHandler(true) {
        if (!manuallyPurchased.value && AppPreferences.isFirstTimeInMain) {
            playIntro(navigator, sessionsViewModel, playerViewModel, owner)
        } else {
            skipIntro(navigator)
        }
    }

    // The flag is read at composition to pick the bar. A first visit gets icon id 0 and a continue
    // action that runs the same playIntro path as system back. Later visits get a back icon that
    // calls navigator.onBackPressed.
    if (AppPreferences.isFirstTimeInMain) {
        TopBarManager.SetupTopBar(
            title = context.getString(R.string.app_name),
            leftIcon = 0,
            leftOnClick = BillingPageBillingPageClosure2,
            rightSideText = context.getString(R.string.continuee),
            rightOnClick = {
                playIntro(navigator, sessionsViewModel, playerViewModel, owner)
            }
        )
    } else {
        TopBarManager.SetupTopBar(
            title = context.getString(R.string.app_name),
            leftIcon = R.drawable.ic_back,
            leftOnClick = {
                navigator.onBackPressed()
            })
    }

    // Keying on Unit runs this once per entry into composition, so recompositions do not send the
    // page-open event again.
    LaunchedEffect(key1 = Unit, {
        AnalyticsManager.trackOpenPage("Buy Page")
    })

    // Also keyed on Unit, so observers are registered and billing is started once per entry, not
    // on every recomposition.
    LaunchedEffect(
        key1 = Unit
    ) {
        billingViewModel.apply {
            owner.observe(
                monthlyPrice,
                BillingPageBillingPageClosure6x1x1x1(tripleMonthlyPrice, doubleMonthlyPrice, context)
            )
            owner.observe(
                yearlyPrice,
                BillingPageBillingPageClosure6x1x1x2(tripleYearlyPrice, doubleYearlyPrice, context)
            )
            // yearlyPrice is observed twice. The closure above receives the yearly price states;
            // this one receives owner, the view model and bottomPaymentText, the footer line shown
            // under the recurring-billing note.
            owner.observe(
                yearlyPrice,
                BillingPageBillingPageClosure6x1x1x3(owner, billingViewModel, bottomPaymentText, context)
            )
            owner.observe(
                freeTrialYearly,
                BillingPageBillingPageClosure6x1x1x4(billingViewModel, bottomPayment, context)
            )
            owner.observe(
                yearlyPerMonthPrice,
                BillingPageBillingPageClosure6x1x1x5(tripleYearlyPerMonthPrice, doubleYearlyPerMonthPrice, context)
            )
            owner.observe(
                foreverPrice,
                BillingPageBillingPageClosure6x1x1x6(paymentTripleLifetimePrice)
            )
            owner.observe(
                freeTrialYearly,
                BillingPageBillingPageClosure6x1x1x7(paymentFreeTrialYearly, freeTrialYearlyVisible)
            )
            owner.observe(
                freeTrialMonthly,
                BillingPageBillingPageClosure6x1x1x8(paymentFreeTrialMonthly, freeTrialMonthlyVisible)
            )
            owner.observe(
                yearlySavePercent,
                BillingPageBillingPageClosure6x1x1x9(tripleYearlySavePercent, doubleYearlySavePercent)
            )
            // These last three closures are the only observers that receive navigator and
            // dispatcher. They cover the billing-loaded, purchase-success and billing-error
            // properties.
            owner.observe(
                billingLoaded,
                BillingPageBillingPageClosure6x1x1x10(loadingState, billingViewModel, context, navigator, dispatcher)
            )
            owner.observe(
                purchaseSuccess,
                BillingPageBillingPageClosure6x1x1x11(context, navigator, dispatcher, billingViewModel, manuallyPurchased)
            )
            owner.observe(
                billingError,
                BillingPageBillingPageClosure6x1x1x12(billingViewModel, context, billingViewModel, navigator, dispatcher)
            )
        }

        // Called after every observer above is registered, so the closures are already attached
        // when billing starts. The activity comes from findActivity rather than a direct cast of
        // the context.
        billingViewModel.initBilling(
            context.findActivity()
        )

        // Sessions are fetched only when none are held. playIntro depends on this list, because
        // its observer asserts the delivered value is non-null.
        if (sessionsViewModel.sessionsList.value == null) {
            sessionsViewModel.getAllSessions()
        }
    }

    // Drawn while the state is true. Cancel only closes it. Continue closes it and passes the
    // website products URL from resources to launchWithChromeTabs.
    if (showRedirectionDialog.value) {
        BasicAlertDialog(
            dialogState = showRedirectionDialog,
            title = stringResource(R.string.billing_error),
            text = stringResource(R.string.redirection_message),
            leftText = stringResource(R.string.cancel),
            leftOnClick = {
                showRedirectionDialog.value = false
            },
            rightText = stringResource(R.string.continuee),
            rightOnClick = {
                showRedirectionDialog.value = false
                val url =
                    context.getString(R.string.website_products)
                launchWithChromeTabs(url, context)
            })
    }

    BackgroundImage()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.scaledHeight(25.dp))
        Text(
            text = stringResource(
                R.string.unlock_app,
                context.getString(R.string.app_name)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            color = Color.White,
            fontSize = LocalDim.current.font_size_18,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.scaledHeight(35.dp))
        Column(
            modifier = Modifier
                .scaledHeight(209.dp)
                .padding(horizontal = 50.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each non-empty string becomes one row: a yellow check image nudged down 3 dp to line
            // up with the first text line, then the text.
            for (text in paymentItems) {
                if (text != "") {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_check_yellow),
                            contentDescription =
                            stringResource(R.string.billing_checkmark),
                            modifier = Modifier
                                .width(LocalDim.current.dimens_14)
                                .padding(top = 3.dp),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = text,
                            modifier = Modifier.wrapContentWidth(),
                            color = Color.White,
                            fontSize = LocalDim.current.font_size_16,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    }
                }

            }
        }
        Spacer(modifier = Modifier.scaledHeight(8.dp))

        // weight(1f) gives this column whatever height the feature list and the footer leave free.
        // onGloballyPositioned sits before the padding, so the recorded width is the column's full
        // outer width, including the horizontal padding on both sides.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .onGloballyPositioned { layoutCoordinates ->
                    val width = layoutCoordinates.size.width

                    priceColumnWidth.intValue = width
                }
                .padding(horizontal = LocalDim.current.dimens_16),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // clip comes before the inner padding, so content pushed past that padding, such as
            // the divider, is cut at the rounded card edges.
            Column(
                modifier = Modifier
                    .scaledHeight(105.dp)
                    .clip(shape = RoundedCornerShape(LocalDim.current.dimens_8))
                    .border(
                        LocalDim.current.dimens_2,
                        Color.White,
                        RoundedCornerShape(8.dp)
                    )
                    .background(primary85)
                    .clickableSingle {
                        // isSubscription is set before makePurchase so the flag is already in
                        // place when the purchase starts. The cast requires LocalContext to be an
                        // Activity itself; any other context type throws ClassCastException here.
                        billingViewModel.isSubscription = true
                        billingViewModel.makePurchase(
                            context as Activity,
                            "yearly03",
                            BillingPageBillingPageClosure9x3x1x1(showRedirectionDialog)
                        )
                    }
                    .padding(
                        start = LocalDim.current.dimens_16,
                        end = LocalDim.current.dimens_16
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .scaledHeight(40.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.seven_day_free_trial),
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = Color.White,
                        fontSize = LocalDim.current.font_size_14,
                        textAlign = TextAlign.Start,
                        lineHeight = LocalDim.current.font_size_15
                    )
                }
                // The width comes from the outer column's measured pixels, converted through toDp.
                // requiredWidth lets the divider exceed the card's padded content width. When it
                // is wider, it is centered on that space and the card's clip trims the overflow.
                HorizontalDivider(
                    modifier = Modifier.requiredWidth(priceColumnWidth.intValue.toDp.dp),
                    thickness = LocalDim.current.dimens_2,
                    color = Color.White
                )
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 8.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // These lines and the save percent on the right stay blank until the
                        // yearly observers write their states.
                        Text(
                            text = doubleYearlyPrice.value,
                            color = Color.White,
                            fontSize = LocalDim.current.font_size_14
                        )
                        Text(
                            text = doubleYearlyPerMonthPrice.value,
                            modifier = Modifier.alpha(0.8f),
                            color = Color.White,
                            fontSize = LocalDim.current.font_size_12
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            text = stringResource(R.string.billing_yearly),
                            modifier = Modifier.alpha(0.8f),
                            color = Color.White,
                            fontSize = LocalDim.current.font_size_12
                        )
                        Text(
                            text = doubleYearlySavePercent.value,
                            color = yellow,
                            fontSize = LocalDim.current.font_size_16
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.scaledHeight(12.dp))
            // Same purchase flow as the yearly card, with "monthly04". Its closure gets the same
            // dialog state, so either plan can open the one redirection dialog.
            Row(
                modifier = Modifier
                    .scaledHeight(46.dp)
                    .fillMaxWidth()
                    .background(primary30, RoundedCornerShape(8.dp))
                    .border(2.dp, Color.White, RoundedCornerShape(8.dp))
                    .clickableSingle {
                        billingViewModel.isSubscription = true
                        billingViewModel.makePurchase(
                            context as Activity,
                            "monthly04",
                            BillingPageBillingPageClosure9x3x3x1(showRedirectionDialog)
                        )
                    }
                    .padding(
                        start = LocalDim.current.dimens_16,
                        end = LocalDim.current.dimens_16
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the monthly price state, empty until the monthlyPrice closure writes it.
                Text(
                    text = doubleMonthlyPrice.value,
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_16
                )
                Text(
                    text = stringResource(R.string.billed_monthly),
                    modifier = Modifier.alpha(0.8f),
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_12
                )
            }
        }
        Spacer(modifier = Modifier.scaledHeight(8.dp))

        if (AppPreferences.isUserLogged) {
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both links use clickableNoRipple and pass a URL read from string resources to
                // launchWithChromeTabs.
                Text(
                    text = stringResource(R.string.terms_conditions),
                    modifier = Modifier
                        .padding(end = LocalDim.current.dimens_16)
                        .clickableNoRipple {
                            val url = context.getString(R.string.WEB_TERMS_AND_CONDITION)
                            launchWithChromeTabs(url, context)
                        },
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_16,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(R.string.NAVIGATION_PRIVACY_POLICY),
                    modifier = Modifier
                        .padding(start = LocalDim.current.dimens_16)
                        .clickableNoRipple {
                            val url = context.getString(R.string.WEB_PRIVACY_POLICY)
                            launchWithChromeTabs(url, context)
                        },
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_16,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.scaledHeight(8.dp))
            Text(
                text = stringResource(R.string.recurring_billing),
                color = Color.White,
                fontSize = LocalDim.current.font_size_12,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.scaledHeight(4.dp))
            // Filled only by the second yearlyPrice closure, so this line stays blank until that
            // closure writes it.
            Text(
                text = bottomPaymentText.value,
                color = Color.White,
                fontSize = LocalDim.current.font_size_12,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.scaledHeight(16.dp))
    }
}

/**
 * Registers an observer instead of reading the list directly, so navigation waits until a list is
 * delivered.
 */
fun playIntro(
    navigator: DestinationsNavigator,
    sessionsViewModel: SessionsViewModel,
    playerViewModel: PlayerViewModel,
    lifecycleOwner: LifecycleOwner
) {
    // For each delivery it looks for the session with id 1. Example: for ids 1, 2 and 3, only item
    // 1 becomes a one-item playlist, and the player opens with comingFromPayment true. If no id 1
    // exists, nothing is navigated, but the flag is still cleared. A null delivery throws at the
    // assertion.
    val observer: (List<SessionItem>?) -> Unit = { sessionsList ->
        sessionsList!!.find { it.id == 1 }?.let { item ->
            playerViewModel.setPlaylistToPlay(listOf(item))
            navigator.navigate(
                PlayerDestination(comingFromPayment = true),
                true
            )
        }
        AppPreferences.isFirstTimeInMain = false
    }
    // Bound to the caller's lifecycle owner, which here is the page's LocalLifecycleOwner. The
    // cast to (Any?) -> Unit is unchecked, so the element type is not verified at this point.
    sessionsViewModel.sessionsList.observe(
        lifecycleOwner,
        BillingPageSamAndroidxLifecycleObserverClosure0(observer as (Any?) -> Unit)
    )
}

/**
 * The flag is read before it is cleared at the end, so the branch depends on the value from before
 * this call.
 */
fun skipIntro(
    navigator: DestinationsNavigator
) {
    if (AppPreferences.isFirstTimeInMain) {
        // First visit: goes forward to the dashboard, passing false and
        // BillingPageSkipIntroClosure to the navigator.
        navigator.navigate(
            DashboardDestination,
            false,
            BillingPageSkipIntroClosure
        )
    } else {
        // inclusive false keeps the dashboard entry and removes everything above it, this page
        // included. saveState false discards the state of the removed entries.
        navigator.popBackStack(
            DashboardDestination,
            false,
            false
        )
    }
    // Cleared in both branches, so later exits from this page take the pop-to-dashboard branch.
    AppPreferences.isFirstTimeInMain = false
}

/**
 * Composable content that draws the redeem-gift-code label in white, centered, at LocalDim's
 * font_size_16. Its RowScope receiver means it can only be invoked as content of a Row.
 */
private val lambda1: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.redeem_gift_code)
    val fontSize = LocalDim.current.font_size_16
    Text(
        text = text,
        color = Color.White,
        fontSize = fontSize,
        textAlign = TextAlign.Center,
    )
}
