/*
 * Shows an email sign-up form, checks the input on the device, then passes the email and password
 * to the activity-scoped SignUpViewModel to register. While a request runs, the isLoadingVisible
 * flag replaces the whole form with LoadingLayout. The view model's success and failure LiveData
 * observers clear that flag and show a toast, and on success they navigate back. A remembered
 * SocialSignListener lets the SocialSign component use the same loading flag, open the main screen
 * through StartActivity and request the Firebase messaging token.
 */
package com.app.features.view.composables.screens

import android.util.Patterns
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.closeKeyboardAndDoStart
import com.app.core.extension.findActivity
import com.app.core.extension.makeLongToast
import com.app.core.extension.makeToast
import com.app.core.extension.onBackPressed
import com.app.features.util.TopBarManager
import com.app.features.util.getScreenWidthDp
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.components.GradientButton
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.components.SocialSign
import com.app.features.view.composables.components.SocialSignListener
import com.app.features.view.composables.navigation.StartNavGraph
import com.app.features.viewModel.LoginViewModel
import com.app.features.viewModel.SignUpViewModel
import com.app.ui.theme.primaryBright
import com.app.ui.theme.purpleGradient
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.localDim

/**
 * Destination in the start navigation graph; the navigator serves the top-bar back action, the
 * system back handler and the step back after a successful registration.
 */
