/*
 * Creates the shared SessionItem nav type, with SessionItemSerializer producing and reading its
 * route strings.
 */
@file:JvmName("SessionItemNavTypeKt")

package com.app.features.view.composables.navtype

import com.app.features.view.composables.navigation.SessionItemSerializer

val sessionItemNavType = SessionItemNavType(stringSerializer = SessionItemSerializer())
