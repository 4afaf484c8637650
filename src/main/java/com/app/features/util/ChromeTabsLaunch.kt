/*
 * Opens a URL in a Custom Tab coloured with the app's primary colour, logging a page view for it
 * first. URLs that match known string resources map to fixed page names. Blank input does nothing
 * at all, and a failed launch shows a toast instead of throwing.
 */
package com.app.features.util

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.app.R
import com.app.core.extension.makeToast

fun launchWithChromeTabs(
    uriString: String,
    context: Context,
) {
    val intent = CustomTabsIntent.Builder().setToolbarColor(
        ContextCompat.getColor(context, R.color.colorPrimary)
    ).build()
    if (uriString.isNotBlank()) {
        // Compared in order against the resource strings. An unmatched URL gets a blank id, which
        // trackOpenScreenWithId skips, so that URL is opened without tracking.
        val id = when (uriString) {
            context.getString(R.string.WEB_PRIVACY_POLICY) -> "Privacy policy WebView Page"
            context.getString(R.string.WEB_TERMS_AND_CONDITION) -> "Terms and Conditions WebView Page"
            context.getString(R.string.WEB_TECHNICAL_SUPPORT) -> "Feedback & Support WebView Page"
            context.getString(R.string.WEB_COMPLIMENTARY_PRODUCT) -> "Complimentary Products WebView Page"
            context.getString(R.string.WEB_BOOK_SESSION) -> "Book a Live Session WebView Page"
            context.getString(R.string.WEB_BECOME_AFFILIATE) -> "Become an Affiliate WebView Page"
            context.getString(R.string.WEB_MORE_APPS) -> "More Apps WebView Page"
            context.getString(R.string.WEB_CANCEL_SUBSCRIPTION) -> "Cancel Subscription WebView Page"

            else -> ""
        }
        // Tracking runs before the launch, so a page view is logged even when no browser can open
        // the URL.
        trackOpenScreenWithId(id)
        try {
            intent.intent.data = Uri.parse(uriString)
            intent.launchUrl(context, Uri.parse(uriString))
        } catch (e: Exception) {
            context.makeToast(context.getString(R.string.no_browser_installed))
        }
    }
}

fun trackOpenScreenWithId(id: String) {
    if (id.isNotBlank()) {
        AnalyticsManager.trackOpenPage(id)
    }
}
