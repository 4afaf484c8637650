/*
 * Request payload with the email and password for deleting a profile.
 */
package com.app.features.model

data class DeleteBody(val email: String, val password: String)
