/*
 * Builds the one shared PlaylistSessionItemList nav type, using the default Parcelable serializer
 * for its route strings.
 */
@file:JvmName("PlaylistSessionItemListNavTypeKt")

package com.app.features.view.composables.navtype

import com.app.features.model.PlaylistSessionItemList
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

val playlistSessionItemListNavType = PlaylistSessionItemListNavType(stringSerializer = DefaultParcelableNavTypeSerializer(PlaylistSessionItemList::class.java))
