package com.app.features.view.start

import androidx.test.core.app.ActivityScenario
import com.app.HarmonyApplication
import com.app.features.util.AppPreferences
import com.app.features.util.aws.AWSMobileClient
import com.app.features.view.AppUiTest
import com.app.features.view.activity.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device's push registration with AWS SNS, from the app's own start: its application class, then its launcher. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest : AppUiTest() {
    @Test
    fun theStartRegistersTheDeviceForPushOnce() {
        start {
            // A subscription names the endpoint ARN, so once one exists the endpoint and the
            // stored ARN can be checked.
            waitFor { server.snsSubscriptions.isNotEmpty() }
        }
        val (arn, endpoint) = server.snsEndpoints.entries.single()
        // Comparing as a pair shows both values in one failure.
        assertEquals(FCM_TOKEN to "true", endpoint["Token"] to endpoint["Enabled"])
        assertEquals(listOf("arn:aws:sns:us-east-1:000000000000:android_alldevices_example_app" to arn),
            server.snsSubscriptions.values.toList())
        assertEquals(arn, AppPreferences.endpointArn)

        start { // a later start with the same token keeps the endpoint
            waitFor { AWSMobileClient.client?.pushManager?.isRegistered() == true }
        }
        // There is still a single endpoint: the second start created none.
        assertEquals(listOf(arn), server.snsEndpoints.keys.toList())
        assertEquals(1, server.snsSubscriptions.size)
    }

    /** What a new process runs, the setting and Google's token already in place: the application's start, then the launcher. */
    private fun start(meanwhile: () -> Unit) {
        // Clearing the client makes onCreate build a new one, as a new process would, so
        // isRegistered below comes from that new client.
        AWSMobileClient.client = null
        (context as HarmonyApplication).onCreate()
        ActivityScenario.launch(StartActivity::class.java).use { meanwhile() }
    }
}
