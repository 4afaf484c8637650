/*
 * Starts PlaySessionService, binds to it and hands it a playlist to play. The call order matters.
 * initConnection must build the ServiceConnection before initStartService uses it.
 * setPlaylistToPlay, startFrom and repeatTimes must be set before the service connects, because
 * onServiceConnected reads them at that moment to load and start playback.
 */
package com.app.features.viewModel

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import androidx.compose.runtime.mutableStateOf
import com.app.core.platform.BaseViewModel
import com.app.features.model.SessionItem
import com.app.features.service.player.PlaySessionService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject

class PlayerViewModel @Inject constructor(
): BaseViewModel() {

    var startFrom = 0
    val playlist = mutableListOf<SessionItem>()

    lateinit var sessionServiceConnection: ServiceConnection
    lateinit var sessionServiceIntent: Intent

    /**
     * Reads sessionServiceConnection, so initConnection must run first, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    fun initStartService(context: Context) {
        sessionServiceIntent = Intent(context, PlaySessionService::class.java)
        // BIND_AUTO_CREATE creates the service if needed. Starting it as well keeps it running
        // independently of this binding.
        context.bindService(sessionServiceIntent, sessionServiceConnection, Context.BIND_AUTO_CREATE)
        try {
            // From API 26, a started background service must use startForegroundService, and the
            // service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(sessionServiceIntent)
            } else {
                context.startService(sessionServiceIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun setPlaylistToPlay(newPlaylist: List<SessionItem>) {
        playlist.clear()
        playlist.addAll(newPlaylist)
    }

    val repeatTimes = mutableStateOf(1)

    fun initConnection(
        listener: PlaySessionService.PlayerListener,
        playerState: PlayerState
    ) = run {
        sessionServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder) {

                // The cast throws ClassCastException if the binder is not a SessionBinder.
                val binder = service as PlaySessionService.SessionBinder
                playerState.playerService = binder.service
                playerState.playerService?.initListener(listener)
                initPlaylistAndStart(playerState)
                playerState.playerService = playerState.playerService
            }

            override fun onServiceDisconnected(name: ComponentName?) {
            }
        }
    }

    /**
     * The list and repeat count go first, then the start index, then playback begins. The order
     * matters because the index refers into the list just given.
     */
    internal fun initPlaylistAndStart(playerState: PlayerState) {
        playerState.playerService?.initSessionsList(playlist, repeatTimes.value)
        playerState.playerService?.initStartSessionIndex(startFrom)
        playerState.playerService?.playCurrentSession()
    }
}
