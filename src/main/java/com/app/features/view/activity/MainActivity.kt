/*
 * Hosts the app's Compose UI and shows dialogs for push-style notifications that arrive either in
 * the launch intent or as local broadcasts. onCreate sets up the session, Apptentive and
 * edge-to-edge drawing, composes MainScreen, and handles payment extras in the starting intent.
 * Achievement extras are handled in onResume and navigate once mainNavigator holds a navigator.
 * isNotificationShown lets only one notification dialog be open at a time. MainScreen builds an
 * animated side drawer: opening it shrinks and slides the content to the right while the menu
 * scales in and its dark overlay fades.
 */
package com.app.features.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.R
import com.app.core.extension.canPerformIntent
import com.app.features.model.AchievementItem
import com.app.features.useCase.AddFckTokenUseCase
import com.app.features.useCase.DeleteUserProfileUseCase
import com.app.features.util.ApptentiveManager
import com.app.features.util.SessionManager
import com.app.features.util.launchWithChromeTabs
import com.app.features.view.composables.destinations.AchievementInfoDestination
import com.app.features.view.composables.destinations.BillingPageDestination
import com.app.ui.theme.HarmonyAppTheme
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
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
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.core.extension.navigationBarHeight
import com.app.core.extension.toDp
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

@AndroidEntryPoint
class MainActivity @Inject constructor() : Hilt_MainActivity() {
    /**
     * Set when a notification dialog opens and cleared only in that dialog's button callbacks;
     * while true, handleNotificationReceiver ignores new notifications.
     */
    private var isNotificationShown = false
    var isApptentiveChecked = false
    /**
     * Starts null. handleNotificationAchievement waits on this flow for a non-null navigator,
     * while the payment dialog reads the current value and does nothing if it is still null.
     */
    var mainNavigator = MutableStateFlow<DestinationsNavigator?>(null)

    @Inject
    lateinit var addFcmTokenUseCase: AddFckTokenUseCase

    @Inject
    lateinit var deleteUserProfileUseCase: DeleteUserProfileUseCase

    /**
     * Holds the most recent collection started by handleNotificationAchievement; it runs in
     * lifecycleScope, so it ends when the activity is destroyed.
     */
    var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SessionManager.init(this)

        setupApptentive()

