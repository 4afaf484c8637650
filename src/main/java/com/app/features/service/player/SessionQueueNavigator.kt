/*
 * Supplies the media session's queue entries with descriptions taken from the service's current
 * session instead of from the player's timeline, so the notification and controllers show whatever
 * session the service is playing.
 */
package com.app.features.service.player

import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

class SessionQueueNavigator(
    session: MediaSessionCompat,
    private val service: PlaySessionService
) : TimelineQueueNavigator(session) {

    /**
     * Ignores player and windowIndex, so every queue item gets the same description: title from
     * currentSession.audioFileName, and category stored under the artist metadata key in the
     * extras.
     */
    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        val bundle = Bundle()
        bundle.putString(
            MediaMetadataCompat.METADATA_KEY_ARTIST,
            service.currentSession.category
        )
        return MediaDescriptionCompat.Builder()
            .setExtras(bundle)
            .setTitle(service.currentSession.audioFileName)
            .build()
    }
}
