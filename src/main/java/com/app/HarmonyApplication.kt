package com.app

import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.ReminderManager
import com.app.features.util.aws.AWSMobileClient
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class HarmonyApplication : Hilt_HarmonyApplication() {

    override fun onCreate() {
        super.onCreate()
        appName = getString(R.string.app_name_server)
        AppPreferences.init(this)
        AnalyticsManager.init(this)
        ReminderManager.init(this)
        initFirebase()
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(applicationContext)
        AWSMobileClient.initializeMobileClient(this)
    }

    /**
     * Firebase reads its options from the google-services resources; when the build has none,
     * the default app is set up with the project's own placeholder options.
     */
    private fun initFirebase() {
        if (FirebaseApp.getApps(this).isEmpty() && FirebaseApp.initializeApp(this) == null) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("AIzaSy000000000000000000000000000000000")
                    .setProjectId(appName.lowercase())
                    .setGcmSenderId("000000000000")
                    .build()
            )
        }
    }

    companion object {
        /** The app's name as the server knows it. */
        lateinit var appName: String
            private set
    }
}
