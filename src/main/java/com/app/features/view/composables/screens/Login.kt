/*
 * Renders the email and password login screen of the start navigation graph and hands the real
 * sign-in work to a LoginViewModel that is shared at activity scope. Typed text lives in local
 * Compose state. The login button checks both values before it hides the keyboard, switches to the
 * loading layout and calls viewModel.login. One isLoading flag is shared by the button and by the
 * social sign-in listener, and while it is true the whole form is swapped for LoadingLayout.
 * System back and the top bar's back icon both leave the screen through the navigator.
 */
package com.app.features.view.composables.screens

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.closeKeyboardAndDoStart
import com.app.core.extension.buttonWord
import com.app.core.extension.findActivity
import com.app.core.extension.makeLongToast
import com.app.core.extension.onBackPressed
import com.app.features.util.AnalyticsManager
import com.app.features.util.getScreenWidthDp
import com.app.features.util.TopBarManager
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.components.GradientButton
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.components.SocialSign
import com.app.features.view.composables.components.SocialSignListener
import com.app.features.view.composables.destinations.ForgotPasswordDestination
import com.app.features.view.composables.navigation.StartNavGraph
import com.app.features.viewModel.LoginViewModel
import com.app.ui.theme.primaryBright
import com.app.ui.theme.purpleGradient
import com.google.firebase.messaging.FirebaseMessaging
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

/**
 * Login screen composable. It is stateless toward its caller apart from the navigator, which it
 * uses for back, for the forgot-password link and, through the system back handler, for popping
 * the stack.
 */
