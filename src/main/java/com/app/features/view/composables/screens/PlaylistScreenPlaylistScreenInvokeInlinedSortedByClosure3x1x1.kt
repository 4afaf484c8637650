/*
 * Orders playlist session items by orderInPlaylist ascending; compareValues orders any null value
 * first.
 */
package com.app.features.view.composables.screens

import com.app.features.model.PlaylistSessionItem
import java.util.Comparator

class PlaylistScreenPlaylistScreenInvokeInlinedSortedByClosure3x1x1 : Comparator<PlaylistSessionItem> {
    override fun compare(
        o1: PlaylistSessionItem,
        o2: PlaylistSessionItem,
    ) = compareValues(o1.orderInPlaylist, o2.orderInPlaylist)
}
