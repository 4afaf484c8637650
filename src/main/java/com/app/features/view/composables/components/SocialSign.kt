/*
 * Renders a "continue with" heading and three round icon buttons that start Facebook, Apple or
 * Google sign-in, then turns each provider's result into a LoginViewModel login call while
 * reporting progress through SocialSignListener. On first composition it copies an already loaded
 * purchase item into the login view model and registers observers on login and billing LiveData,
 * all bound to the composition's lifecycle owner. Facebook results go through a CallbackManager to
 * a Graph "me" request for the email. When the facebookToken observer raises the dialog flag, an
 * email prompt sends the typed address with the stored token. Apple sign-in runs in a WebView
 * dialog that reads the redirect page through a JavaScript interface, and Google sign-in uses an
 * activity-result launcher.
 */
package com.app.features.view.composables.components

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.clickableSingle
import com.app.core.extension.buttonWord
import com.app.core.extension.findActivity
import com.app.core.extension.makeLongToast
import com.app.features.util.AppPreferences
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.dialogs.RenamePlaylistDialog
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.LoginViewModel
import com.app.ui.theme.primaryBright
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import java.util.UUID
import org.json.JSONObject
import com.app.ui.theme.LocalDim

@Composable
fun SocialSign(
    mListener: SocialSignListener,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current
    // Both view models are scoped to the hosting activity, not to this composable, so the same
    // instances are shared with that activity's other screens and outlive recomposition;
    // findActivity's result must implement ViewModelStoreOwner or the cast throws.
    val loginViewModel = viewModel<LoginViewModel>(context.findActivity() as ViewModelStoreOwner)
    val billingViewModel = viewModel<BillingViewModel>(context.findActivity() as ViewModelStoreOwner)

    // A plain local, not remembered, so it only holds the manager created by the latest Facebook
    // tap within the current composition pass.
    var callbackManager: CallbackManager? = null
    // Keeps the last typed email so the prompt reopens with it after a rejected entry.
    val emailInput = remember { mutableStateOf("") }
    val showAlertDialog = remember { mutableStateOf(false) }
    // Shared with the purchase and billing error observers, and the same flag autoLogin checks
    // before it runs.
    val isLogging = remember { mutableStateOf(false) }
    // Carries the Facebook token from the facebookToken observer to the email dialog, whose
    // confirm sends it with the typed address.
    val token = remember { mutableStateOf("") }

    // The launcher has to be created during composition; every result, including a cancelled one,
    // is parsed into a task and handed to googleSignIn, where a failed task throws ApiException.
    val googleSignLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            googleSignIn(task, mListener, loginViewModel, context)
        }
    )

    // The Unit key makes this run once per entry into composition; the observers are tied to
    // lifecycleOwner, so they are removed when that owner is destroyed, not when this composable
    // leaves.
    LaunchedEffect(key1 = Unit) {
        // Runs before the observers are attached, so purchases loaded earlier are already on
        // loginViewModel when a login response arrives.
        initPurchaseItem(billingViewModel, loginViewModel)
        loginViewModel.apply {
            // Each observer is its own closure class built from the state and objects passed here;
            // none of the LiveData handling happens inline in this composable.
            loginResponse.observe(lifecycleOwner, Observer(SocialSignSocialSignClosure1x1x1(this, mListener, loginViewModel, context, billingViewModel)))
            facebookToken.observe(lifecycleOwner, Observer(SocialSignSocialSignClosure1x1x2(token, showAlertDialog)))
            failure.observe(lifecycleOwner, Observer(SocialSignSocialSignClosure1x1x3(mListener, context, this)))
            billingViewModel.apply {
                purchasesLoaded.observe(lifecycleOwner, Observer(SocialSignSocialSignClosure1x1x4x1(loginViewModel, this, mListener, context, isLogging)))
                billingError.observe(lifecycleOwner, Observer(SocialSignSocialSignClosure1x1x4x2(this, context, billingViewModel, mListener, loginViewModel, isLogging)))
            }
        }
    }

    // Reuses RenamePlaylistDialog as a one-field prompt for the email the Facebook login needs.
    if (showAlertDialog.value) {
        RenamePlaylistDialog(
            titleText = stringResource(id = com.app.R.string.facebook_login),
            currentName = emailInput.value,
            setShowDialog = { showAlertDialog.value = it },
            onConfirm = {
                emailInput.value = it
                if (!it.isEmailValid()) {
                    // An invalid address stops here, before any loading indicator or network call;
                    // the typed value is already saved in emailInput.
                    context.makeLongToast(context.getString(com.app.R.string.email_must_be_valid))
                    return@RenamePlaylistDialog
                }
                mListener.showLoading()
                loginViewModel.loginWithFacebook(
                    it,
                    token.value,
                    context.getString(R.string.app_name_server),
                    true
                )
            },
            onCancel = {
                context.makeLongToast(context.getString(com.app.R.string.login_failed))
            }
        )
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            fontSize = LocalDim.current.font_size_18,
            letterSpacing = (-0.01).sp,
            lineHeight = 23.sp,
            color = primaryBright,
            text = stringResource(id = com.app.R.string.continue_with),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(13.dp))
        //Social Buttons
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_facebook),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(44.dp)
                    .buttonWord("Facebook")
                    .clickableSingle {
                        // Each tap creates a new CallbackManager and registers a new callback on
                        // the LoginManager singleton before starting the login.
                        callbackManager =
                            getFacebookCallbackManager(context, mListener, loginViewModel)
                        loginWithFacebook(context, callbackManager)
                    }
                    .clip(CircleShape)
                    .background(Color.White),
                alignment = Alignment.Center
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_apple),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(44.dp)
                    .buttonWord("Apple")
                    .clickableSingle {
                        loginWithApple(mListener, context, loginViewModel)
                    }
                    .clip(CircleShape)
                    .background(Color.White),
                alignment = Alignment.Center
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_google),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(44.dp)
                    .buttonWord("Google")
                    .clickableSingle {
                        loginWithGoogle(context, googleSignLauncher)
                    }
                    .clip(CircleShape)
                    .background(Color.White),
                alignment = Alignment.Center
            )
        }
    }
}

