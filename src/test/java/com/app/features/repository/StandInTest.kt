package com.app.features.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.app.core.di.ApplicationModule
import com.app.core.platform.NetworkHandler
import com.app.features.db.resetAppDatabase
import com.app.features.util.AppPreferences
import com.app.features.util.BCrypt
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.StandInServer

/** The stand-in server as the app's one backend; Firebase set up because Parser reports to Crashlytics. */
abstract class StandInTest {
    lateinit var server: StandInServer
    val context: Context = ApplicationProvider.getApplicationContext()
    val networkHandler by lazy { NetworkHandler(context) }
    val retrofit by lazy { ApplicationModule().provideRetrofit() }

    @Before
    fun startStandIn() {
        server = StandInServer.start()
        System.setProperty("app.server", server.url)
        // HarmonyApplication set Firebase up before Crashlytics collection was turned off: set it up again
        FirebaseApp.getApps(context).forEach { it.delete() }
        initFirebase()
        AppPreferences.init(context)
    }

    @After
    fun stopStandIn() {
        server.stop()
        System.clearProperty("app.server")
        resetAppDatabase()
    }

    // The Firebase components come from the manifest; with Crashlytics collection off, Firebase sends nothing.
    private fun initFirebase() {
        context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:000000000000:android:0000000000000000")
            .setApiKey("AIzaSy000000000000000000000000000000000").setProjectId("test").build())
        // The token Firebase Messaging keeps from its last registration, so asking for it reaches no service
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().putString("|T|000000000000|*",
            JSONObject().put("token", FCM_TOKEN).put("timestamp", System.currentTimeMillis())
                .put("appVersion", "${context.packageManager.getPackageInfo(context.packageName, 0).versionCode}").toString()).commit()
    }

    fun goOffline() = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))

    companion object {
        const val LISTENER = "listener@example.com"
        const val APP = "SleepDeeply"
        /** The password as the app sends it. */
        fun hash(password: String): String = BCrypt.hashpw(password, "\$2y\$10\$90214865570f9a446730bu")
        val PASS = hash("password1")
        const val FCM_TOKEN = "fcm-standin-token"
    }
}
