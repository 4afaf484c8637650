/*
 * Carries the new playlist name and the id of the playlist to rename.
 */
package com.app.features.useCase

data class UpdatePlaylistNameUseCaseParams(val name: String, val id: Int)
