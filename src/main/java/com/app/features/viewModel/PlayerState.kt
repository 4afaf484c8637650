/*
 * Holds the player screen's UI state as Compose snapshot state, so any composable reading a field
 * recomposes when that field is written. The state includes the bound playback service, the dialog
 * flags, the background video, images and visibility, and the navigator. PlayerViewModel fills in
 * playerService once the service connects.
 */
package com.app.features.viewModel

import android.content.Context
import android.graphics.Bitmap
import android.widget.VideoView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.app.features.service.player.PlaySessionService
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class PlayerState(
    context: Context,
    playerService: PlaySessionService?,
    showFreezeUsedDialog: Boolean,
    showFreezeIncreasedDialog: Boolean,
    showLoginDialog: Boolean,
    videoBackground: VideoView,
    indexOfCurrentBackground: Int,
    listOfBackgrounds: List<Int>,
    isBackgroundVisible: Boolean,
    isUiVisible: Boolean,
    navigator: DestinationsNavigator,
    albumCover: String,
    playButtonImage: Int,
    backgroundBitmap: Bitmap?,
) {

    /**
     * Each `by` delegate reads and writes the snapshot value directly, so callers assign it like a
     * plain property.
     */
    var context: Context by mutableStateOf(context)
    var playerService: PlaySessionService? by mutableStateOf(playerService)
    var showFreezeUsedDialog: Boolean by mutableStateOf(showFreezeUsedDialog)
    var showFreezeIncreasedDialog: Boolean by mutableStateOf(showFreezeIncreasedDialog)

    /**
     * This one is not delegated: it is the MutableState itself, so callers read and write it
     * through `.value`.
     */
    val showLoginDialog = mutableStateOf(showLoginDialog)
    var videoBackground: VideoView by mutableStateOf(videoBackground)
    /**
     * The int-specialised state holds the index without boxing each write.
     */
    var indexOfCurrentBackground: Int by mutableIntStateOf(indexOfCurrentBackground)
    var listOfBackgrounds: List<Int> by mutableStateOf(listOfBackgrounds)
    var isBackgroundVisible: Boolean by mutableStateOf(isBackgroundVisible)
    var isUiVisible: Boolean by mutableStateOf(isUiVisible)
    var navigator: DestinationsNavigator by mutableStateOf(navigator)
    var albumCover: String by mutableStateOf(albumCover)
    var playButtonImage: Int by mutableIntStateOf(playButtonImage)
    var backgroundBitmap: Bitmap? by mutableStateOf(backgroundBitmap)
}
