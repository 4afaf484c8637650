package com.app.features.view.start

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.features.util.AppPreferences
import com.app.features.view.AppUiTest
import com.app.features.view.activity.StartActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Types into the screen's n-th text field. */
fun AppUiTest.type(n: Int, text: String) = compose.onAllNodes(hasSetTextAction())[n].performTextReplacement(text)

/** Waits until [condition] holds, the main looper's clock running on (the app delays some steps). */
fun AppUiTest.waitFor(condition: () -> Boolean) =
    compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); compose.waitForIdle(); condition() }

/**
 * This goes through waitFor, so delayed navigation is driven by advancing the main looper.
 */
fun AppUiTest.waitForScreen(text: String) = waitFor { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

/**
 * Only the latest toast counts: an earlier match followed by another toast does not pass.
 */
fun AppUiTest.waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

/** The launcher as a later start finds it: past the first-run screens. */
fun launchStart(): ActivityScenario<StartActivity> {
    // Both flags are set so the launcher opens past the first-run screens.
    AppPreferences.isFirstRun = false
    AppPreferences.isMigrationFirstDone = true
    return ActivityScenario.launch(StartActivity::class.java)
}

/** The activity the app started last, by class name. */
fun nextStartedActivity(): String? =
    shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity?.component?.className
