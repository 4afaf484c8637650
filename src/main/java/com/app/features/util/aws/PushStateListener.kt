/*
 * Told when a PushManager turns push notifications on or off.
 */
package com.app.features.util.aws

interface PushStateListener {
    fun onPushStateChanged(pushManager: PushManager, isEnabled: Boolean)
}
