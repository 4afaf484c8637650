/*
 * Request body that sends one transaction id for a receipt check.
 */
package com.app.features.model

data class CheckReceiptBody(val transaction_id: String)
