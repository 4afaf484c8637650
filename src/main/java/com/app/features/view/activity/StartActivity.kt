/*
 * Hosts the Compose StartScreen and keeps the payload of a notification that launched it. When the
 * launch intent carries an "alert" extra, onCreate has handleNotificationReceiver store a
 * NotificationMessage in private state. navigateToMain then copies that state into extras for
 * MainActivity, finishes this activity and starts MainActivity.
 */
package com.app.features.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.features.model.NotificationMessage
import com.app.features.useCase.InitalServerSyncUseCase
import com.app.features.util.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
public class StartActivity : Hilt_StartActivity() {
    @Inject
    public lateinit var initalServerSyncUseCase: InitalServerSyncUseCase

    private var notificationMessage: NotificationMessage? = null

    /**
     * Backed by Compose state, so assigning it recomposes any composable that reads it.
     */
    public var isSplashScreen: Boolean by mutableStateOf(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so the Compose UI must apply insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        AnalyticsManager.trackOpenPage("Main Page")
        setContent {
            StartScreen()
        }
        val intent = getIntent()
        // Without an "alert" extra, notificationMessage stays null and navigateToMain adds no
        // extras.
        if (intent?.extras?.containsKey("alert") == true) {
            handleNotificationReceiver(getIntent())
        }
    }

    private fun handleNotificationReceiver(intent: Intent) {
        // Sent first so that any local receiver registered for "finish_activity" can close itself.
        val finishIntent = Intent("finish_activity")
        LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent)

        val extras: Bundle? = intent.extras

        // Only the exact string "1" sets the payment flag; missing text extras become empty
        // strings.
        val OpenBuyPage = extras?.getString("OpenBuyPage") == "1"
        val messageBody = extras?.getString("alert") ?: ""
        val description = extras?.getString("Description") ?: ""
        val messageTitle = extras?.getString("Title") ?: ""

        this.notificationMessage = NotificationMessage(
            isPayment = OpenBuyPage,
            title = messageTitle,
            message = messageBody,
            description = description
        )
    }

    public fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java).apply {
            notificationMessage?.let {
                putExtra("isPayment", it.isPayment)
                putExtra("customTitle", it.title)
                putExtra("notification_message", it.message)
                putExtra("customDescription", it.description)
            }
        }
        // finish() only schedules closing, so startActivity still runs and this activity leaves
        // the back stack.
        finish()
        startActivity(intent)
    }

    public fun hideKeyboard() {
        val view = currentFocus
        // Does nothing when no view currently has focus.
        if (view != null) {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
