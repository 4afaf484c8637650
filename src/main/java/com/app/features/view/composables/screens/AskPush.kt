/*
 * Shows an onboarding screen that asks the user to turn on push notifications, records the answer
 * in AppPreferences.isNotificationAllowed, and then moves on to sign-up. On API 33 and above, the
 * composable holds an Accompanist permission state; its result callback, the granted-status check
 * during composition and the "Yes" button all lead to goNext. Below API 33 no runtime request is
 * made, and "Yes" goes straight on. goNext is the shared exit: it navigates to SignUpDestination
 * and clears AppPreferences.isFirstRun. Pressing back pops the stack and does not go through
 * goNext.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package com.app.features.view.composables.screens

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.R
import com.app.core.extension.scaledHeight
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.GradientButton
import com.app.features.view.composables.destinations.SignUpDestination
import com.app.features.view.composables.navigation.StartNavGraph
import com.app.ui.theme.primaryBright
import com.app.ui.theme.purpleGradient
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope

@StartNavGraph
@Composable
fun AskPush(navigator: DestinationsNavigator){
    TopBarManager.SetupTopBar(isStartActivity = true)
    // LaunchedEffect keyed on Unit runs once when the screen enters composition, so recompositions
    // do not log the page-open event again.
    LaunchedEffect(Unit) {
        AnalyticsManager.trackOpenPage("Notification Permission Page")
    }
    // Back pops the stack without touching isFirstRun or isNotificationAllowed, so leaving this
    // way records no choice.
    BackHandler(true) {
        navigator.popBackStack()
    }

    // This stays null below API 33, and buttonOkClick then skips the request branch. It is
    // recreated on each composition and captured by the "Yes" click lambda.
    var notifPermissionState: PermissionState? = null

    // POST_NOTIFICATIONS is only a runtime permission from API 33. The SDK level never changes
    // while the app runs, so rememberPermissionState is called consistently across compositions.
    if (Build.VERSION.SDK_INT >= 33) {
        // The callback receives the result of launchPermissionRequest. A denial stores false and
        // navigates at once. A grant stores true but does not navigate here; the status change
        // causes recomposition, and the isGranted check below calls goNext.
        notifPermissionState =
            rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { granted ->
                AppPreferences.isNotificationAllowed = granted
                if (!granted) goNext(navigator)
            }
        // This check runs in the composition body, so a permission that is already granted makes
        // the screen forward straight to sign-up without waiting for input.
        if (notifPermissionState.status.isGranted)
            goNext(navigator)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        Spacer(modifier = Modifier.scaledHeight(24.dp))
        Image(
            painter = painterResource(id = R.drawable.logo_splash),
            contentDescription = null,
            modifier = Modifier
                .scaledHeight(30.dp)
                .aspectRatio(1.0f, true)
        )

        Spacer(modifier = Modifier.scaledHeight(39.dp))

        // Later children of a Box draw above earlier ones, so the notification icon sits centred
        // on top of the full-size screen_empty image.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.scaledHeight(275.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.screen_empty),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            Image(
                painter = painterResource(R.drawable.ic_push_notification),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        Spacer(modifier = Modifier.scaledHeight(35.dp))

        Text(
            text = stringResource(R.string.turn_push_notifications),
            modifier = Modifier.fillMaxWidth(0.7f),
            color = primaryBright,
            fontSize = LocalDim.current.font_size_20,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.01).sp,
            textAlign = TextAlign.Center,
            lineHeight = 23.sp
        )

        Spacer(modifier = Modifier.scaledHeight(14.dp))

        // The app_alias string is passed as the format argument of the message string.
        Text(
            text = stringResource(
                R.string.in_order_to_fully_experience_you_ll_need_to_turn_on_notifications,
                stringResource(R.string.app_alias)
            ),
            modifier = Modifier.fillMaxWidth(0.7f),
            color = primaryBright,
            fontSize = LocalDim.current.font_size_15,
            letterSpacing = (-0.01).sp,
            textAlign = TextAlign.Center,
            lineHeight = 23.sp
        )

        Spacer(modifier = Modifier.scaledHeight(48.dp))

        // Both buttons use weight(1f), so they share the row width left after the spacer equally.
        // At 0.8 of the screen width, each gets just under 40%.
        Row(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // "No thanks" stores a refusal without showing the system dialog, then proceeds like
            // every other exit.
            OutlinedButton(
                onClick = {
                    AppPreferences.isNotificationAllowed = false
                    goNext(navigator)
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                shape = RoundedCornerShape(14.dp),
                border = BorderStroke(
                    LocalDim.current.dimens_2,
                    primaryBright,
                ),
            ) {
                Text(
                    text = stringResource(R.string.no_thanks),
                    style = MaterialTheme.typography.bodyMedium,
                    fontSize = LocalDim.current.font_size_17,
                    fontWeight = FontWeight.W400,
                    color = primaryBright,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.width(LocalDim.current.dimens_16))
            // The click lambda passes the permission state from this composition, which is null
            // below API 33.
            GradientButton(
                gradient = purpleGradient,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                onClick = { buttonOkClick(notifPermissionState, navigator) }) {
                Text(
                    text = stringResource(R.string.yes_of_course),
                    style = MaterialTheme.typography.bodyMedium,
                    fontSize = LocalDim.current.font_size_17,
                    fontWeight = FontWeight.W400,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Navigation comes before the flag write, and both run on every path that accepts or declines. The
 * true argument is the navigator's onlyIfResumed flag, so a call made while this entry is not
 * resumed is ignored.
 */
private fun goNext(navigator: DestinationsNavigator) {
    navigator.navigate(SignUpDestination, true)
    AppPreferences.isFirstRun = false

}

/**
 * Stores true before any request is made. Example on API 34 with the permission not yet granted: a
 * tap stores true and opens the system dialog; if the user then denies, the callback in AskPush
 * overwrites the value with false and navigates. If the permission is already granted, or the
 * device is below API 33, the tap goes straight to goNext.
 */
private fun buttonOkClick(
    notifPermissionState: PermissionState?,
    navigator: DestinationsNavigator
) {
    AppPreferences.isNotificationAllowed = true
    if (Build.VERSION.SDK_INT >= 33) {
        notifPermissionState?.apply {
            // When the dialog is launched, navigation waits for the permission callback or the
            // recomposition that follows a grant.
            if (!status.isGranted) launchPermissionRequest()
            else goNext(navigator)
        }
    } else goNext(navigator)
}

private val lambda1: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.not_now)
    val fontSize = LocalDim.current.font_size_16

    Text(
        text = text,
        modifier = Modifier,
        fontSize = fontSize,
        color = primaryBright,
        textAlign = TextAlign.Center,
    )
}

private val lambda2: @Composable BoxScope.() -> Unit = {
    val text = stringResource(
        id = R.string.ok,
    )
    val fontSize = LocalDim.current.font_size_16
    Text(
        text = text,
        modifier = Modifier,
        fontSize = fontSize,
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
