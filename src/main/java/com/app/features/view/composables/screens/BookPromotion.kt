/*
 * Shows a scrolling promotion screen for an e-book with a fixed download button over its bottom
 * edge. A tap on the button hands the context, the share action name, an activity launcher and a
 * shared flag to shareApp. When the launched activity returns, the launcher's callback sets that
 * flag back to true. The button's measured height is fed back into the scrolling column's last
 * spacer, so the text can scroll clear of the button.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.R
import com.app.core.extension.onBackPressed
import com.app.core.extension.toDp
import com.app.features.util.TopBarManager
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.view.dialog.shareApp
import com.app.ui.theme.primaryBright
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign

/**
 * The screen is registered in MainNavGraph, so the navigator passed in is the one it uses to leave
 * the screen.
 */
@MainNavGraph
@Composable
fun BookPromotion(navigator: DestinationsNavigator) {
    var context = LocalContext.current
    // This can be null when no dispatcher owner is provided; the null is passed on to
    // onBackPressed.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The flag starts as true and is created inside remember, so the same state object lives
    // across recompositions and is the one shareApp receives.
    val doneSharing = remember { mutableStateOf(true) }
    // Holds the button's height as reported by onGloballyPositioned. It is 0 until the first
    // layout, so the first frame's spacer is only 16 dp.
    var buttonHeight by remember { mutableIntStateOf(0) }

    // The result code and data are ignored. Any return from the launched activity just resets
    // doneSharing.
    val shareAppForBook = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        doneSharing.value = true
    }

    // The top bar's back icon goes through the onBackPressed extension with the dispatcher.
    TopBarManager.SetupTopBar(
        title = context.getString(R.string.e_book),
        leftIcon = R.drawable.ic_back,
        leftOnClick = { navigator.onBackPressed(onBackPressedDispatcher) }
    )
    // The system back gesture calls popBackStack directly.
    BackHandler {
        navigator.popBackStack()
    }
    // The Box stacks its children. The Button is declared after the Column, so it is drawn over
    // the Column's lower part.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The Column fills the whole Box and scrolls on its own. Because of this, content below
        // the button would stay hidden without the trailing spacer.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .align(Alignment.TopCenter)
                .background(Color.White)
        ) {
            Spacer(modifier = Modifier.height(31.dp))
            Image(
                painter = painterResource(R.drawable.eguide_power_within),
                contentDescription = null,
                modifier = Modifier
                    .width(122.dp)
                    .padding(horizontal = 16.dp)
            )
            Text(
                text = stringResource(R.string.access_book),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = primaryBright,
                fontSize = LocalDim.current.font_size_26,
                letterSpacing = (-0.01).sp
            )

            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.bookPromotion),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = primaryBright,
                fontSize = LocalDim.current.font_size_16,
                letterSpacing = (-0.01).sp
            )
            // Leaves room so the bottom button does not cover the scrolled content
            Spacer(modifier = Modifier.height((buttonHeight.toDp + 16).dp))

        }
        // Any tap calls shareApp with the launcher and flag. Anything else shareApp does with them
        // happens inside shareApp.
        Button(
            onClick = {
                shareApp(context,
                    "ACTION_SHARE_FOR_BOOK",
                    shareAppForBook,
                    doneSharing
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(65.dp)
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { coordinates ->
                    buttonHeight = coordinates.size.height
                }, shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryBright
            ), content = {


                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.DownloadforFree),
                    fontSize = LocalDim.current.font_size_18,
                    fontWeight = FontWeight.Normal,
                )
            })
    }
}

/**
 * This is a RowScope content block, the kind a Button takes. It shows the share string at full
 * width, in white, centred, with the size-20 dimension font.
 */
private val lambda1: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.share)
    val fontSize = LocalDim.current.font_size_20
    Text(
        text = text,
        fontSize = fontSize,
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
