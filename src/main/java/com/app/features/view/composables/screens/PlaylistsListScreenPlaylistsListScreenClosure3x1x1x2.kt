/*
 * Failure callback that ignores the Failure it receives and shows a toast with the PLAYLIST_ERROR
 * string resource.
 */
package com.app.features.view.composables.screens

import android.content.Context

import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeToast

internal class PlaylistsListScreenPlaylistsListScreenClosure3x1x1x2(private val context: Context) : Function1<Failure,
    kotlin.Unit> {
  override fun invoke(failure: Failure) {
    context.makeToast(context.getString(R.string.PLAYLIST_ERROR))
  }
}
