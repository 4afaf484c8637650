/*
 * Composable screen that collects an email address and asks a view model to send a password reset
 * mail. The view model is scoped to the hosting activity, and its responseData and failure streams
 * are observed from a LaunchedEffect; each emission clears the loading flag before handing the
 * value to ForgotPasswordResponseAction or ForgotPasswordFailureAction. The isLoading state swaps
 * the whole form for LoadingLayout: the confirm button sets it true before calling
 * sendForgotPasswordMail, and either observer sets it back. Back presses from the system and from
 * the top bar's left icon both lead out of the screen.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.app.R
import com.app.core.extension.closeKeyboardAndDoStart
import com.app.core.extension.findActivity
import com.app.core.extension.makeLongToast
import com.app.core.extension.onBackPressed
import com.app.features.util.AnalyticsManager
import com.app.features.util.TopBarManager
import com.app.features.util.screenWidthDp
import com.app.features.view.composables.components.GradientButton
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.navigation.StartNavGraph
import com.app.features.viewModel.ForgotPasswordViewModel
import com.app.ui.theme.helveticanueFontFamily
import com.app.ui.theme.primaryBright
import com.app.ui.theme.purpleGradient
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import com.app.ui.theme.LocalDim

/**
 * Registered in StartNavGraph; navigator is used to pop the stack on back and is also handed to
 * the response action.
 */
@StartNavGraph
@Destination
@Composable
fun ForgotPassword(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val onBackPressDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val backDispatcher = onBackPressDispatcherOwner?.onBackPressedDispatcher
    // Resolved from the current context so the view model below can be scoped to the activity
    // rather than to this destination.
    val activity = LocalContext.current.findActivity()

    // The cast requires the activity to implement ViewModelStoreOwner, otherwise it throws
    // ClassCastException; any screen in the same activity that requests this view model type gets
    // the same instance.
    val viewModel =
        viewModel<ForgotPasswordViewModel>(viewModelStoreOwner = activity as ViewModelStoreOwner)

    // Shared with both observers and passed into both actions, so code outside this function can
    // also change what the screen shows.
    val isLoading = remember { mutableStateOf(false) }

    // Always enabled, so system back closes the keyboard first and only then pops this
    // destination.
    BackHandler(true) { context.closeKeyboardAndDoStart { navigator.popBackStack() } }

    // The left icon goes through the onBackPressed extension with backDispatcher, which is null
    // when no dispatcher owner is provided.
    TopBarManager.SetupTopBar(
        title = "",
        leftIcon = R.drawable.ic_back_primary,
        leftOnClick = {
            navigator.onBackPressed(backDispatcher)
        },
        isStartActivity = true,
    )

    // Keyed on Unit, so observers are added once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.apply {
            responseData.observe(lifecycleOwner) {
                isLoading.value = false
                // The keyboard is closed before the response action runs; the failure path below
                // skips that step.
                context.closeKeyboardAndDoStart { ForgotPasswordResponseAction(context, navigator, backDispatcher, isLoading)(it) }
            }
            failure.observe(lifecycleOwner) {
                isLoading.value = false
                ForgotPasswordFailureAction(context, isLoading)(it)
            }
        }
        // Tracked once per run of this effect, i.e. once per entry into composition.
        AnalyticsManager.trackOpenPage("Reset Password Page")
    }

    // Holds the text shown in the field.
    val emailState =
        remember { mutableStateOf("") }

    // Receives the same value on every keystroke and is the copy read when the button is pressed.
    val emailText =
        remember { mutableStateOf("") }


    // Both text states are remembered above this branch, so the typed email survives while the
    // form is replaced by LoadingLayout.
    if (isLoading.value) {
        LoadingLayout()
    } else {
        // Scrolling plus imePadding keeps the field and button reachable when the soft keyboard is
        // open.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
                .verticalScroll(rememberScrollState())
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // With a 113dp height and aspect ratio 1 matched against height first, the logo
            // renders as 113 by 113dp.
            Image(
                painterResource(R.drawable.logo_splash),
                contentDescription = null,
                modifier = Modifier
                    .height(113.dp)
                    .aspectRatio(1f, true)
            )
            Spacer(modifier = Modifier.height(15.dp))
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier,
                color = primaryBright,
                fontSize = LocalDim.current.font_size_20
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Width is 67% of the column, the same fraction used by the field.
                Text(
                    text = stringResource(id = R.string.we_will_send_you_a_password_reset_link_to_your_email_address),
                    modifier = Modifier.fillMaxWidth(0.67f),
                    color = primaryBright,
                    fontSize = LocalDim.current.font_size_15,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp

                )
                Spacer(modifier = Modifier.height(16.dp))
                // Single line with an email keyboard; no format check is made here, only the blank
                // check on submit.
                TextField(
                    value = emailState.value, onValueChange = {
                        emailState.value = it
                        emailText.value = it
                    },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = primaryBright,
                        unfocusedIndicatorColor = primaryBright
                    ),
                    modifier = Modifier.fillMaxWidth(0.67f),
                    placeholder = { Text(text = "") },
                    textStyle = TextStyle(
                        fontSize = LocalDim.current.font_size_16,
                        textAlign = TextAlign.Center
                    ),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Width comes from screen width rather than parent width, e.g. screenWidthDp 360
                // gives 241.2dp.
                GradientButton(
                    gradient = purpleGradient,
                    modifier = Modifier
                        .width((screenWidthDp * 0.67f).dp)
                        .height(48.dp),
                    content = {
                        Text(
                            text = stringResource(id = R.string.confirm_text),
                            fontSize = LocalDim.current.font_size_18,
                            fontFamily = helveticanueFontFamily,
                            fontWeight = FontWeight.W500,
                            color = Color.White
                        )
                    },
                    onClick = {
                        if (emailText.value.isBlank()) {
                            // isBlank is true for empty and whitespace-only input, so nothing is
                            // sent and only a toast appears; non-blank input is sent untrimmed.
                            context.makeLongToast(context.getString(R.string.enter_your_email_address))
                        } else {
                            // Set before the request so the form, including this button, leaves
                            // composition and cannot be pressed again until an observer resets it.
                            isLoading.value = true
                            // The second argument is read from the app_name_server string resource
                            // at click time.
                            viewModel.sendForgotPasswordMail(
                                emailText.value,
                                context.getString(R.string.app_name_server)
                            )
                        }
                    }
                )

                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}
