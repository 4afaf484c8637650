/*
 * Request payload with the email and password for registering an account.
 */
package com.app.features.model

data class RegisterBody(val email: String, val password: String)
