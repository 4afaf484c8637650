package com.app.features.view.composables.components

/**
 * SocialSignListener - Interface for callbacks from social sign layout
 */
interface SocialSignListener {
    fun showLoading()
    fun hideLoading()
    fun navigateToMain()
    /**
     * Called only on successful registration, after the logged-in flag is set.
     */
    fun registerFckToken()
}
