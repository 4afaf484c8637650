/*
 * Orders sessions by audio file name; with compareValues a null name sorts before any other.
 */
package com.app.features.view.composables.screens

import com.app.features.model.SessionItem

class SessionItemAudioFileNameComparator : Comparator<SessionItem> {
    override fun compare(a: SessionItem, b: SessionItem): Int =
        compareValues(a.audioFileName, b.audioFileName)
}
