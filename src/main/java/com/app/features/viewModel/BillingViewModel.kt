/*
 * Connects BillingManager callbacks to LiveData for a purchase screen and forwards finished
 * purchases to the server. initBilling registers this view model as BillingManager's listener and
 * reads the server app name. onQuerySkuDetails then caches the SKU map for makePurchase and posts
 * formatted prices, a savings label and trial labels. onPurchaseDone sets isSubscription, which
 * addReceiptToServer reads; a server reply with code 18 leads to an add-subscription call and, for
 * subscriptions, an analytics event. onCleared releases BillingManager.
 */
package com.app.features.viewModel

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.app.R
import com.app.core.platform.BaseViewModel
import com.app.features.billing.BillingConstants
import com.app.features.billing.BillingManager
import com.app.features.billing.BillingUpdatesListener
import com.app.features.model.AddReceiptResponse
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.ServerBody
import com.app.features.useCase.AddReceiptUseCase
import com.app.features.useCase.AddSubscriptionUseCase
import com.app.features.useCase.CheckReceiptUseCase
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.SingleLiveEvent
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class BillingViewModel @Inject constructor(
    private val checkReceiptUseCase: CheckReceiptUseCase,
    private val addReceiptUseCase: AddReceiptUseCase,
    private val addSubscriptionUseCase: AddSubscriptionUseCase,
) : BaseViewModel(), BillingUpdatesListener {

    /**
     * Written by onPurchaseDone just before addReceiptToServer runs, and read there twice: as the
     * receipt's isSuscription flag, and again inside the server callback to choose the
     * subscription or one-time branch.
     */
    var isSubscription: Boolean = false
    /* -------- FROM BILLING UPDATE LISTENERS --------- */

    val monthlyPrice = MutableLiveData<String>()
    val yearlyPrice = MutableLiveData<String>()
    val yearlyPerMonthPrice = MutableLiveData<String>()
    val yearlySavePercent = MutableLiveData<String>()
    val foreverPrice = MutableLiveData<String>()
    val freeTrialYearly = MutableLiveData<String>()
    val freeTrialMonthly = MutableLiveData<String>()
    /**
     * Posted true only at the end of onQuerySkuDetails, after every price and trial label has been
     * posted, so observers can treat it as "all price fields are ready".
     */
    val billingLoaded = MutableLiveData<Boolean>()
    val billingError = MutableLiveData<String>()
    /**
     * Both are filled by onQueryPurchases; findPurchaseItem reads purchasesList.value, so it
     * returns null until a purchase query has been delivered.
     */
    val purchasesList = SingleLiveEvent<List<Purchase>>()
    val purchasesLoaded = SingleLiveEvent<Boolean>()
    /**
     * Starts false and is set true in onPurchaseDone as soon as the receipt request is started,
     * without waiting for the server reply.
     */
    val purchaseSuccess = MutableLiveData(false)

    /**
     * Empty until onQuerySkuDetails arrives; until then makePurchase finds no details and reports
     * an error instead of starting a flow.
     */
    var mSkuMap: Map<String, SkuDetails> = mapOf()
    /**
     * Stays empty until initBilling runs, and is sent as-is in every receipt and subscription
     * request.
     */
    private var appName = ""

    fun initBilling(activity: Activity) {
        BillingManager.init(activity, this)
        appName = activity.getString(R.string.app_name_server)
    }

    override fun onBillingError(message: String) {
        billingError.postValue(message)
    }

    /**
     * Looks up the fixed keys "monthly04", "yearly03" and "forever"; a missing key makes its price
     * null, which String.format prints as "null".
     */
    override fun onQuerySkuDetails(skuMap: Map<String, SkuDetails>) {
        this.mSkuMap = skuMap
        val monthlyDetails = skuMap["monthly04"]
        val monthlyPrice = monthlyDetails?.priceAmountMicros?.getActualPrice()
        this.monthlyPrice.postValue(formatPrice(monthlyPrice, monthlyDetails?.priceCurrencyCode))

        val yearlyDetails = skuMap["yearly03"]
        val yearlyPrice = yearlyDetails?.priceAmountMicros?.getActualPrice()
        this.yearlyPrice.postValue(formatPrice(yearlyPrice, yearlyDetails?.priceCurrencyCode))

        // Yearly price spread over 12 months, e.g. 60000000 micros gives 60.0, then 5.0 per month.
        val yearlyPerMonth = yearlyDetails?.priceAmountMicros?.getActualPrice()?.div(12)
        this.yearlyPerMonthPrice.postValue(formatPrice(yearlyPerMonth, yearlyDetails?.priceCurrencyCode))

        // Computed only when both prices exist; with 5.0 per month against a monthly 10.0 this
        // gives 100 * (1 - 0.5) = 50, posted as "Save 50%", and toInt drops any fraction.
        if (yearlyPerMonth != null && monthlyPrice != null) {
            val savePer = 100 * (1 - yearlyPerMonth / monthlyPrice)
            this.yearlySavePercent.postValue(String.format("Save %d%s", savePer.toInt(), "%"))
        }

        val foreverDetails = skuMap["forever"]
        val foreverPrice = foreverDetails?.priceAmountMicros?.getActualPrice()
        this.foreverPrice.postValue(
            formatPrice(
                foreverPrice,
                foreverDetails?.priceCurrencyCode
            )
        )
        // A non-empty trial period becomes e.g. "1 Day Free Trial" or "7 Days Free Trial";
        // otherwise an empty string is posted so observers still get a value.
        if (!yearlyDetails?.freeTrialPeriod.isNullOrEmpty()) {
            val trailDays = BillingManager.getTrailDays(yearlyDetails?.freeTrialPeriod ?: "")
            this.freeTrialYearly.postValue(
                String.format(
                    "%d %s Free Trial", trailDays, if (trailDays == 1) {
                        "Day"
                    } else {
                        "Days"
                    }
                )
            )
        } else {
            this.freeTrialYearly.postValue("")
        }

        if (!monthlyDetails?.freeTrialPeriod.isNullOrEmpty()) {
            val trailDays = BillingManager.getTrailDays(monthlyDetails?.freeTrialPeriod ?: "")
            this.freeTrialMonthly.postValue(
                String.format(
                    "%d %s Free Trial", trailDays, if (trailDays == 1) {
                        "Day"
                    } else {
                        "Days"
                    }
                )
            )
        } else {
            this.freeTrialMonthly.postValue("")
        }
        billingLoaded.postValue(true)
    }

    override fun onQueryPurchases(purchases: List<Purchase>) {
        purchasesList.postValue(purchases)
        purchasesLoaded.postValue(true)
    }

    override fun onPurchaseDone(purchase: Purchase) {
        // Counts the purchase as a subscription when its first product is in the SUBS SKU list;
        // only the first product is checked.
        isSubscription = BillingConstants.getSkuList(BillingClient.SkuType.SUBS).contains(purchase.products.first())
        addReceiptToServer(purchase)
        purchaseSuccess.postValue(true)
    }

    /**
     * Starts the billing flow only for SKUs already cached in mSkuMap; unknown SKUs go through
     * onBillingError instead of onError.
     */
    fun makePurchase(activity: Activity, sku: String, onError: () -> Unit) {
        val skuDetails = mSkuMap[sku]
        if (skuDetails != null) {
            BillingManager.initiatePurchaseFlow(activity, skuDetails, onError)
        } else {
            onBillingError("No details for that sku.")
        }
    }


    private fun formatPrice(price: Double?, currency: String?): String {
        return String.format("%.2f %s", price, currency)
    }

    /**
     * Returns the first purchase whose first product is any known SKU and whose state is
     * PURCHASED, or null when none match or no list was posted; the local isSubscription shadows
     * the field and does not update it.
     */
    fun findPurchaseItem(): Purchase? {
        return purchasesList.value?.firstOrNull {
            val isSubscription = BillingConstants.getFullSkuList().contains(it.products.first())
            val purchaseState = it.purchaseState == Purchase.PurchaseState.PURCHASED
            isSubscription && purchaseState
        }
    }

    override fun onCleared() {
        super.onCleared()
        BillingManager.clear()
    }

    // Converts a price given in micro-units into whole currency units.
    private fun Long.getActualPrice(): Double {
        // Example: 4990000 micros becomes 4.99.
        return toDouble() * 1.0 / 1000000
    }

    fun checkReceiptForPurchase(purchase: Purchase) {
    }

    /**
     * Only purchases in the PURCHASED state with an orderId are sent; pending purchases or ones
     * without an orderId are dropped silently.
     */
    fun addReceiptToServer(purchase: Purchase) {
        val orderId = purchase.orderId
        val purchaseState = purchase.purchaseState
        if (purchaseState == Purchase.PurchaseState.PURCHASED && orderId != null) {
            addReceiptUseCase.invoke(
                AddReceiptUseCase.Params(
                    email = AppPreferences.email ?: "",
                    transactionId = orderId,
                    isSuscription = isSubscription,
                    appName = appName,
                    purchaseToken = purchase.purchaseToken,
                    packageName = purchase.packageName,
                    skuName = purchase.products.first()
                )
            ) {
                // Failures go to handleFailure; on success the purchase date is formatted as
                // yyyy-MM-dd in the default locale for the subscription body.
                it.fold(this::handleFailure) { serverResponse ->
                    val purchaseDate: String =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                            Date(purchase.purchaseTime)
                        )

                    val body = serverResponse.body

                    // Nothing further happens unless the reply body is a ServerBody with
                    // responseCode 18.
                    if (body is ServerBody && body.responseCode == 18) {
                        val sku: Int = BillingConstants.getTypeOfSkuForServer(purchase.products.first())
                        val userEmail = AppPreferences.email ?: ""

                        // For subscriptions the add-subscription call depends on the server's
                        // AddSubscription flag and a non-blank email; one-time purchases always
                        // make the call.
                        if (isSubscription) {
                            val addReceiptRes: AddReceiptResponse = body.toAddReceiptBody()
                            if (addReceiptRes.AddSubscription == true && userEmail.isNotBlank()) {
                                addSubscriptionUseCase.invoke(
                                    AddSubscriptionBody(
                                        email = AppPreferences.email ?: "",
                                        password = AppPreferences.pass ?: "",
                                        date = purchaseDate,
                                        type = sku.toString(),
                                        app_name = appName,
                                        purchaseToken = purchase.purchaseToken,
                                        packageName = purchase.packageName,
                                        subscriptionId = purchase.products.first()
                                    )
                                )
                            }

                            // Builds the analytics event from the Subscription details in the
                            // server reply; isTrial is true when paymentState equals 2.
                            val bundle = Bundle()
                            val isTrial = addReceiptRes.Subscription!!.paymentState == 2
                            bundle.putString("product_id", purchase.products.first())
                            bundle.putInt("duration", sku)
                            bundle.putString("transaction_id", purchase.orderId)
                            bundle.putBoolean("is_trial", isTrial == true)
                            bundle.putString(
                                "purchase_date",
                                getDate(addReceiptRes.Subscription.startTimeMillis.toLong())
                            )
                            bundle.putString(
                                "expires_date",
                                getDate(addReceiptRes.Subscription.expiryTimeMillis.toLong())
                            )
                            // Converts the server's price from micros into currency units, as
                            // getActualPrice does.
                            bundle.putDouble(
                                "price",
                                addReceiptRes.Subscription.priceAmountMicros.toLong() / 1000000.toDouble()
                            )
                            bundle.putString(
                                "currency",
                                addReceiptRes.Subscription.priceCurrencyCode
                            )
                            bundle.putString(
                                "install_date",
                                AppPreferences.installDate
                            )
                            AnalyticsManager.trackCustomEvent("in_app_purchase_custom_android", bundle)
                        } else {
                            addSubscriptionUseCase.invoke(
                                AddSubscriptionBody(
                                    email = AppPreferences.email ?: "",
                                    password = AppPreferences.pass ?: "",
                                    date = purchaseDate,
                                    type = sku.toString(),
                                    app_name = appName,
                                    purchaseToken = purchase.purchaseToken,
                                    packageName = purchase.packageName,
                                    subscriptionId = purchase.products.first()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats with the device's default locale and time zone, using the 12-hour hh field.
     */
    private fun getDate(milliSeconds: Long): String {
        val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }
}
