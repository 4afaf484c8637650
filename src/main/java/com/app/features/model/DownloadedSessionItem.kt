/*
 * Room entity that stores one SessionItem per row under a generated key.
 */
package com.app.features.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DownloadedSessionItem(
        val session: SessionItem){
    /**
     * Because id is declared in the body, equals, hashCode and copy ignore it; a value of 0 lets
     * Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
