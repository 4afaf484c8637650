/*
 * Groups an email and an app name as one immutable value.
 */
package com.app.features.model

data class ForgotPasswordBody(val email: String, val app_name: String)