        // Drawing behind the system bars is why MainScreen adds status and navigation bar padding
        // itself and sizes the bottom gradient from the navigation bar height.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            HarmonyAppTheme {
                MainScreen(addFcmTokenUseCase, deleteUserProfileUseCase)
            }
        }

        //  Handle Payment Notifications
        if (intent != null && intent.hasExtra("isPayment")) {
            // Only payment extras are handled at creation; achievement extras in the same intent
            // are left for onResume.
            intent?.apply {
                handleNotificationReceiver(this)
            }
        }
    }

    fun hideKeyboard() {
        // Does nothing when no view has focus, because there is no window token to hide the
        // keyboard from.
        currentFocus?.also { view ->
            val mInputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            mInputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun setupApptentive() {
        with(ApptentiveManager) {
            setApptentive()
            // Runs on every onCreate, so recreating the activity, for example on rotation, also
            // raises the opened count.
            increaseOpenedTimes()
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, but handleNotificationAchievement removes the extra, so
        // one achievement is opened once rather than on each return to the screen.
        if (intent != null && intent.hasExtra("notification_achievement")) {

            intent?.apply {
                handleNotificationAchievement(this)
            }
        }

        with(LocalBroadcastManager.getInstance(this)) {
            registerReceiver(notificationReceiver, IntentFilter("sns-notification"))
            // Unregistering before registering leaves a single registration of finishReceiver
            // after repeated resumes. It stays registered through onPause and is removed only in
            // onDestroy, so finish broadcasts still arrive while paused.
            unregisterReceiver(finishReceiver)
            registerReceiver(finishReceiver, IntentFilter("finish_activity"))
        }
    }

    override fun onPause() {
        super.onPause()
        // notificationReceiver is paired with onResume, so sns-notification broadcasts are only
        // handled while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start but unregistered only in onDestroy.
        SessionManager.registerReceiver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SessionManager.unregisterReceiver(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }

    fun clickOnReviewApp() {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.review_app))
            .setMessage(getString(R.string.review_app_text))
            .setPositiveButton(getString(R.string.review_now)) { _, _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            getString(R.string.appStoreRateUrlGoogle),
                        ),
                    ),
                )
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->

            }
            .show()
    }

    fun showExitDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.exit))
            .setMessage(getString(R.string.exit_confirmation))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                finishAffinity()
            }
            .setNegativeButton(getString(R.string.no)) { _, _ ->
            }
            .show()
    }

    /**
     * Receives the "sns-notification" local broadcasts registered in onResume and routes them into
     * the same handler used for the launch intent.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.apply {
                handleNotificationReceiver(this)
            }
        }
    }

    private val finishReceiver = object : BroadcastReceiver() {
        // Finishes the activity on any non-null broadcast it receives; nothing in the intent is
        // read.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.apply {
                finish()
            }
        }
    }

    /**
     * Missing extras become empty strings. isPayment picks the dialog: customTitle and
     * customDescription feed the payment dialog, and notification_message feeds the plain one.
     */
    private fun handleNotificationReceiver(intent: Intent) {
        // A notification that arrives while a dialog is open is dropped, not queued.
        if (isNotificationShown) return
        isNotificationShown = true
        val isPayment = intent.getBooleanExtra("isPayment", false)
        val message = intent.getStringExtra("notification_message") ?: ""
        val title = intent.getStringExtra("customTitle") ?: ""
        val description = intent.getStringExtra("customDescription") ?: ""

        if (isPayment) {
            openNotificationPaymentDialog(title, description)
        } else {
            openNotificationDialog(message)
        }
    }

    private fun handleNotificationAchievement(intent: Intent) {
        val achievement =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("notification_achievement", AchievementItem::class.java)
            } else {
                intent.getParcelableExtra<AchievementItem>("notification_achievement")
            }

        achievement?.apply {
            // Collecting, rather than reading the value once, waits for a navigator if none is set
            // yet. The collection keeps running after the first navigation, so each later non-null
            // navigator value opens the achievement again until lifecycleScope ends.
            job = lifecycleScope.launch {
                mainNavigator.collect {
                    if (it != null) {
                        it.navigate(AchievementInfoDestination(achievement))
                    }
                }
            }
        }

        // Removing the extra is what stops onResume from opening the same achievement again.
        if (intent.hasExtra("notification_achievement")) {
            intent.removeExtra("notification_achievement")
        }
    }

    private fun openNotificationPaymentDialog(title: String, description: String) {
        val dialog = MaterialDialog.Builder(this)
            .title(title)
            .content(description)
            .titleColor(ContextCompat.getColor(this, com.app.R.color.colorPrimary))
            .backgroundColor(ContextCompat.getColor(this, android.R.color.white))
            .negativeColor(ContextCompat.getColor(this, com.app.R.color.colorGrey))
            .positiveColor(ContextCompat.getColor(this, com.app.R.color.colorPrimary))
            .positiveText(getString(com.app.R.string.open_payment_page))
            .negativeText(getString(com.app.R.string.cancel))
            .onPositive { _, _ ->
                mainNavigator.value?.navigate(BillingPageDestination)
                // Clearing the flag after navigating lets the next notification show a dialog.
                isNotificationShown = false
            }
            .onNegative { _, _ ->
                isNotificationShown = false
            }
            .build()
        // With FLAG_NOT_FOCUSABLE the dialog window does not take input focus, so keyboard focus
        // stays with the activity underneath.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
    }

    private fun openNotificationDialog(message: String) {
        val dialogBuilder = MaterialDialog.Builder(
            this
        )
            .title(getString(com.app.R.string.app_name))
            .content(message)
            .titleColor(ContextCompat.getColor(this, com.app.R.color.colorPrimary))
            .backgroundColor(ContextCompat.getColor(this, android.R.color.white))
            .negativeColor(ContextCompat.getColor(this, com.app.R.color.colorGrey))
            .positiveColor(ContextCompat.getColor(this, com.app.R.color.colorPrimary))
            .onNegative { _, _ ->
                isNotificationShown = false
            }

        if (message.contains("http")) {
            dialogBuilder.positiveText(getString(com.app.R.string.visit_page))
            dialogBuilder.negativeText(getString(com.app.R.string.cancel))
            dialogBuilder.onPositive { dialog, which ->
                launchWithChromeTabs(getLinkFromMessage(message), this)
                isNotificationShown = false
            }
        } else {
            dialogBuilder.positiveText(getString(com.app.R.string.ok))
            dialogBuilder.onPositive { _, _ ->
                isNotificationShown = false
            }
        }

        // build() returns a non-null dialog, so the safe call on the next use has no effect.
        val dialog: MaterialDialog = dialogBuilder.build()

        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
    }

    private fun getLinkFromMessage(message: String): String {
        val parts = message.split(" ")
        for (part in parts) {
            if (part.contains("http")) {
                return part
            }
        }
        return ""
    }

    fun openPlayStore() {
        val uri = if (canPerformIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://")))) {
            Uri.parse("market://developer?id=Sample+Studio")
        } else {
            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
        }

        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

/**
 * The activity-scoped AppStateViewModel supplies the bottom bar gradient.
 * NavDrawerManager.isOpen() drives one transition whose four animated values position the menu,
 * its overlay and the content.
 */
@Composable
fun MainScreen(
    addFcmTokenUseCase: AddFckTokenUseCase,
    deleteUserProfileUseCase: DeleteUserProfileUseCase
) {
    // view model scoped to the hosting activity
    val viewModelState = mutableStateOf<ViewModel?>(null)
    // The viewModel call uses the activity as owner, so this composable gets the same
    // AppStateViewModel instance as any other code that scopes it to the activity. The holder is
    // filled right away, so the let block below always runs.
    viewModelState.value = viewModel<AppStateViewModel>(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    )
    viewModelState.value?.let { model ->
        val appStateViewModel = model as AppStateViewModel
        val context = LocalContext.current

        // Starts at 0 and is set from the real navigation bar height in the effect below. Until
        // then the gradient is (0 + 5) converted by toDp.
        var navBarHeight by remember { mutableIntStateOf(0) }
        val systemUIController = rememberSystemUiController()

        TopBarManager.SetupTopBar(
            stringResource(R.string.app_name)
        )

        // With the Unit key this runs once when MainScreen enters composition, handing the system
        // UI controller to NavDrawerManager.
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
                // When open, the content moves right by drawerWidth, which the offset modifier
                // below applies as dp. For example, a drawerWidth of 280 moves it 280.dp.
                Offset(NavDrawerManager.drawerWidth.toFloat(), 0f)
            else
                Offset(0f, 0f)
        }

        val drawerScale by transition.animateFloat(
            transitionSpec = MainActivityMainScreenDrawerScaleClosure1x2,
            label = "drawerSize"
        ) { isOpen ->
            if (isOpen)
                // When open, the content shrinks to 80% of its size. The offset is applied after
                // the scale, so the move is not reduced by it.
                0.8f
            else
                1f
        }

        val menuScale by transition.animateFloat(
            transitionSpec = MainActivityMainScreenMenuScaleClosure1x2,
            label = "menuSize"
        ) { isOpen ->
            if (isOpen)
                // The menu grows from 1.3 while closed down to its normal size when open, so it
                // appears to settle into place behind the content.
                1f
            else
                1.3f
        }

        val menuShadow by transition.animateColor(
            transitionSpec = MainActivityMainScreenMenuShadowClosure1x2,
            label = "menuShadow"
        ) { isOpen ->
            if (isOpen)
                // The black overlay fully covers the menu while the drawer is closed and fades to
                // transparent as it opens.
                Color.Transparent
            else
                Color.Black
        }

        LaunchedEffect(Unit) {
            // After the first visit to this screen, the onboarding overlay is marked done, so the
            // condition below can no longer show it.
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

            // Aligned to the end and then scaled and offset, so the content panel shrinks and
            // slides right to uncover the drawer on the left.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .scale(drawerScale)
                    .offset(x = drawerOffset.x.dp)
                    .background(primaryBright)
            ) {
                // The top bar slot is left empty.
                Scaffold(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .statusBarsPadding()
                        .navigationBarsPadding(),
                    topBar = {
                    }
                ) {
                    // The trailing lambda passed to NavigationHost is empty.
                    NavigationHost {

                    }
                    // First visit: the onboarding overlay over the sessions once they are laid out; a tap ends it
                    if (!AppPreferences.isOverlayDone && ScreenOverlayManager.offsetsCalculated.value && ScreenOverlayManager.sessionsLoaded.value)
                        // onFinish sets isOverlayDone, which alone keeps this condition false
                        // afterwards. It also resets offsetsCalculated and raises
                        // overlayFlowIsDone in ScreenOverlayManager.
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
