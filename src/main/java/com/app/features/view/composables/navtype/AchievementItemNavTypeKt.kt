/*
 * Exposes the shared AchievementItem nav type, serialised for routes by the default Parcelable
 * serializer.
 */
@file:JvmName("AchievementItemNavTypeKt")

package com.app.features.view.composables.navtype

import com.app.features.model.AchievementItem
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

val achievementItemNavType = AchievementItemNavType(stringSerializer = DefaultParcelableNavTypeSerializer(AchievementItem::class.java))
