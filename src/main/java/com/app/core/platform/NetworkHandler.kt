/*
 * Reports, fresh on every read, whether the device has a connected active network. The
 * repositories check it before making requests.
 */
package com.app.core.platform

import android.content.Context
import android.net.ConnectivityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injectable class which returns information about the network connection state.
 */
@Singleton
class NetworkHandler @Inject constructor(@ApplicationContext private val context: Context) {

    @Suppress("DEPRECATION")
    val isConnected: Boolean
        get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing active network counts as disconnected; only an explicit true gives true.
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }
}
