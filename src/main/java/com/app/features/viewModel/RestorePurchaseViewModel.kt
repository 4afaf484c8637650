/*
 * Sends a restored purchase to the server and gathers a paged purchase history into one string.
 * getPurchaseHistory keeps the next page number in queryCall and appends each page to
 * responseBuilder. It calls itself until no further page is found, then posts the whole text once
 * through allPurchasesResponse.
 */
package com.app.features.viewModel

import com.app.core.platform.BaseViewModel
import com.app.features.model.AddSubscriptionBody
import com.app.features.useCase.AddSubscriptionUseCase
import com.app.features.useCase.GetPurchaseHistoryUseCase
import com.app.features.util.AppPreferences
import com.app.features.util.SingleLiveEvent

import javax.inject.Inject

class RestorePurchaseViewModel  @Inject
constructor(private val addSubscriptionUseCase: AddSubscriptionUseCase, private val getPurchaseHistoryUseCase: GetPurchaseHistoryUseCase) :
    BaseViewModel() {


    var queryCall: Int? = null

    var responseBuilder: StringBuilder = StringBuilder()


    val allPurchasesResponse = SingleLiveEvent<String>()

    fun addSubscription(email: String, purchaseDate: String, appName: String) {
        val params = AddSubscriptionBody(
            email = email,
            password = AppPreferences.pass ?: "",
            date = purchaseDate,
            type = "9",
            app_name = appName,
            purchaseToken = null, packageName = null, subscriptionId = null
        )
        addSubscriptionUseCase.invoke(params)
        AppPreferences.alreadyRestorePurchaseAddedToServer = true
    }
    fun getPurchaseHistory(token: String) {
        // queryCall stays null until a page number has been found in an earlier response, and then
        // carries that number into the next request.
        getPurchaseHistoryUseCase.invoke(GetPurchaseHistoryUseCase.Params(token,queryCall)) {
            // On failure, the pages already gathered are still posted.
            it.fold({ allPurchasesResponse.value = responseBuilder.toString() }) { response: String ->
                responseBuilder.append(response)
                // Keep fetching while the response points to a further page
                queryCall = findAnotherCall(response)
                if (queryCall != null) {
                    getPurchaseHistory(token)
                } else {
                    allPurchasesResponse.value = responseBuilder.toString()
                }
            }
        }
    }
    // Reads the digits right after purchaseHistory?o= in the response. For a response holding
    // purchaseHistory?o=25&x it returns 25. With no such marker it returns null.
    internal fun findAnotherCall(response: String): Int? {
        var toReturn:Int? = null
        val identifier = "purchaseHistory?o="
        val indexOfIdentifier = response.indexOf(identifier)

        if(indexOfIdentifier!=-1){
            val builder = StringBuilder()
            var i = indexOfIdentifier+identifier.length
            while (response[i].isDigit()){
                builder.append(response[i])
                i++
            }

            toReturn = builder.toString().toInt()
        }
        return toReturn
    }

}
