/*
 * Room entity recording a played session item, its play time and optional listened percentage.
 */
package com.app.features.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
public data class ActivitySessionItem (

  var sessionItem: SessionItem,
  var timePlayed: Long,
  var percentListened: Int? = null
  ){
    /**
     * Leaving id at zero lets Room assign one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

}
