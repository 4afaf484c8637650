/*
 * Holds a notification's title, message and description, flagged as payment-related or not.
 */
package com.app.features.model

data class NotificationMessage(val isPayment: Boolean, val title: String, val message: String, val description: String)
