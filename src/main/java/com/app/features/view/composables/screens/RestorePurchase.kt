/*
 * Restores a Play subscription to the logged-in account. A tap on the button runs restore, which
 * checks the login and starts Google sign-in with the Play purchase-history scope. The launcher
 * callback then fetches an OAuth token off the main thread and hands it to
 * RestorePurchaseViewModel.getPurchaseHistory. The answer arrives through the allPurchasesResponse
 * observer, which ends loading and calls addSubscription when the app's package name appears in
 * the response. isLoading covers the whole trip, from the token request to that observer, and
 * disables the button meanwhile.
 */
package com.app.features.view.composables.screens

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.clickableSingle
import com.app.core.extension.findActivity
import com.app.core.extension.makeLongToast
import com.app.core.extension.observe
import com.app.core.extension.onBackPressed
import com.app.features.util.AppPreferences
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.RestorePurchaseViewModel
import com.app.ui.theme.primaryBright
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.app.ui.theme.LocalDim

// Google scope of the Play purchase history
private const val PLAY_SCOPE = "https://www.googleapis.com/auth/androidpublisher"

@MainNavGraph
@Composable
fun RestorePurchase(
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val scope = rememberCoroutineScope()
    // The view model is scoped to the activity rather than this destination, so its
    // allPurchasesResponse and the fields reset below outlive leaving and reopening this screen.
    val restorePurchaseViewModel =
        viewModel<RestorePurchaseViewModel>(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)
    val isLoading = remember { mutableStateOf(false) }

    // The Google account picked gives the token that reads its Play purchase history
    val signInLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val account = GoogleSignIn.getLastSignedInAccount(context)?.account
        // The account comes from GoogleSignIn's last signed-in account rather than from the result
        // intent. A cancelled picker or a missing account ends here with an error toast while
        // isLoading is still false, so the button stays usable.
        if (result.resultCode != Activity.RESULT_OK || account == null) {
            context.makeLongToast(context.getString(R.string.google_sign_error))
            return@rememberLauncherForActivityResult
        }
        isLoading.value = true
        scope.launch {
            // GoogleAuthUtil.getToken blocks on the network, so it runs on Dispatchers.IO.
            // runCatching turns any exception it throws into a null token, which is handled below
            // like a failed sign-in; the "oauth2:" prefix is its format for asking by scope.
            val token = withContext(Dispatchers.IO) {
                runCatching { GoogleAuthUtil.getToken(context, account, "oauth2:$PLAY_SCOPE") }.getOrNull()
            }
            if (token == null) {
                isLoading.value = false
                context.makeLongToast(context.getString(R.string.google_sign_error))
            } else {
                // isLoading stays true from here on; only the allPurchasesResponse observer sets
                // it back to false.
                restorePurchaseViewModel.getPurchaseHistory(token)
            }
        }
    }

    TopBarManager.SetupTopBar(
        title = context.getString(R.string.NAVIGATION_RESTORE_PURCHASE),
        leftIcon = R.drawable.ic_back,
        leftOnClick = { navigator.onBackPressed(dispatcher) }
    )

    // Always enabled, so the system back on this screen pops the navigator's stack directly.
    BackHandler(true) {
        navigator.popBackStack()
    }

    LaunchedEffect(Unit) {
        // Registered once when the screen enters composition, tied to the screen's lifecycle
        // owner.
        owner.observe(restorePurchaseViewModel.allPurchasesResponse) { history ->
            isLoading.value = false
            restorePurchaseViewModel.responseBuilder.clear()
            restorePurchaseViewModel.queryCall = null
            // A substring test on the response text: any occurrence of this app's package name
            // counts as a purchase to restore.
            if (history.contains(context.packageName)) {
                // The email falls back to an empty string when none is stored. The time is the
                // current moment in the device's time zone, written as yyyy-MM-dd HH:mm:ss with
                // Locale.US so that digits and layout do not follow the user's locale.
                restorePurchaseViewModel.addSubscription(
                    AppPreferences.email ?: "",
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()),
                    context.getString(R.string.app_name_server)
                )
                context.makeLongToast(context.getString(R.string.new_subscription_has_been_added))
            } else {
                context.makeLongToast(context.getString(R.string.you_are_not_subscribed))
            }
        }
    }

    BackgroundImage()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalDim.current.dimens_16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.NAVIGATION_RESTORE_PURCHASE),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = LocalDim.current.font_size_20,
            textAlign = TextAlign.Center
        )
        // Acts as the button. clickableSingle is disabled while loading, so a second sign-in
        // cannot start during a pending token or history request.
        Box(
            modifier = Modifier
                .padding(top = LocalDim.current.dimens_16)
                .fillMaxWidth()
                .height(56.dp)
                .background(primaryBright)
                .clickableSingle(enabled = !isLoading.value) { restore(context, signInLauncher::launch) },
            contentAlignment = Alignment.Center,
            content = `ComposableSingletons$RestorePurchaseKt`.lambda_1
        )
        if (isLoading.value) CircularProgressIndicator(Modifier.padding(LocalDim.current.dimens_16), color = Color.White)
    }
}

/**
 * Receives the launcher's launch function as a plain lambda; nothing is launched unless the user
 * is logged in.
 */
private fun restore(context: Context, launch: (android.content.Intent) -> Unit) {
    // A restored purchase is added to the logged-in account
    if (!AppPreferences.isUserLogged) {
        context.makeLongToast(context.getString(R.string.login_title))
        return
    }
    // The sign-in asks for the email and for the same Play scope that the launcher callback later
    // requests a token for.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestScopes(Scope(PLAY_SCOPE))
        .build()
    launch(GoogleSignIn.getClient(context.findActivity(), gso).signInIntent)
}
