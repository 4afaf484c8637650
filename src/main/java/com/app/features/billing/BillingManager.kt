/*
 * Keeps one Play Billing client in a process-wide object and reports purchases, product details
 * and errors to a single BillingUpdatesListener. init builds the client with this object as its
 * purchase listener and connects. Later requests pass through executeServiceRequest, which runs
 * them at once when isServiceConnected is set and otherwise hands them to a new connection
 * attempt. The top-level action functions do the work on GlobalScope coroutines. init must come
 * first, because the client and listener fields are lateinit.
 */
package com.app.features.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BillingManager : PurchasesUpdatedListener {
    var isServiceConnected = false
    lateinit var mContext: Context

    lateinit var mUpdatesListener: BillingUpdatesListener
    lateinit var mBillingClient: BillingClient


    /**
     * Holds the order IDs already passed to onPurchaseDone for the life of the object. A later
     * update carrying one of these IDs returns early.
     */
    val handledPurchasedIds: MutableList<String> = mutableListOf()

    /**
     * Each call replaces the listener and builds a new client. setListener(this) sends every
     * purchase result to onPurchasesUpdated.
     */
    fun init(activity: Activity, updatesListener: BillingUpdatesListener) {
        mContext = activity
        mUpdatesListener = updatesListener
        mBillingClient = BillingClient
            .newBuilder(mContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    /**
     * Check if billing client was already connected and connects to play billing service
     */
    private fun connectToPlayBillingService() {
        if (!mBillingClient.isReady) {
            startServiceConnection(::connectToPlayBillingServiceAction)
        }
    }

    private fun startServiceConnection(runOnSuccess: () -> Unit) {
        mBillingClient.startConnection(startServiceConnectionListener(runOnSuccess))
    }

    /**
     * Maps a response code to a user-facing message for onBillingError. BILLING_UNAVAILABLE and
     * DEVELOPER_ERROR share one message, and any unlisted code, OK included, gets the last one.
     */
    internal fun handleError(responseCode: Int) {
        val s = when (responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> "Cancelled Purchase"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "Billing unavailable."
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "Product is not available for purchase"
            BillingClient.BillingResponseCode.ERROR -> "Error during API action"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "Failure to purchase since item is already owned"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "Play Store service is not currently available! Please check back later!"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "Billing service timeout occurred"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "Billing feature is not supported on your device"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "Please check your internet connection!"
            else -> "Billing unavailable. Please check your device"
        }
        mUpdatesListener.onBillingError(s)
    }

    /**
     * The builders are passed unbuilt, and querySkuDetailsAction builds them, the in-app one
     * first.
     */
    internal fun querySkuDetails() {
        val paramsSkuInApp =
            SkuDetailsParams.newBuilder().setSkusList(BillingConstants.getSkuList(BillingClient.SkuType.INAPP))
                .setType(BillingClient.SkuType.INAPP)
        val paramsSubscription =
            SkuDetailsParams.newBuilder().setSkusList(BillingConstants.getSkuList(BillingClient.SkuType.SUBS))
                .setType(BillingClient.SkuType.SUBS)
        executeServiceRequest { GlobalScope.launch { querySkuDetailsAction(paramsSkuInApp, paramsSubscription) } }
    }

    internal fun queryPurchases() = executeServiceRequest { GlobalScope.launch { queryPurchasesAction() } }

    /**
     * When the flag is false, the request becomes the success action of a new connection attempt
     * and is not dropped.
     */
    private fun executeServiceRequest(request: () -> Unit) {
        if (isServiceConnected) {
            request.invoke()
        } else {
            startServiceConnection(request)
        }
    }

    /**
     * An OK result with a null list also goes to handleError, which then reports the fallback
     * message.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases)
        } else {
            handleError(billingResult.responseCode)
        }
    }

    /**
     * Only the first purchase left after sorting with processPurchasesComparator is used. A
     * PURCHASED purchase whose order ID was seen before returns without acknowledgement. A new one
     * goes to onPurchaseDone and has its non-null order ID recorded. Purchases in any other state
     * skip onPurchaseDone but are still acknowledged.
     */
    private fun processPurchases(purchases: MutableList<Purchase>) {
        if (purchases.size > 1) purchases.sortWith(processPurchasesComparator())
        val purchase = purchases.first()
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (handledPurchasedIds.contains(purchase.orderId)) return
            handlePurchase(purchase)
            purchase.orderId?.apply { handledPurchasedIds.add(this) }
        }
        acknowledgePurchase(purchase)
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        val params =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        executeServiceRequest { GlobalScope.launch { acknowledgePurchaseAction(params) } }
    }

    private fun handlePurchase(purchase: Purchase) {
        mUpdatesListener.onPurchaseDone(purchase)
    }


    /**
     * The BillingResult of launchBillingFlow is not read, and outcomes arrive through
     * onPurchasesUpdated. onError runs only when launchBillingFlow throws, and the exception then
     * goes to Crashlytics.
     */
    fun initiatePurchaseFlow(
        activity: Activity,
        skuDetails: SkuDetails,
        onError: () -> Unit = {}
    ) {
        val purchaseParams =
            BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails).build()

        executeServiceRequest {
            GlobalScope.launch {
                try {
                    mBillingClient.launchBillingFlow(activity, purchaseParams)
                } catch (e: Exception) {
                    onError()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * Converts a period string to days, with a month counted as 30 days and a week as 7. For
     * example, "P1M2W3D" becomes "1M2W3D". Month 1 gives 30 and leaves "2W3D", week 2 adds 14 and
     * leaves "3D", and day 3 brings the total to 47.
     */
    fun getTrailDays(period: String): Int {
        var p = period.replace("P", "")
        var days = 0
        if (p.contains("M")) {
            val month = p.substring(0, p.indexOf("M"))
            p = p.replace("${month}M", "")
            days = days.plus(
                month.toInt() * 30
            )
        }
        if (p.contains("W")) {
            val week = p.substring(0, p.indexOf("W"))
            p = p.replace("${week}W", "")
            days = days.plus(
                week.toInt() * 7
            )
        }
        if (p.contains("D")) {
            val day = p.substring(0, p.indexOf("D"))
            days = days.plus(day.toInt())
        }
        return days
    }

    /**
     * The isInitialized check lets this be called before init without reading the unset client.
     */
    fun clear() {
        if (::mBillingClient.isInitialized) {
            mBillingClient.endConnection()
        }
    }

}
