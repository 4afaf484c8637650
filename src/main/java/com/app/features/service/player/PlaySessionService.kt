package com.app.features.service.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.app.R
import com.app.core.platform.NetworkHandler
import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import java.io.File

/**
 * Foreground service that plays the sessions of the player screen one after the other,
 * the playlist repeated as many times as the repeat counter says.
 */
class PlaySessionService : Service() {

    /**
     * Hands bound clients the service instance itself, so they call its members directly; this
     * only works within the same process.
     */
    inner class SessionBinder : Binder() {
        val service: PlaySessionService
            get() = this@PlaySessionService
    }

    /**
     * Callbacks for the single bound screen. The progress tick and the player events arrive on the
     * main looper, so state changed here never races with them.
     */
    interface PlayerListener {
        fun onSessionStart(session: SessionItem)
        fun onSessionPlay()
        fun onSessionPause()
        fun onSaveSessionActivity(session: SessionItem, currentProgress: Int)
        fun onSessionBuffering()
        fun onSessionEnded(session: SessionItem)
        fun onPlaylistComplete()
        fun onSessionProgress()
        fun onSessionError(message: String)
        /**
         * Called once each time playback crosses into a new pass of the repeated playlist, and
         * only when one pass holds more than one session.
         */
        fun decrementRepeatCounter()
    }

    private val binder = SessionBinder()
    private var listener: PlayerListener? = null
    /**
     * Main looper: the player is built in onCreate on this thread, and the tick reads it from
     * here.
     */
    private val handler = Handler(Looper.getMainLooper())

    lateinit var exoPlayer: ExoPlayer
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector

    /** The playlist repeated as many times as the repeat counter says */
    val sessionsList = mutableStateListOf<SessionItem>()
    /**
     * Length of one pass. sessionsList holds playlistSize times the repeat count; this finds pass
     * boundaries and trims the list back after the last pass.
     */
    private var playlistSize = 0

    /** Index in [sessionsList]; -1 once the playlist is complete (the next session is the first) */
    var currentPlayingPosition by mutableIntStateOf(-1)
    /**
     * An empty SessionItem until playCurrentSession runs for the first time.
     */
    var currentSession = SessionItem()
        private set
    var playerStatus: PlayerStatus = PlayerStatus.Idle
    var isPlaylistComplete = false

    /** Seconds played of the current session */
    var progress = 0

    /** Seconds played since the service started */
    var totalPlayTime = 0
    /**
     * Keeps saveSessionActivity to one report per session; playCurrentSession clears it.
     */
    private var isActivitySaved = false

    /**
     * Duration is in seconds, like progress. For example, 90 of 300 s gives 30, and 299 of 300
     * gives 99, because the result is rounded down. A null or zero duration gives 0.
     */
    val currentSessionPercent: Int
        get() = currentSession.duration?.takeIf { it > 0 }?.let { (progress * 100 / it).toInt() } ?: 0

    /**
     * Reposts itself every second until removed. totalPlayTime counts ticks, so a seek moves
     * progress but not totalPlayTime.
     */
    private val progressTick = object : Runnable {
        override fun run() {
            progress = (exoPlayer.currentPosition / 1000).toInt()
            totalPlayTime++
            listener?.onSessionProgress()
            handler.postDelayed(this, 1000)
        }
    }

    private val playerEventListener = object : Player.Listener {
        // Ready and idle are left to onIsPlayingChanged, which decides between Playing and Paused.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    playerStatus = PlayerStatus.Loading
                    listener?.onSessionBuffering()
                }
                Player.STATE_ENDED -> onCurrentSessionEnded()
                else -> {}
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Removing first keeps a single tick pending; posting it twice would count two seconds
            // per second.
            handler.removeCallbacks(progressTick)
            if (isPlaying) {
                playerStatus = PlayerStatus.Playing
                listener?.onSessionPlay()
                handler.postDelayed(progressTick, 1000)
            } else if (exoPlayer.playbackState == Player.STATE_READY) {
                playerStatus = PlayerStatus.Paused
                listener?.onSessionPause()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            playerStatus = PlayerStatus.Error(error)
            // With no connection, the no-internet text is shown whatever the actual error was.
            listener?.onSessionError(
                if (!NetworkHandler(this@PlaySessionService).isConnected) getString(R.string.no_internet)
                else error.message ?: getString(R.string.an_error_has_occurred)
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The true flag lets the player take audio focus and pause when focus is lost. A
        // noisy-audio event, such as headphones unplugged, also pauses it.
        exoPlayer = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()
        exoPlayer.addListener(playerEventListener)
        // The session must be active for media buttons and system controls to reach the connector.
        // The queue navigator handles skip actions.
        mediaSession = MediaSessionCompat(this, TAG).apply { isActive = true }
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlayer(exoPlayer)
            setQueueNavigator(SessionQueueNavigator(mediaSession, this@PlaySessionService))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The media-playback type is passed only from Q on. START_NOT_STICKY means the system
        // won't restart the service after killing it.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(), type)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        // The tick is stopped first so it never reads a released player. The connector is detached
        // before the session and player are released.
        handler.removeCallbacks(progressTick)
        mediaSessionConnector.setPlayer(null)
        mediaSession.release()
        exoPlayer.release()
        super.onDestroy()
    }

    fun initListener(listener: PlayerListener) {
        // Only one listener; a new one replaces the previous one.
        this.listener = listener
    }

    fun invalidateListener() {
        // Playback and state keep going; nothing is reported until a listener is set again.
        listener = null
    }

    /** A new repeat count keeps the current session, counting the passes from the current one */
    fun initSessionsList(list: List<SessionItem>, repeatTimes: Int) {
        // Maps the position into the first pass. For example, with 4 sessions position 6 becomes
        // 2. -1 and 0 are left as they are.
        if (list.isNotEmpty() && currentPlayingPosition > 0) currentPlayingPosition %= list.size
        playlistSize = list.size
        sessionsList.clear()
        // A repeat count of zero or less still gives one pass.
        repeat(repeatTimes.coerceAtLeast(1)) { sessionsList.addAll(list) }
    }

    fun initStartSessionIndex(index: Int) {
        // Not checked here; playCurrentSession falls back to 0 when it is out of range.
        currentPlayingPosition = index
    }

    fun playCurrentSession() {
        // -1 after completion, or any stale index, restarts from the first session. If nothing
        // from there on is playable, only the error is reported and all state stays unchanged.
        if (currentPlayingPosition !in sessionsList.indices) currentPlayingPosition = 0
        currentPlayingPosition = playableFrom(currentPlayingPosition) ?: run {
            listener?.onSessionError("Empty playlist")
            return
        }
        currentSession = sessionsList[currentPlayingPosition]
        // Per-session state is reset before the listener hears of the new session.
        progress = 0
        isActivitySaved = false
        isPlaylistComplete = false
        // The listener still sees the previous status (Idle on the very first session)
        listener?.onSessionStart(currentSession)
        playerStatus = PlayerStatus.Loading
        exoPlayer.setMediaItem(MediaItem.fromUri(sessionUri(currentSession)))
        exoPlayer.prepare()
        // Playback starts on its own once the media is prepared; the notification is then
        // refreshed with the new title.
        exoPlayer.playWhenReady = true
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, buildNotification())
    }

