/*
 * Shows a support form where the user enters an email and a message and sends them, with device
 * details, through a view model scoped to the host activity. Typed text goes into two sets of
 * state: delegated vars that drive the fields, and MutableState holders that the send button and
 * the result observers read. A one-time effect fills a stored email, registers the success and
 * failure observers and logs the page open. A loading flag swaps the whole form for a loading
 * layout between the send and the observers' handling of the result.
 */
package com.app.features.view.composables.screens

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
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
import com.app.core.extension.findActivity
import com.app.core.extension.makeToast
import com.app.core.extension.onBackPressed
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.SupportViewModel
import com.app.ui.theme.primaryBright
import com.app.ui.theme.white30
import com.app.ui.theme.white50
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import com.app.ui.theme.Dimensions
import com.app.ui.theme.LocalDim

@MainNavGraph
@Composable
fun Support(
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    val viewLifecycleOwner = LocalLifecycleOwner.current
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The activity is the store owner, so this view model is shared with any other screen that
    // asks the same owner and outlives this destination. The `as` cast throws ClassCastException
    // if the activity found is not a ViewModelStoreOwner.
    val supportViewModel: SupportViewModel = viewModel(LocalContext.current.findActivity() as ViewModelStoreOwner)

    /*TextField States*/
    var emailTextField by remember { mutableStateOf("") }
    // Each field keeps two states: the delegated var redraws the field, while the holders below
    // are passed as objects to the observer closures and the click lambda, which a delegated var
    // cannot be.
    var messageTextField by remember { mutableStateOf("") }

    val emailText = remember { mutableStateOf("") }
    val messageText = remember { mutableStateOf("") }

    // These remember calls sit above the loading branch, so the typed text survives while
    // LoadingLayout is shown and reappears afterwards.
    val isLoadingVisible = remember { mutableStateOf(false) }
    // True only when a non-blank email was already stored; the email field is then read-only.
    var isEmailEnabled by remember { mutableStateOf(false) }

    // Always enabled, so system back pops the navigator here instead of reaching any handler
    // further down the dispatcher.
    BackHandler(true) {
        navigator.popBackStack()
    }

    TopBarManager.SetupTopBar(
        title = context.getString(R.string.support),
        leftIcon = R.drawable.ic_back,
        leftOnClick = { navigator.onBackPressed(onBackPressedDispatcher) }
    )

    // Keyed on Unit, this runs when Support enters composition and is not rerun by recomposition.
    LaunchedEffect(Unit) {
        isEmailEnabled = !AppPreferences.getEmail().isNullOrBlank()
        if (isEmailEnabled) emailTextField = AppPreferences.getEmail()!!.also { emailText.value = it }
        // The success observer receives the context, both text holders, the view model and the
        // loading flag, and is tied to the lifecycle owner read at composition.
        supportViewModel.sendSupportSuccess.observe(
            viewLifecycleOwner,
            SupportSamAndroidxLifecycleObserverClosure0(
                SupportSupportClosure3x1x1(context, emailText, messageText, supportViewModel, isLoadingVisible)
            )
        )
        // The failure observer gets only the context and the loading flag; nothing else in this
        // file sets that flag back to false.
        supportViewModel.failure.observe(
            viewLifecycleOwner,
            SupportSamAndroidxLifecycleObserverClosure0(SupportSupportClosure3x1x2(context, isLoadingVisible))
        )
        AnalyticsManager.trackOpenPage("Support")
    }

    // While loading, the form and send button are not composed at all, so no second send can be
    // tapped.
    if (isLoadingVisible.value) {
        LoadingLayout()
    } else {
        // imePadding shrinks the box when the keyboard opens, keeping the bottom-aligned send
        // button above it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
        ) {
            BackgroundImage()

            /*Main Content View*/
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
                    .align(Alignment.TopCenter)
            ) {
                // The header is four resources joined with no separator, so any spaces between the
                // parts must come from the resource text itself.
                Spacer(modifier = Modifier.height(32.dp))

                // Header Text
                Text(
                    text = stringResource(R.string.we_d_love_to_get_feedback_from_you_on_our_app_please_let) +
                            stringResource(R.string.us_know_how_to_make) +
                            stringResource(R.string.app_name) +
                            stringResource(R.string.better_for_you),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_24,
                    fontWeight = FontWeight.Bold
                )

                // Both edits update the view state and the holder together; updating only one
                // would leave the send check reading stale text.
                Spacer(modifier = Modifier.height(32.dp))

                // Email TextField
                TextField(
                    value = emailTextField,
                    onValueChange = {
                        emailTextField = it
                        emailText.value = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = isEmailEnabled,
                    textStyle = TextStyle(
                        fontSize = LocalDim.current.font_size_20,
                        textAlign = TextAlign.Center
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.enter_email_capital),
                            modifier = Modifier.fillMaxWidth(),
                            color = white50,
                            fontSize = LocalDim.current.font_size_20,
                            textAlign = TextAlign.Center
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.White,
                        unfocusedIndicatorColor = Color.White,
                    )
                )

                // The message field has no built-in placeholder, so the decoration box draws one
                // and adds the border and padding.
                Spacer(modifier = Modifier.height(32.dp))

                // Message BasicTextField
                BasicTextField(
                    value = messageTextField,
                    onValueChange = {
                        messageTextField = it
                        messageText.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = LocalDim.current.dimens_101)
                        .border(
                            Dimensions.HAIRLINE,
                            white30,
                            RoundedCornerShape(LocalDim.current.dimens_8)
                        ),
                    textStyle = LocalTextStyle.current.copy(
                        color = Color.White,
                        fontSize = LocalDim.current.font_size_16
                    ),
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier.padding(LocalDim.current.dimens_12)) {
                            // The hint shows only while the message is empty; innerTextField is
                            // drawn after it in the same box, so the caret sits over the hint.
                            if (messageTextField.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.enter_message),
                                    modifier = Modifier.fillMaxWidth(),
                                    color = white50,
                                    fontSize = LocalDim.current.font_size_16,
                                    textAlign = TextAlign.Start
                                )
                            }
                            innerTextField()
                        }
                    }
                )

                // The send button is 64dp tall and overlays the column's bottom, so this 80dp gap
                // lets the last field scroll clear of it.
                Spacer(modifier = Modifier.height(80.dp))
            }

            /*Send Button*/
            Button(
                onClick = {
                    when {
                        // Email is checked first, so if both are blank only the email toast
                        // appears; the checks use the holders, not the field vars.
                        emailText.value.isBlank() -> {
                            context.makeToast(context.getString(R.string.ENTER_EMAIL))
                        }

                        messageText.value.isBlank() -> {
                            context.makeToast(context.getString(R.string.MSG_TYPE))
                        }

                        else -> {
                            // Each line is a resource label followed by a value, joined with "\n";
                            // for example a RELEASE of "14" yields the version label then "14" on
                            // the second line.
                            val deviceDetails =
                                context.getString(R.string.platform_android) + "\n" +
                                        context.getString(R.string.version) + Build.VERSION.RELEASE + "\n" +
                                        context.getString(R.string.phone_manufacturer) + Build.MANUFACTURER + "\n" +
                                        context.getString(R.string.phone_model) + Build.MODEL + "\n" +
                                        context.getString(R.string.app_version) + "2.32\n" +
                                        context.getString(R.string.app_flavor) + "sleepDeeply"

                            // The flag is set before the call so the loading layout replaces the
                            // form at once; the observers registered above handle the result.
                            isLoadingVisible.value = true
                            supportViewModel.sendSupportEmail(emailText.value, messageText.value, deviceDetails)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .align(Alignment.BottomCenter),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = primaryBright)
            ) {
                // The label is read with context.getString, like the top bar title, rather than
                // stringResource as the form text is.
                Text(
                    text = context.getString(R.string.send),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_18,
                    letterSpacing = (-0.01).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            }
        }
    }
}
