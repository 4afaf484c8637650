/*
 * Lets the user pick a reminder day (every day or one weekday) and a time on three wheels, then
 * hands the choice to ReminderManager. The wheels start at the values stored in AppPreferences.
 * Scrolling saves nothing: the selection is read from each wheel's firstVisibleItemIndex only when
 * the button is pressed. If notifications are disabled, a dialog is shown instead of saving. The
 * screen is left only when setReminder reports success.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import com.app.R
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ReminderManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.VerticalWheelPicker
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.ui.theme.primaryBright
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.text.DateFormatSymbols
import kotlinx.coroutines.CoroutineScope
import com.app.ui.theme.LocalDim

/**
 * Every wheel gets the same item height and visible count, so the three wheels have the same size
 * and their rows line up.
 */
private val WHEEL_ITEM_HEIGHT = 48.dp
private const val WHEEL_VISIBLE_ITEMS = 5

@MainNavGraph
@Composable
fun Reminder(
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val showDialog = remember { mutableStateOf(false) }
    // Day wheel: "every day" first, then the days of the week from Sunday
    val isWeekly = AppPreferences.reminderState == Constants.REMINDER_WEEKLY
    // Index 0 on the day wheel is "Every day", so a stored weekday is shifted by one. Example: a
    // weekly reminderDay of 2 opens at index 3, which is Tuesday. Any other reminder state opens
    // at 0.
    val daysState = rememberLazyListState(if (isWeekly) AppPreferences.reminderDay + 1 else 0)
    // The hour wheel has 24 entries starting at 0, so the stored hour is also its index. The
    // minute wheel works the same way with 60 entries. These initial indexes apply only on first
    // composition.
    val hoursState = rememberLazyListState(AppPreferences.reminderHour)
    val minsState = rememberLazyListState(AppPreferences.reminderMinute)

    TopBarManager.SetupTopBar(
        title = context.getString(R.string.NAVIGATION_REMINDER),
        leftIcon = R.drawable.ic_menu,
        leftOnClick = ReminderReminderClosure7x4
    )

    // Sends the page-open event once per entry into composition.
    LaunchedEffect(Unit) {
        AnalyticsManager.trackOpenPage(Constants.PAGE_REMINDER)
    }

    // Catches the system back press and pops this screen directly.
    BackHandler(true) {
        navigator.popBackStack()
    }

    // The confirm button hides the dialog first and then runs the handler built from the context.
    // Dismissing or cancelling only clears the flag.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = ReminderReminderClosure6x1x1(showDialog),
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    ReminderReminderClosure5x1(context).invoke()
                }, content = `ComposableSingletons$ReminderKt`.lambda_1)
            },
            dismissButton = {
                TextButton(onClick = ReminderReminderClosure6x1x1(showDialog), content = `ComposableSingletons$ReminderKt`.lambda_2)
            },
            title = `ComposableSingletons$ReminderKt`.lambda_3,
            text = `ComposableSingletons$ReminderKt`.lambda_4
        )
    }

    BackgroundImage()

    // The two weighted spacers split the free height equally, which centers the wheels and pushes
    // the button to the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            DayWheel(scope, daysState)
            Spacer(modifier = Modifier.width(LocalDim.current.dimens_16))
            TimeWheel(scope, hoursState, minsState)
        }
        Spacer(modifier = Modifier.weight(1f))
        // ReminderManager is initialized on first use with the application context. The day passed
        // is the wheel index minus one, floored at 0, and the last argument flags "Every day".
        // Example: index 0 gives (0, true), while Sunday at index 1 gives (0, false), so the flag
        // is what tells the two apart.
        Button(
            onClick = {
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    // Returning here means nothing is saved and the screen stays open while the
                    // dialog is shown.
                    showDialog.value = true
                    return@Button
                }
                if (!ReminderManager.isInitialized()) ReminderManager.init(context.applicationContext)
                val dayIndex = daysState.firstVisibleItemIndex
                val isSet = ReminderManager.setReminder(
                    (dayIndex - 1).coerceAtLeast(0),
                    hoursState.firstVisibleItemIndex,
                    minsState.firstVisibleItemIndex,
                    dayIndex == 0
                )
                if (isSet) navigator.popBackStack()
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = primaryBright),
            content = `ComposableSingletons$ReminderKt`.lambda_5
        )
    }
}

/**
 * Day wheel: "Every day" followed by the weekday names from the default locale. Tapping an entry
 * runs a handler built from the scope, this wheel's state and that entry's index.
 */
@Composable
private fun DayWheel(scope: CoroutineScope, daysState: LazyListState) {
    // DateFormatSymbols.weekdays is indexed by Calendar day constants, starting with SUNDAY at 1.
    // drop(1) removes the unused slot 0, so Sunday lands at wheel index 1.
    val days = remember { listOf("Every day") + DateFormatSymbols.getInstance().weekdays.drop(1) }
    VerticalWheelPicker(
        modifier = Modifier.width(160.dp),
        count = days.size,
        state = daysState,
        itemHeight = WHEEL_ITEM_HEIGHT,
        visibleItemCount = WHEEL_VISIBLE_ITEMS,
        onScrollFinish = {}
    ) { index ->
        WheelText(days[index], Modifier.align(Alignment.Center).clickable(onClick = ReminderDayWheelClosure1x1x2x1(scope, daysState, index)))
    }
}

@Composable
private fun TimeWheel(scope: CoroutineScope, hoursState: LazyListState, minsState: LazyListState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The hours wheel shows 00 to 23; "%02d" pads single digits, so 7 shows as "07".
        VerticalWheelPicker(
            modifier = Modifier.width(56.dp),
            count = 24,
            state = hoursState,
            itemHeight = WHEEL_ITEM_HEIGHT,
            visibleItemCount = WHEEL_VISIBLE_ITEMS,
            onScrollFinish = {}
        ) { index ->
            WheelText("%02d".format(index), Modifier.align(Alignment.Center).clickable(onClick = ReminderTimeWheelClosure1x1x2x1(scope, hoursState, index)))
        }
        // This separator is not clickable and holds no state.
        WheelText(":", Modifier)
        // The minutes wheel shows 00 to 59. Each entry's tap handler gets minsState and that
        // entry's index.
        VerticalWheelPicker(
            modifier = Modifier.width(56.dp),
            count = 60,
            state = minsState,
            itemHeight = WHEEL_ITEM_HEIGHT,
            visibleItemCount = WHEEL_VISIBLE_ITEMS,
            onScrollFinish = {}
        ) { index ->
            WheelText("%02d".format(index), Modifier.align(Alignment.Center).clickable(onClick = ReminderTimeWheelClosure1x1x4x1(scope, minsState, index)))
        }
    }
}

/**
 * Shared label style for every wheel entry and the separator: white text at the 20 font size.
 */
@Composable
private fun WheelText(text: String, modifier: Modifier) {
    Text(text = text, modifier = modifier, color = Color.White, fontSize = LocalDim.current.font_size_20)
}