/**
 * Acts only when a previous login was saved. Facebook users reuse a still-valid access token
 * through the Graph request, or restart the Facebook login when the token is missing or expired.
 * Form users log in again with the stored email and password, with null values sent as empty
 * strings.
 */
internal fun autoLogin(
    mListener: SocialSignListener,
    loginViewModel: LoginViewModel,
    context: Context,
    isLogging: MutableState<Boolean>
) {
    // Nothing in this function sets the flag back to false, so a second call returns here at once.
    if (isLogging.value) return
    isLogging.value = true
    if (AppPreferences.isUserLogged()) {
        mListener.showLoading()
        if (AppPreferences.isUserLoggedWithFacebook) {
            //AutoLogin Social
            val accessToken = AccessToken.getCurrentAccessToken()
            // Created before the token check, so a CallbackManager is registered even when the
            // valid-token branch never uses it.
            val mCallbackManager: CallbackManager? =
                getFacebookCallbackManager(context, mListener, loginViewModel)
            if ((accessToken == null || accessToken.isExpired)) {
                loginWithFacebook(context, mCallbackManager)
            } else {
                facebookGraphRequest(accessToken, context, mListener, loginViewModel)
            }
        } else {
            //AutoLogin Form
            loginViewModel.login(
                AppPreferences.getEmail().orEmpty(),
                AppPreferences.pass.orEmpty(),
                true,
                context.getString(R.string.app_name_server)
            )
        }
    }
}

/**
 * Copies the purchase item only when purchasesLoaded is already true; a null or false value leaves
 * loginViewModel.purchaseItem as it was.
 */
private fun initPurchaseItem(
    billingViewModel: BillingViewModel,
    loginViewModel: LoginViewModel
) {
    if (billingViewModel.purchasesLoaded.value == true) {
        loginViewModel.purchaseItem = billingViewModel.findPurchaseItem()
    }
}

private fun String.isEmailValid(): Boolean {
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}


/**
 * Maps a numeric server result code to a localized message. For example, 9 gives the
 * no-account-for-that-email text. Codes 18 to 23 and any other unlisted value return an empty
 * string, so callers get no message for them.
 */
