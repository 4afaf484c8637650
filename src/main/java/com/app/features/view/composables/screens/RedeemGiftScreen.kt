/*
 * Collects a gift code in a text field and sends it, trimmed, to the activity-scoped
 * RedeemGiftViewModel. Its redeemGiftResponse is observed once, through a closure that receives
 * four remembered flags. Each flag shows its own dialog: success, invalid code, already redeemed,
 * or error. The invalid and already-redeemed dialogs read their message from the current response,
 * using a type check. All four dialogs close through a handler built from their flag or the
 * navigator, and both the button and a dismiss run that same handler.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.observe
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.RedeemCode
import com.app.features.viewModel.RedeemGiftViewModel
import com.app.ui.theme.disabledButtonColor
import com.app.ui.theme.primaryBright
import com.app.ui.theme.redeemGiftFieldColor
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

/**
 * Screen of the main graph. It draws the top bar, the dialogs, the background and then the form.
 */
@MainNavGraph
@Composable
fun RedeemGiftScreen(
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    // Scoping the ViewModel to the activity, not to this destination, means its instance and last
    // response outlive this screen's back-stack entry.
    val redeemGiftViewModel =
        viewModel<RedeemGiftViewModel>(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)

    // The typed code lives only in this composition. It starts empty each time the screen is
    // entered.
    val code = remember { mutableStateOf("") }
    // Each of these four flags controls one dialog below. All four are given to the observer
    // registered in the LaunchedEffect.
    val showSuccess = remember { mutableStateOf(false) }
    val showInvalid = remember { mutableStateOf(false) }
    val showRedeemed = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }

    TopBarManager.SetupTopBar(
        title = context.getString(R.string.redeem_gift_code),
        leftIcon = R.drawable.ic_back,
        leftOnClick = RedeemGiftScreenRedeemGiftScreenClosure2x1(navigator, dispatcher)
    )

    // Catches the system back press and pops the stack directly, separately from the top bar's
    // handler.
    BackHandler(true) {
        navigator.popBackStack()
    }

    // Keyed on Unit, so the observer is registered once per entry into composition and not again
    // on recomposition.
    LaunchedEffect(Unit) {
        owner.observe(
            redeemGiftViewModel.redeemGiftResponse,
            RedeemGiftScreenRedeemGiftScreenClosure3x1x1x1(showSuccess, showInvalid, showRedeemed, showError)
        )
    }

    // The response is read on every recomposition, so a dialog's message always reflects the
    // latest value.
    val response = redeemGiftViewModel.redeemGiftResponse.value
    // The success dialog's done handler is built from the navigator alone, unlike the other
    // dialogs, whose handlers take their flag and the ViewModel.
    if (showSuccess.value) {
        val onDone = RedeemGiftScreenRedeemGiftScreenClosure5x1(navigator)
        RedeemResultDialog(onDone, { ComposableSingletonsRedeemGiftScreenKtClosure.invoke(it) }, {
            Text(text = stringResource(R.string.redeem_gift_code), fontSize = LocalDim.current.font_size_20)
        }, stringResource(R.string.new_subscription_has_been_added))
    }
    // Example: if the response is RedeemCode.Invalid, its msg becomes the text. If the response is
    // any other type, the safe cast yields null and the text is empty.
    if (showInvalid.value) {
        RedeemResultDialog(
            RedeemGiftScreenRedeemGiftScreenClosure7x1(showInvalid, redeemGiftViewModel),
            { ComposableSingletonsRedeemGiftScreenKtClosure3.invoke(it) }, { ComposableSingletonsRedeemGiftScreenKtClosure2.invoke() },
            (response as? RedeemCode.Invalid)?.msg ?: ""
        )
    }
    // Same pattern as above, with the message taken only from a RedeemCode.AlreadyRedeemed
    // response.
    if (showRedeemed.value) {
        RedeemResultDialog(
            RedeemGiftScreenRedeemGiftScreenClosure10x1(showRedeemed, redeemGiftViewModel),
            { ComposableSingletonsRedeemGiftScreenKtClosure5.invoke(it) }, { ComposableSingletonsRedeemGiftScreenKtClosure4.invoke() },
            (response as? RedeemCode.AlreadyRedeemed)?.msg ?: ""
        )
    }
    // The error dialog uses AlertDialog directly, because its body is a composable rather than a
    // plain message string.
    if (showError.value) {
        val onDone = RedeemGiftScreenRedeemGiftScreenClosure13x1(showError, redeemGiftViewModel)
        // onDone serves as both the dismiss handler and the button action, so tapping outside and
        // pressing the button close the dialog the same way.
        AlertDialog(
            onDismissRequest = onDone,
            confirmButton = { RedeemDialogButton(onDone) { ComposableSingletonsRedeemGiftScreenKtClosure.invoke(it) } },
            title = { ComposableSingletonsRedeemGiftScreenKtClosure6.invoke() },
            text = { ComposableSingletonsRedeemGiftScreenKtClosure7.invoke() }
        )
    }

    // AlertDialog opens in its own window, so declaring the dialogs before the background does not
    // place them behind it.
    BackgroundImage()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalDim.current.dimens_16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every keystroke is written to code, which also drives the button's enabled state.
        // Transparent indicator colors remove the underline, and one container color is used
        // whether or not the field has focus.
        TextField(
            value = code.value,
            onValueChange = { code.value = it },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = Color.White, fontSize = LocalDim.current.font_size_20, textAlign = TextAlign.Center),
            placeholder = {
                Text(
                    text = stringResource(R.string.redeem_gift_code),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = LocalDim.current.font_size_20,
                    textAlign = TextAlign.Center
                )
            },
            singleLine = true,
            shape = RoundedCornerShape(LocalDim.current.dimens_8),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = redeemGiftFieldColor,
                unfocusedContainerColor = redeemGiftFieldColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
        )
        Spacer(modifier = Modifier.height(LocalDim.current.dimens_16))
        // The button is enabled only when the code is not blank: "   " keeps it disabled. Input
        // such as " AB12 " is sent as "AB12", together with the app_name_server string.
        Button(
            onClick = {
                redeemGiftViewModel.redeemGift(code.value.trim(), context.getString(R.string.app_name_server))
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = code.value.isNotBlank(),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = primaryBright, disabledContainerColor = disabledButtonColor)
        ) {
            Text(text = stringResource(R.string.redeem_gift_code), color = Color.White, fontSize = LocalDim.current.font_size_18)
        }
    }
}

/**
 * Wraps AlertDialog for the result dialogs. Dismissing and the confirm button both call onDone,
 * and the message is drawn as plain text.
 */
@Composable
private fun RedeemResultDialog(
    onDone: () -> Unit,
    buttonContent: @Composable (RowScope) -> Unit,
    title: @Composable () -> Unit,
    text: String
) {
    AlertDialog(
        onDismissRequest = onDone,
        confirmButton = { RedeemDialogButton(onDone, buttonContent) },
        title = title,
        text = { Text(text = text, fontSize = LocalDim.current.font_size_15) }
    )
}

/**
 * A button with a transparent container and 12dp horizontal padding. The caller's content runs in
 * the Button's RowScope.
 */
@Composable
private fun RedeemDialogButton(onClick: () -> Unit, content: @Composable (RowScope) -> Unit) {
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
        content = content
    )
}
