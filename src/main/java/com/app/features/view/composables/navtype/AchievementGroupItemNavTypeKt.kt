/*
 * Provides the single AchievementGroupItem nav type instance, backed by the library's default
 * Parcelable route serializer.
 */
@file:JvmName("AchievementGroupItemNavTypeKt")

package com.app.features.view.composables.navtype

import com.app.features.model.AchievementGroupItem
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer

val achievementGroupItemNavType = AchievementGroupItemNavType(stringSerializer = DefaultParcelableNavTypeSerializer(AchievementGroupItem::class.java))