internal fun errorDecode(errorCode: Int, context: Context): String {
    return when (errorCode) {
        1 -> context.getString(com.app.R.string.register_successful)
        2 -> context.getString(com.app.R.string.error_creating_account)
        3 -> context.getString(com.app.R.string.login_successful)
        4 -> context.getString(com.app.R.string.error_logging_in)
        5 -> context.getString(com.app.R.string.email_already_in_use)
        6 -> context.getString(com.app.R.string.unauthorized_access)
        7 -> context.getString(com.app.R.string.subscription_invalid_or_expired)
        8 -> context.getString(com.app.R.string.invalid_password)
        9 -> context.getString(com.app.R.string.no_account_with_that_email_address)
        10 -> context.getString(com.app.R.string.new_subscription_has_been_added)
        11 -> context.getString(com.app.R.string.could_not_add_a_subscription)
        12 -> context.getString(com.app.R.string.guid_has_been_created)
        13 -> context.getString(com.app.R.string.could_not_create_a_guid)
        14 -> context.getString(com.app.R.string.successfully_changed_password)
        15 -> context.getString(com.app.R.string.error_changing_password)
        16 -> context.getString(com.app.R.string.email_has_been_sent_to_your_e_mail_address)
        17 -> context.getString(com.app.R.string.email_could_not_be_sent)
        24 -> context.getString(com.app.R.string.server_error)
        25 -> context.getString(R.string.social_need_email_address)
        else -> ""
    }
}

/**
 * Stores the token the email dialog will send, then sets the flag that SocialSign checks to show
 * that dialog.
 */
internal fun enterEmail(
    token: MutableState<String>,
    tokenString: String,
    showAlertDialog: MutableState<Boolean>
) {
    token.value = tokenString
    showAlertDialog.value = true
}

/**
 * Sends a Graph "me" request. On success with a live, unexpired token it logs in with the returned
 * email (empty if absent) and passes false as the last argument, where the email dialog passes
 * true. Any error or missing or expired token clears both saved login flags, so autoLogin takes no
 * Facebook path next time.
 */
private fun facebookGraphRequest(
    accessToken: AccessToken?,
    context: Context,
    mListener: SocialSignListener,
    loginViewModel: LoginViewModel,
) {
    val request = GraphRequest.newMeRequest(
        accessToken
    ) { `object`: JSONObject?, response: GraphResponse? ->
        if (response?.error == null && accessToken != null && !accessToken.isExpired) {
            mListener.showLoading()
            loginViewModel.loginWithFacebook(
                `object`?.optString("email").orEmpty(),
                accessToken.token,
                context.getString(R.string.app_name_server),
                false
            )
        } else {
            AppPreferences.isUserLogged = false
            AppPreferences.isUserLoggedWithFacebook = false
        }
    }
    // Limits the "me" request to the email field, the only value read in the callback.
    val parameters = Bundle()
    parameters.putString("fields", "email")
    request.parameters = parameters
    // Returns immediately; the lambda above runs later, when the Graph response arrives.
    request.executeAsync()
}

/**
 * Success forwards the new access token to facebookGraphRequest, cancel hides the loading
 * indicator, and error shows the exception text before hiding it. The manager is always returned,
 * even though the type is nullable.
 */
private fun getFacebookCallbackManager(
    context: Context,
    mListener: SocialSignListener,
    loginViewModel: LoginViewModel,
): CallbackManager? {
    val mCallbackManager = CallbackManager.Factory.create()
    LoginManager.getInstance()
        .registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                facebookGraphRequest(
                    loginResult.accessToken,
                    context,
                    mListener,
                    loginViewModel
                )
            }

            override fun onCancel() {
                mListener.hideLoading()
            }

            override fun onError(exception: FacebookException) {
                context.makeLongToast(exception.toString())
                mListener.hideLoading()
            }
        })
    return mCallbackManager
}

private fun loginWithFacebook(context: Context, mCallbackManager: CallbackManager?) {
    // Logging out first drops any cached Facebook session, so the login flow runs again and
    // onSuccess receives a new token.
    LoginManager.getInstance().logOut()
    // With a null manager no login is started, although the logout above has already happened.
    mCallbackManager?.let {
        // The activity must implement ActivityResultRegistryOwner; only the email read permission
        // is requested.
        LoginManager.getInstance().logInWithReadPermissions(
            context.findActivity() as ActivityResultRegistryOwner,
            mCallbackManager,
            listOf("email")
        )
    }
}

