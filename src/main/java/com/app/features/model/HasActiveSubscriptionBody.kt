/*
 * Request payload that carries only an email address, nothing else.
 */
package com.app.features.model

data class HasActiveSubscriptionBody(val email: String)