@StartNavGraph
@Composable
fun SignUpWithMail(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null when no back-dispatcher owner is provided; it is passed unchanged to
    // navigator.onBackPressed in both the top bar and the success observer.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // View models are scoped to the hosting activity
    val signUpViewModel: SignUpViewModel =
        viewModel(viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner)
    // With the activity as the store owner, this screen gets the same instances as any other
    // composable in that activity that asks for these types, and their state lasts after leaving
    // this screen. findActivity must return a ViewModelStoreOwner, otherwise the cast throws.
    val loginViewModel: LoginViewModel =
        viewModel(viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner)
    // Each input keeps two copies of its text. The *TextField values feed the TextField, while
    // emailText, passwordText and confirmPasswordText are what the sign-up button checks and
    // sends; every onValueChange writes both, so they stay equal.
    var emailTextField by remember { mutableStateOf("") }
    var passwordTextField by remember { mutableStateOf("") }
    var confirmPasswordTextField by remember { mutableStateOf("") }
    var emailText by remember { mutableStateOf("") }
    var passwordText by remember { mutableStateOf("") }
    var confirmPasswordText by remember { mutableStateOf("") }
    // When true the form is replaced by LoadingLayout; the sign-up button and the social listener
    // set it, and the success and failure observers clear it.
    var isLoadingVisible by remember { mutableStateOf(false) }
    // Null when no software keyboard controller is available, hence the safe call before hide.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Empty title with a back icon; tapping the icon goes back through the navigator directly, not
    // through the BackHandler below.
    TopBarManager.SetupTopBar(
        title = "",
        leftIcon = R.drawable.ic_back_primary,
        leftOnClick = { navigator.onBackPressed(onBackPressedDispatcher) },
        isStartActivity = true
    )

    // Remembered so SocialSign gets one listener for the life of this composition; its methods
    // write isLoadingVisible through the captured state delegate, which triggers recomposition.
    val mListener = remember {
        object : SocialSignListener {
            override fun showLoading() {
                isLoadingVisible = true
            }

            override fun hideLoading() {
                isLoadingVisible = false
            }

            /**
             * The hosting activity must be a StartActivity; the cast throws otherwise.
             */
            override fun navigateToMain() {
                (context.findActivity() as StartActivity).navigateToMain()
            }

            /**
             * Requests the Firebase Cloud Messaging token asynchronously; only a successful result
             * is passed to SignUpWithMailSignUpWithMailMListenerRegisterFckTokenClosure1x1x1,
             * built with loginViewModel and context.
             */
            override fun registerFckToken() {
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener(
                        OnSuccessListener(
                            SignUpWithMailSignUpWithMailMListenerRegisterFckTokenClosure1x1x1(loginViewModel, context)
                        )
                    )
            }
        }
    }

    // Keyed on lifecycleOwner, so the success observer is added once and removed on dispose or
    // when the owner changes, not on every recomposition.
    DisposableEffect(lifecycleOwner) {
        // The Boolean value is not read, so any emission counts as success.
        val successObserver = Observer<Boolean> {
            isLoadingVisible = false
            context.makeToast(context.getString(R.string.REGISTER_SUCCESSFUL))
            // Leaves this screen, so the user lands on the previous destination.
            navigator.onBackPressed(onBackPressedDispatcher)
        }
        signUpViewModel.success.observe(lifecycleOwner, successObserver)
        onDispose { signUpViewModel.success.removeObserver(successObserver) }
    }
    signUpViewModel.failure.observe(lifecycleOwner, Observer { failure ->
        isLoadingVisible = false
        when (failure) {
            is Failure.NetworkConnection -> {
                mListener.hideLoading()
                context.makeToast(context.getString(R.string.a_network_error_occurred))
                // LiveData replays its latest value to new observers, so writing Failure.None back
                // keeps this error from being shown again. The None emission that follows falls
                // into the no-op branch below. For example, a ServerFailure shows its toast once,
                // and then None arrives and nothing happens.
                signUpViewModel.failure.value = Failure.None
            }
            is Failure.ServerFailure -> {
                mListener.hideLoading()
                // Shows the failure's own message text as it is.
                context.makeToast(failure.message)
                signUpViewModel.failure.value = Failure.None
            }
            is Failure.None -> Unit
            else -> {
                // Any other Failure subtype gets the generic error text.
                mListener.hideLoading()
                context.makeToast(context.getString(R.string.an_error_has_occurred))
                signUpViewModel.failure.value = Failure.None
            }
        }
    })

    BackHandler(true) {
        // Enabled unconditionally, so system back always runs this handler instead of the default
        // dispatcher behaviour; it calls context.closeKeyboardAndDoStart with
        // SignUpWithMailSignUpWithMailClosure3x1 built from the navigator.
        context.closeKeyboardAndDoStart(SignUpWithMailSignUpWithMailClosure3x1(navigator))
    }

    // The loader and the form never show together. While loading, the form and its scroll position
    // leave composition, but the field text survives because it is remembered above this branch.
    if (isLoadingVisible) {
        LoadingLayout()
    } else {
        // verticalScroll together with imePadding keeps the lower fields and the button reachable
        // while the keyboard is open.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.logo_splash),
                contentDescription = null,
                modifier = Modifier.size(122.dp)
            )

            Spacer(modifier = Modifier.height(15.dp))

            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier,
                fontSize = localDim.current.font_size_20,
                color = primaryBright
            )

            Spacer(modifier = Modifier.height(38.dp))

            Text(text = stringResource(R.string.please_enter_your_details),
                modifier = Modifier,
                fontSize = localDim.current.font_size_15,
                color = primaryBright)

            Spacer(modifier = Modifier.height(44.dp))

            // E-Posta TextField
            TextField(
                value = emailTextField,
                onValueChange = {
                    emailTextField = it
                    emailText = it
                },
                modifier = Modifier
                    .fillMaxWidth(0.67f),
                placeholder = { Text(text = stringResource(R.string.email)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = primaryBright,
                    unfocusedIndicatorColor = primaryBright
                ),
                textStyle = TextStyle(
                    textAlign = TextAlign.Center,
                    fontSize = localDim.current.font_size_16
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Masked with PasswordVisualTransformation; the confirm field below is set up the same
            // way and must hold the identical string for the button to go on.
            TextField(
                value = passwordTextField,
                onValueChange = {
                    passwordTextField = it
                    passwordText = it
                },
                modifier = Modifier
                    .fillMaxWidth(0.67f),
                placeholder = { Text(text = stringResource(R.string.password)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = primaryBright,
                    unfocusedIndicatorColor = primaryBright
                ),
                textStyle = TextStyle(
                    textAlign = TextAlign.Center,
                    fontSize = localDim.current.font_size_16
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            TextField(
                value = confirmPasswordTextField,
                onValueChange = {
                    confirmPasswordTextField = it
                    confirmPasswordText = it
                },
                modifier = Modifier
                    .fillMaxWidth(0.67f),
                placeholder = { Text(text = stringResource(R.string.confirm_password)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = primaryBright,
                    unfocusedIndicatorColor = primaryBright
                ),
                textStyle = TextStyle(
                    textAlign = TextAlign.Center,
                    fontSize = localDim.current.font_size_16
                )
            )

            Spacer(modifier = Modifier.height(29.dp))

            // The width is 67% of the screen width in dp, to line up with the fields'
            // fillMaxWidth(0.67f); on a 360 dp wide screen that is 241.2 dp.
            GradientButton(
                gradient = purpleGradient,
                modifier = Modifier
                    .width((getScreenWidthDp() * 0.67f).dp)
                    .height(48.dp),
                onClick = {
                    if (emailText.isBlank() || passwordText.isBlank() || confirmPasswordText.isBlank()) {
                        // Checks run in order and stop at the first failure: blank fields, then
                        // password mismatch, then email format. isBlank also rejects
                        // whitespace-only input, so a password of three spaces shows this toast.
                        context.makeLongToast(context.getString(R.string.EMAIL_PASS_EMPTY))
                    } else {
                        // The comparison is exact and case-sensitive: "Abc1" against "abc1" stops
                        // here even with a valid email, because the email check comes later.
                        if (passwordText != confirmPasswordText) {
                            context.makeLongToast(context.getString(R.string.PASSWORD_CONF_FAIL))
                        } else {
                            if (!Patterns.EMAIL_ADDRESS.matcher(emailText)
                                    .matches()
                            ) {
                                context.makeLongToast(context.getString(R.string.EMAIL_NOT_VALID))
                            } else {
                                // Hides the keyboard before the loader replaces the form.
                                keyboardController?.hide()
                                isLoadingVisible = true
                                // Sends the untrimmed text; the outcome arrives only through the
                                // success and failure observers above.
                                signUpViewModel.register(emailText, passwordText)
                            }
                        }
                    }

                },
                content = { Text(text = stringResource(R.string.sign_up)) }
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Receives the remembered listener, and through it uses this screen's loading flag and
            // navigation.
            SocialSign(mListener)

            Spacer(modifier = Modifier.height(16.dp))
        }
    }


}
