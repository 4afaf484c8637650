/*
 * Builds the sign-up start screen and decides on entry whether to set up billing or log in
 * automatically. When the screen first enters composition, one effect styles the system bars and
 * chooses between two helpers: checkSubscription if purchases are not yet loaded, autoLogin
 * otherwise. A single remembered loading flag is shared by these helpers, the social-sign listener
 * and the login-response observer, and it switches the whole screen between LoadingLayout and the
 * form. The two view models are scoped to the host activity, and several steps cast that activity
 * to StartActivity.
 */
package com.app.features.view.composables.screens

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.observeLiveDataAsState
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.TopBarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.components.GradientButton
import com.app.features.view.composables.components.OnLifecycleEvent
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.components.SocialSign
import com.app.features.view.composables.components.SocialSignListener
import com.app.features.view.composables.destinations.LoginDestination
import com.app.features.view.composables.destinations.SignUpWithMailDestination
import com.app.features.view.composables.navigation.StartNavGraph
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.LoginViewModel
import com.app.ui.theme.primaryBright
import com.app.ui.theme.purpleGradient
import com.app.ui.theme.wavePink
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.firebase.messaging.FirebaseMessaging
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

@StartNavGraph
@Composable
fun SignUp(
    navigator: DestinationsNavigator,
) {
    val mContext = LocalContext.current
    val mActivity = mContext.findActivity()
    val systemUiController = rememberSystemUiController()
    // Passing the activity as ViewModelStoreOwner scopes both view models to the activity, so
    // other screens in the same activity that do the same get these instances and their state.
    val loginViewModel: LoginViewModel =
        viewModel(LocalContext.current.findActivity() as ViewModelStoreOwner)
    val billingViewModel: BillingViewModel =
        viewModel(LocalContext.current.findActivity() as ViewModelStoreOwner)
    // Plain remember keeps the flag across recompositions but not across configuration changes;
    // the same MutableState object is handed to the helpers and the listener, so all of them drive
    // one flag.
    val mIsLoadingVisible = remember {
        mutableStateOf(false)
    }
    val mDim = LocalDim.current

    // Called during every composition, so the top bar stays hidden with an empty title for as long
    // as this screen is shown.
    TopBarManager.SetupTopBar(title = "", isHidden = true)

    // Runs on each ON_START, including a return from the background, and clears the host's splash
    // flag; the cast fails if the host is not a StartActivity.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                (mActivity.findActivity() as StartActivity).isSplashScreen = false
            }
            else -> Unit
        }
    }
    // The loading overlay started by autoLogin or the listener only ends here, once a non-null
    // login response is observed.
    loginViewModel.loginResponse.observeLiveDataAsState {
        if (it != null)
            mIsLoadingVisible.value = false
    }

    // Keyed on Unit, so this block runs once when SignUp enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        systemUiController.setStatusBarColor(
            color = Color.White,
            darkIcons = true
        )
        systemUiController.setNavigationBarColor(
            wavePink
        )
        if (loginViewModel.netowrkHandler.isConnected)
            AppPreferences.isUserSubscribed = false
        // Purchases not loaded yet: set up billing first, otherwise log in with the stored credentials
        if (billingViewModel.purchasesLoaded.value != true) {
            // Purchases count as loaded only when the value is exactly true; both null and false
            // take this branch.
            checkSubscription(mActivity, mIsLoadingVisible,billingViewModel)
        } else {
            autoLogin(mActivity, mIsLoadingVisible, loginViewModel)
        }
        AnalyticsManager.trackOpenPage("SignUp Page")
    })


    // Remembered so the same listener object survives recomposition; SocialSign calls back into it
    // to toggle loading, open the main screen and register the token.
    val mListener = remember {
        object : SocialSignListener {
            override fun showLoading() {
                mIsLoadingVisible.value = true
            }

            override fun hideLoading() {
                mIsLoadingVisible.value = false
            }

            override fun navigateToMain() {
                (mActivity.findActivity() as StartActivity).navigateToMain()
            }

            /**
             * The token is fetched asynchronously, and only a successful result is handed on,
             * together with loginViewModel and the activity; no failure listener is attached, so a
             * failed fetch does nothing.
             */
            override fun registerFckToken() {
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    SignUpSignUpMListenerRegisterFckTokenClosure1x1x1(loginViewModel, mActivity)(token)
                }
            }
        }
    }

    // Back closes the whole host activity instead of popping the navigation stack.
    BackHandler {
        mActivity.finish()
    }
    // While the flag is true the form is not composed at all, so it is composed afresh once
    // loading ends.
    if (mIsLoadingVisible.value)
        LoadingLayout()
    else
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo takes 30% of the width, and 0.5f / 0.5f gives an aspect ratio of 1, so it
            // is square.
            Image(
                painter = painterResource(id = R.drawable.logo_splash),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.3f)
                    .aspectRatio(0.5f / 0.5f),
            )

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.app_name),
                modifier = Modifier.fillMaxWidth(),
                color = primaryBright,
                fontSize = mDim.font_size_20,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.login_title),
                fontSize = mDim.font_size_12,
                textAlign = TextAlign.Center,
                color = primaryBright,
                modifier = Modifier.padding(horizontal = 32.dp),
                letterSpacing = (-0.01).sp,
                lineHeight = 14.sp
            )

            // The weighted spacer takes all leftover height and pushes the social buttons and
            // everything below them to the bottom of the column.
            Spacer(modifier = Modifier.fillMaxHeight().weight(1f))

            SocialSign(mListener)

            // The box is half the screen width; the divider and the "or" label are both centred,
            // and the label's white background covers the middle of the line, so the line looks
            // split by the word.
            Box(
                modifier = Modifier
                    .padding(top = mDim.dimens_22)
                    .fillMaxWidth(fraction = 0.5f),
            ) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    thickness = 1.dp,
                    color = primaryBright
                )
                Text(
                    text = stringResource(id = R.string.or),
                    color = primaryBright,
                    fontSize = mDim.font_size_16,
                    modifier = Modifier
                        .background(Color.White)
                        .padding(horizontal = mDim.dimens_12)
                        .align(Alignment.Center),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,

                    )
            }


            Spacer(modifier = Modifier.height(16.dp))
            // The button column is 65% of the screen width; the email button fills it, and the
            // skip button keeps its own content width.
            Column(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.65f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The true argument is the library's onlyIfResumed flag, so a tap is ignored while
                // this entry is not resumed.
                GradientButton(
                    gradient = purpleGradient,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    onClick = {
                        navigator.navigate(SignUpWithMailDestination, true)
                    },
                ) {
                    Text(
                        text = stringResource(id = R.string.sign_up_with_email),
                        color = Color.White,
                        fontSize = mDim.font_size_16,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(mDim.dimens_16))
                // The skip button starts MainActivity directly without logging in;
                // handleHasPurchaseSubscription is called with an empty callback, so nothing here
                // waits for its result.
                Button(
                    border = BorderStroke(1.dp, primaryBright),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White
                    ),
                    shape = RoundedCornerShape(14.dp),
                    modifier = Modifier.height(45.dp),
                    onClick = {
                        loginViewModel.handleHasPurchaseSubscription { }
                        mActivity.startActivity(
                            Intent(
                                mActivity,
                                MainActivity::class.java
                            )
                        )

                    },
                ) {
                    Text(
                            text = stringResource(id = R.string.skip_to_free_option),
                    color = primaryBright,
                    fontSize = mDim.font_size_16,
                    fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))

            Box(modifier = Modifier.fillMaxWidth()) {
                // The negative zIndex draws the waves behind the login link column stacked in the
                // same box, and Crop fills the full width even if this clips the image.
                Image(
                    painter = painterResource(id = R.drawable.bg_waves),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(-1f),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )

                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The whole string is one click target, which opens the login destination.
                    ClickableText(
                        text = AnnotatedString(stringResource(id = R.string.have_an_account_login)),
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = mDim.font_size_14,
                            textAlign = TextAlign.Center
                        ), onClick = {
                            navigator.navigate(LoginDestination, true)
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
}

/**
 * Shows the loading flag, starts billing on the host activity cast to StartActivity, and resets
 * the flag as soon as initBilling returns; the cast throws if the context's activity is some other
 * type.
 */
private fun checkSubscription(
    mContext: Context,
    mIsLoadingVisible: MutableState<Boolean>,
    billingViewModel: BillingViewModel
) {
    mIsLoadingVisible.value = true
    billingViewModel.initBilling(mContext.findActivity() as StartActivity)
    mIsLoadingVisible.value = false
}

/**
 * Logs in with the stored credentials only when a user is recorded as logged in; otherwise it
 * changes nothing and the form stays visible.
 */
private fun autoLogin(
    mContext: Context,
    mIsLoadingVisible: MutableState<Boolean>,
    loginViewModel: LoginViewModel
) {
    if (AppPreferences.isUserLogged()) {
        // The flag set here stays true until the observer on loginResponse sees a non-null
        // response.
        mIsLoadingVisible.value = true
        // A null stored email or password is passed as an empty string; the third argument is
        // true, and the server-side app name comes from resources.
        loginViewModel.login(
            AppPreferences.email ?: "",
            AppPreferences.pass ?: "", true,
            mContext.getString(R.string.app_name_server))
    }
}
