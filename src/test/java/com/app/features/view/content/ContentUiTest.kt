package com.app.features.view.content

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import com.app.features.service.player.PlaySessionService
import com.app.features.util.AppPreferences
import com.app.features.util.NavDrawerManager
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import com.ramcosta.composedestinations.spec.Direction
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A returning logged-in user in MainActivity; screens are opened as the app's navigators open them. */
abstract class ContentUiTest : AppUiTest() {
    /** As on a device, binding the player service hands its binder (Robolectric hands none unless told). */
    fun bindPlayerService() {
        // The service is created first so that onBind returns its binder. Every later bindService
        // to this component gets that binder.
        val service = Robolectric.buildService(PlaySessionService::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, PlaySessionService::class.java), service.onBind(Intent(context, PlaySessionService::class.java)))
    }

    /**
     * Unlike MainUiTest, this does not log in, so tests call logIn first. The wait lasts until
     * mainNavigator is set, because open() dereferences it.
     */
    fun launchMain(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario ->
        waitFor { var set = false; scenario.onActivity { set = it.mainNavigator.value != null }; set }
    }

    /** Opens [direction] with the main graph's navigator, as the drawer does. */
    fun ActivityScenario<MainActivity>.open(direction: Direction) = onActivity { it.mainNavigator.value!!.navigate(direction) }

    /** Opens a dashboard tab with the dashboard's nav controller, as the bottom bar does. */
    fun openTab(direction: Direction) = compose.runOnUiThread { NavDrawerManager.navController.value!!.navigate(direction.route) }

    /** Waits for [condition], letting the main looper run what the app posted to it meanwhile. */
    fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    companion object {
        /**
         * This is a second account, used where a subscribed user is needed.
         */
        const val SUBSCRIBER = "subscriber@example.com"
    }
}
