/*
 * Sets the ConnectivityManager shadow to three states and checks that NetworkHandler.isConnected
 * follows each one. A connected Wi-Fi network gives true, a disconnected one gives false, and no
 * active network at all also gives false.
 */
package com.app.core.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkHandlerTest {
    @Test
    fun reportsTheActiveNetworkState() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The handler is created once, before any state is set. isConnected must therefore read
        // the current network on every access; a cached value would fail the later assertions.
        val handler = NetworkHandler(context)

        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        assertTrue(handler.isConnected)

        // The network is still Wi-Fi and still marked available, so only its DISCONNECTED state
        // can make isConnected false.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED
            )
        )
        assertFalse(handler.isConnected)

        // Null network info is the offline setup that the use case and repository tests rely on.
        connectivity.setActiveNetworkInfo(null)
        assertFalse(handler.isConnected)
    }
}
