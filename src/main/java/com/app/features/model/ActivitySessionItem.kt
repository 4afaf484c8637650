package com.app.features.model

public data class ActivitySessionItem (

  var sessionItem: SessionItem,
  var timePlayed: Long,
  var percentListened: Int? = null
  ){
    var id: Int = 0

}