    fun playNextSession() {
        // The session being left is reported and saved before the position moves.
        leaveCurrentSession()
        val next = playableFrom(currentPlayingPosition + 1) ?: run {
            completePlaylist()
            return
        }
        // a new pass of the playlist begins
        if (playlistSize > 1 && next / playlistSize > currentPlayingPosition / playlistSize) listener?.decrementRepeatCounter()
        currentPlayingPosition = next
        playCurrentSession()
    }

    /** The first session from [index] on that the user may play: a non-subscriber hears only the free ones */
    private fun playableFrom(index: Int) =
        (index until sessionsList.size).firstOrNull { sessionsList[it].free != false || AppPreferences.isUserSubscribed() }

    fun playPreviousSession() {
        leaveCurrentSession()
        // At the first session it replays that session. A locked previous one makes
        // playCurrentSession move forward to the next playable session.
        currentPlayingPosition = (currentPlayingPosition - 1).coerceAtLeast(0)
        playCurrentSession()
    }

    fun playOrPause() {
        if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
    }

    fun seekTo(seconds: Int) {
        exoPlayer.seekTo(seconds * 1000L)
        // Set right away so the screen shows the new position before the next tick.
        progress = seconds
    }

    /** Records the current session in the activity, once a session */
    fun saveSessionActivity() {
        // A progress of 0 means nothing was heard, so nothing is recorded.
        if (isActivitySaved || progress == 0) return
        isActivitySaved = true
        listener?.onSaveSessionActivity(currentSession, currentSessionPercent)
    }

    private fun leaveCurrentSession() {
        // After a natural end or completion, the session was already reported in
        // onCurrentSessionEnded, so it is not reported twice.
        if (isPlaylistComplete || playerStatus == PlayerStatus.Ended) return
        listener?.onSessionEnded(currentSession)
        saveSessionActivity()
    }

    private fun onCurrentSessionEnded() {
        handler.removeCallbacks(progressTick)
        // Full duration, so the saved percent reads 100. The player's duration, in milliseconds,
        // is used when the session has none.
        progress = currentSession.duration?.toInt() ?: (exoPlayer.duration / 1000).toInt()
        listener?.onSessionEnded(currentSession)
        saveSessionActivity()
        // Must be set before playNextSession, so leaveCurrentSession skips a second report.
        playerStatus = PlayerStatus.Ended
        playNextSession()
    }

    /** The repeat counter is back at 1 by now, so one pass is left for a replay */
    private fun completePlaylist() {
        exoPlayer.stop()
        progress = 0
        currentPlayingPosition = -1
        // Drops the repeated passes from the end until one pass is left.
        while (sessionsList.size > playlistSize) sessionsList.removeAt(sessionsList.lastIndex)
        isPlaylistComplete = true
        playerStatus = PlayerStatus.Ended
        listener?.onPlaylistComplete()
    }

    /** A downloaded session plays from its file, any other one is streamed */
    private fun sessionUri(session: SessionItem): Uri {
        // A download is stored in filesDir, named by the session id.
        val file = File(filesDir, session.id.toString())
        return if (file.exists()) Uri.fromFile(file) else Uri.parse(session.audioFileUrl ?: "")
    }

    private fun buildNotification(): Notification {
        // Channels exist only from O on. Creating an existing channel again keeps the user's
        // settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Single-top brings back an existing MainActivity on top instead of stacking a new one.
        val contentIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // MediaStyle is tied to the session token, so the system's controls drive this player
        // through the connector.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_small)
            .setContentTitle(currentSession.audioFileName ?: getString(R.string.app_name))
            .setContentText(getString(R.string.app_name))
            .setContentIntent(contentIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.sessionToken))
            .build()
    }

    companion object {
        private const val TAG = "PlaySessionService"
        /**
         * Shared by startForeground and notify, so a refresh replaces the foreground notification
         * instead of adding another.
         */
        const val NOTIFICATION_ID = 10002
        const val CHANNEL_ID = "PLAYER_CHANNEL_HARMONY"
        const val CHANNEL_NAME = "Player"
    }
}