@StartNavGraph
@Composable
fun Login(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The view model store is the hosting activity, not this destination, so every screen in that
    // activity gets the same LoginViewModel instance. The `as` cast throws at runtime if
    // findActivity's result is not a ViewModelStoreOwner.
    val viewModel = viewModel<LoginViewModel>(LocalContext.current.findActivity() as ViewModelStoreOwner)

    // Each field keeps two states that onValueChange always sets to the same string. The
    // ...TextField state feeds the TextField's value, and the ...Text state is what the login
    // button validates and sends.
    val emailTextField = remember { mutableStateOf("") }
    val emailText = remember { mutableStateOf("") }
    val passwordTextField = remember { mutableStateOf("") }
    val passwordText = remember { mutableStateOf("") }

    // Starts as true, so the password is masked when the screen first appears.
    val isPasswordHidden = remember { mutableStateOf(true) }
    // While true, the entire form, including the fields, is replaced by LoadingLayout. The login
    // button and the listener's showLoading set it to true; within this file it returns to false
    // only through hideLoading.
    val isLoading = remember { mutableStateOf(false) }

    val keyboardController = LocalSoftwareKeyboardController.current

    // Intercepts system back, and the pop runs as the callback passed to
    // context.closeKeyboardAndDoStart rather than directly.
    BackHandler {
        context.closeKeyboardAndDoStart { navigator.popBackStack() }
    }

    // Empty title with a back icon. The dispatcher passed along may be null, because of the safe
    // call where it is read from LocalOnBackPressedDispatcherOwner.
    TopBarManager.SetupTopBar(
        title = "",
        leftIcon = R.drawable.ic_back_primary,
        leftOnClick = { navigator.onBackPressed(backDispatcher) },
        isStartActivity = true,
    )

    // Keyed on Unit, so the page-open event fires once each time Login enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsManager.trackOpenPage("Login Page")
    }

    // The listener is remembered so SocialSign receives the same object across recompositions. It
    // captures the isLoading state holder itself, so its writes recompose this screen.
    val mListener = remember {
        object : SocialSignListener {

            override fun showLoading() {
                isLoading.value = true
            }

            override fun hideLoading() {
                isLoading.value = false
            }

            override fun navigateToMain() {
                (context.findActivity() as StartActivity).navigateToMain()
            }

            /**
             * Fetches the messaging token asynchronously; only on success is the token passed to
             * RegisterFcmTokenAction together with the shared view model and context.
             */
            override fun registerFckToken() {
                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                    RegisterFcmTokenAction(viewModel, context)(token)
                }
            }
        }
    }

    // The branch swaps the whole UI, so field text survives loading only because the remembered
    // states stay outside it.
    if (isLoading.value) {
        LoadingLayout()
    } else {
        // Scrolls vertically, and imePadding keeps the fields and button above the soft keyboard.
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(id = R.drawable.logo_splash), contentDescription = null,
                Modifier.size(113.dp)
            )

            Spacer(modifier = Modifier.height(15.dp))

            Text(
                stringResource(R.string.app_name),
                fontSize = LocalDim.current.font_size_20,
                color = primaryBright
            )

            Spacer(modifier = Modifier.height(44.dp))


            // fillMaxWidth(0.67f) of a full-width column gives the same width the login button
            // computes from the screen width.
            TextField(
                value = emailTextField.value,
                onValueChange = {
                    emailTextField.value = it
                    emailText.value = it
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                modifier = Modifier.fillMaxWidth(0.67f),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = primaryBright,
                    unfocusedIndicatorColor = primaryBright,
                ),
                textStyle = TextStyle(
                    fontSize = LocalDim.current.font_size_16,
                    textAlign = TextAlign.Center
                ),
                placeholder = {
                    Text(text = stringResource(R.string.email))
                }
            )

            Spacer(modifier = Modifier.height(8.dp))


            // Box stacks the visibility toggle over the password field, pinned to its end edge.
            Box(Modifier, Alignment.TopStart) {
                TextField(
                    value = passwordTextField.value,
                    onValueChange = {
                        passwordTextField.value = it
                        passwordText.value = it
                    },
                    visualTransformation = if (isPasswordHidden.value) PasswordVisualTransformation() else VisualTransformation.None,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password
                    ),
                    modifier = Modifier.fillMaxWidth(0.67f),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = primaryBright,
                        unfocusedIndicatorColor = primaryBright,
                    ),
                    textStyle = TextStyle(fontSize = LocalDim.current.font_size_16, textAlign = TextAlign.Center),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.password)
                        )
                    }
                )
                // Keyed on the drawable id, so flipping isPasswordHidden crossfades the icons over
                // 500 ms. For example, while hidden is true the icon is ic_password_hide with word
                // "Show". A tap sets hidden to false, which shows ic_password_show with word
                // "Hide" and turns off the password mask.
                AnimatedContent(
                    targetState = if (isPasswordHidden.value) R.drawable.ic_password_hide else R.drawable.ic_password_show,
                    transitionSpec = {
                        fadeIn(animationSpec = tween(500)).togetherWith(
                            fadeOut(
                                animationSpec = tween(500)
                            )
                        )
                    },
                    label = "showPassword",
                    modifier = Modifier
                        .size(24.dp)
                        .align(alignment = Alignment.CenterEnd),
                ) { showPasswordIcon ->
                    Image(
                        painter = painterResource(id = showPasswordIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .buttonWord(if (showPasswordIcon == R.drawable.ic_password_hide) "Show" else "Hide")
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    isPasswordHidden.apply { value = !value }
                                }
                            )
                    )
                }
            }

            Spacer(modifier = Modifier.height(26.dp))

            // Width is the screen width times 0.67. A 360 dp screen gives 241.2 dp, which matches
            // the 0.67 fraction used by the text fields.
            GradientButton(
                gradient = purpleGradient,
                modifier = Modifier
                    .width((getScreenWidthDp().times(0.67f)).dp)
                    .height(48.dp),
                onClick = {
                    if (emailText.value.isBlank() || passwordText.value.isBlank()) {
                        // isBlank rejects empty and whitespace-only input, for example "   ". In
                        // that case only a toast is shown, and neither the loading state nor the
                        // view model is touched.
                        context.makeLongToast(context.getString(R.string.email_and_password_fields_can_t_be_empty))
                    } else {
                        // The keyboard is hidden and loading is set before the call, so the form
                        // disappears at once. The typed values are sent as entered, without
                        // trimming.
                        keyboardController?.hide()
                        isLoading.value = true
                        viewModel.login(emailText.value, passwordText.value,false,context.getString(R.string.app_name_server), true)
                    }
                },
            ) {
                Text(text = stringResource(R.string.login))
            }

            Spacer(modifier = Modifier.height(23.dp))

            // Navigates to the forgot-password destination while leaving this screen's field state
            // in place.
            ClickableText(
                text = AnnotatedString(stringResource(R.string.forgot_password)),
                style = TextStyle(color = primaryBright, fontSize = LocalDim.current.font_size_14, textAlign = TextAlign.Center),
                onClick = {
                    navigator.navigate(ForgotPasswordDestination, true)
                }
            )

            Spacer(modifier = Modifier.height(44.dp))

            // SocialSign drives this screen only through mListener: the loading flag, the switch
            // to the main flow via StartActivity, and token registration.
            SocialSign(mListener)

            Spacer(modifier = Modifier
                .fillMaxHeight()
                .weight(1f))


            // zIndex(-1f) draws the waves beneath sibling content, and Crop fills the full width,
            // trimming any overflow.
            Image(
                painter = painterResource(id = R.drawable.bg_waves),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                alignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(-1f)
            )
        }
    }
}
