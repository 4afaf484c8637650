/*
 * Mutable holder for an email, a password and an app name.
 */
package com.app.features.model

data class UserAndAppInfoBody(var email: String, var password: String, var app_name: String) {
}