/**
 * Shows loading and opens a Dialog holding a WebView on Apple's authorization page. The JavaScript
 * interface is registered under the name HtmlViewer, and the WebViewClient watches for the
 * configured redirect to hand the page's HTML to that interface.
 */
private fun loginWithApple(
    mListener: SocialSignListener,
    context: Context,
    loginViewModel: LoginViewModel,
) {
    mListener.showLoading()
    val clientId = context.getString(R.string.apple_client_id)
    val redirectUri = context.getString(R.string.apple_redirect_uri)
    // Built by plain concatenation: the client id and redirect uri go in unencoded, and each
    // attempt gets a new random UUID as its state value.
    val authUrl =
        "https://appleid.apple.com/auth/authorize?response_type=code%20id_token&v=1.1.6&response_mode=form_post&client_id=" +
                clientId + "&scope=name%20email&state=" + UUID.randomUUID() +
                "&redirect_uri=" + redirectUri
    val appleDialog = Dialog(context)
    val wv = WebView(context)
    wv.isVerticalScrollBarEnabled = false
    wv.isHorizontalScrollBarEnabled = false
    // Needed for the script injected in onPageFinished, which calls the HtmlViewer interface.
    wv.settings.javaScriptEnabled = true
    wv.addJavascriptInterface(
        MyJavaScriptInterface(loginViewModel, context, mListener),
        "HtmlViewer"
    )
    wv.webViewClient = object : WebViewClient() {
        override fun onLoadResource(view: WebView?, url: String?) {
            // An exact string match on the redirect closes the dialog as soon as that page starts
            // loading resources, while the WebView object still finishes the page.
            if (url == redirectUri)
                appleDialog.dismiss()
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (url == redirectUri) {
                mListener.showLoading()
                // Passes the redirect page's body HTML to getTokenFromHTML on the interface, which
                // was built with loginViewModel, context and the listener.
                view?.loadUrl("javascript:window.HtmlViewer.getTokenFromHTML(document.getElementsByTagName('body')[0].innerHTML);")
            } else {
                // Any other page hides the indicator shown on tap, so it clears once Apple's page
                // is visible.
                mListener.hideLoading()
            }
            super.onPageFinished(view, url)
            // After every page load the WebView height is set to 90% of the visible window height;
            // a 2000-pixel visible frame gives 1800, stored in the value named width.
            val display = Rect()
            context.findActivity().window.decorView.getWindowVisibleDisplayFrame(display)
            val width = (display.height() * 0.9f).toInt()

            val layoutParams = view?.layoutParams
            layoutParams?.height = width
            view?.layoutParams = layoutParams
        }
    }
    wv.loadUrl(authUrl)
    appleDialog.setContentView(wv)
    appleDialog.show()
}

private fun loginWithGoogle(
    context: Context,
    signLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // Uses the same client id for the ID token and the server auth code, and also asks for the
    // email.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(context.getString(R.string.google_client_id))
        .requestServerAuthCode(context.getString(R.string.google_client_id))
        .requestEmail()
        .build()
    // The context's activity must be StartActivity, or this cast throws.
    val googleSignInClient: GoogleSignInClient =
        GoogleSignIn.getClient(context.findActivity() as StartActivity, gso)
    val intent: Intent = googleSignInClient.signInIntent
    signLauncher.launch(intent)
}

/**
 * getResult throws ApiException for a failed or cancelled sign-in; the catch shows a toast, and no
 * loading or login call starts. On success, a null account or field is sent as an empty string,
 * and the server auth code goes to the login call instead of the ID token.
 */
private fun googleSignIn(
    completedTask: Task<GoogleSignInAccount>,
    mListener: SocialSignListener,
    loginViewModel: LoginViewModel,
    context: Context
) {
    try {
        val googleSignInAccount: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
        mListener.showLoading()
        loginViewModel.loginWithGoogle(
            (googleSignInAccount?.email ?: "").toString(),
            (googleSignInAccount?.serverAuthCode ?: "").toString(),
            context.getString(R.string.app_name_server)
        )
    } catch (e: ApiException) {
        context.makeLongToast(context.getString(R.string.google_sign_error))
        e.printStackTrace()
    }
}
