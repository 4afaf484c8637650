/*
 * Sends app events to Firebase Analytics, the Facebook app-events logger and AppsFlyer. Every
 * method uses the context stored by init, so init must run first; before that, reading the
 * lateinit field throws and the catch blocks only print the stack trace. Named events are looked
 * up in a fixed table that gives the bundle key each service receives. Each method swallows all
 * exceptions, so no failure reaches the caller, but a throw also skips any later service call in
 * the same method.
 */
package com.app.features.util

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.app.features.model.AnalyticsItem
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsManager {
    private lateinit var context: Context
    /**
     * Lookup table keyed by event name, and trackEvent accepts only these keys. The last entry
     * also supplies the Facebook event name that trackOpenPage uses.
     */
    private val listOfAnalyticsItems = listOf(
        AnalyticsItem("Session_Played", "Song", "Song"),
        AnalyticsItem("Youtube_Video_Play", "Youtube Video", "Youtube Video"),
        AnalyticsItem("Playlist_Played", "Playlist", "Playlist"),
        AnalyticsItem("Share", "Share", "Share"),
        AnalyticsItem("Workbook_Export", "Workbook Export", "WorkbookAction"),
        AnalyticsItem("Open_Page", "fb_mobile_content_view", "Page")
    )

    fun init(mContext: Context) {
        context = mContext
    }

    /**
     * Finds the table entry for event and logs event under the same name to Firebase and then to
     * Facebook. Each service gets a one-entry bundle whose key is that service's value from the
     * entry. For "Share" with "x", both receive event "Share" with {"Share": "x"}. An unknown
     * event makes requireNotNull throw, which is caught, so nothing is logged.
     */
    fun trackEvent(event: String, value: String) {
        try {
            val item = requireNotNull(listOfAnalyticsItems.firstOrNull { it.key == event })
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent(event, bundleOf(item.firebaseValue to value))
            val fb = AppEventsLogger.newLogger(context)
            fb.logEvent(event, bundleOf(item.facebookValue to value))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs a page view. Firebase gets the event "Open_Page" with the page stored under the entry's
     * Firebase key. Facebook gets the entry's Facebook value as the event name, with the page
     * stored under the fixed key "Page".
     */
    fun trackOpenPage(pageName: String) {
        try {
            val item = requireNotNull(listOfAnalyticsItems.firstOrNull { it.key == "Open_Page" })
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("Open_Page", bundleOf(item.firebaseValue to pageName))
            val fb = AppEventsLogger.newLogger(context)
            fb.logEvent(item.facebookValue, bundleOf("Page" to pageName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports a purchase to Facebook as the standard purchased event, with price as its value. It
     * then reports it to AppsFlyer as "af_purchase" with the same four fields. If the Facebook
     * call throws, the AppsFlyer call is skipped.
     */
    fun trackPayment(
        productId: String,
        price: Double,
        transactionId: String,
        currency: String
    ) {
        try {
            val fb = AppEventsLogger.newLogger(context)
            fb.logEvent(
                AppEventsConstants.EVENT_NAME_PURCHASED, price, bundleOf(
                    AppEventsConstants.EVENT_PARAM_CURRENCY to currency,
                    AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to productId,
                    AppEventsConstants.EVENT_PARAM_CONTENT_ID to transactionId
                )
            )
            val appsFlyer = AppsFlyerLib.getInstance()
            appsFlyer.logEvent(
                context, "af_purchase", mapOf(
                    "af_revenue" to price,
                    "af_currency" to currency,
                    "af_content_type" to productId,
                    "af_content_id" to transactionId
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps one key-value pair in a Bundle and delegates to the Bundle overload.
     */
    fun trackCustomEvent(eventKey: String, key: String, value: String) =
        trackCustomEvent(eventKey, bundleOf(key to value))

    /**
     * Logs any event name and bundle to Firebase only, with no table lookup.
     */
    fun trackCustomEvent(eventKey: String, params: Bundle) {
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent(eventKey, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
