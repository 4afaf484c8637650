/*
 * Holds the shared YoutubeItem nav type, whose route strings come from the default Parcelable
 * serializer.
 */
@file:JvmName("YoutubeItemNavTypeKt")

package com.app.features.view.composables.navtype

import com.app.features.model.YoutubeItem
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

val youtubeItemNavType = YoutubeItemNavType(stringSerializer = DefaultParcelableNavTypeSerializer(YoutubeItem::class.java))
