/*
 * Opens the system notification settings for this app. The intent action and the extra's key both
 * come from string resources, and the app's own package name is the extra's value.
 */
package com.app.features.view.composables.screens

import android.content.Context
import android.content.Intent

import com.app.R

internal class ReminderReminderClosure5x1(private val context: Context) : Function0<kotlin.Unit> {
  override fun invoke() {
    val intent = Intent().apply {
      action = context.getString(R.string.android_settings_app_notification_settings)
      putExtra(context.getString(R.string.android_provider_extra_app_package), context.packageName)
    }
    context.startActivity(intent)
  }
}
