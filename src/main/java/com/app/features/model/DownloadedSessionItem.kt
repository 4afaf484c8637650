package com.app.features.model

data class DownloadedSessionItem(
        val session: SessionItem){
    var id = 0
}
