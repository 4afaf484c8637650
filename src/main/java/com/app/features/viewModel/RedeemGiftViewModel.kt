/*
 * Redeems a gift code through a use case and publishes each outcome as a RedeemCode in LiveData,
 * which starts at Empty.
 */
package com.app.features.viewModel

import androidx.lifecycle.MutableLiveData

import com.app.core.exception.Failure
import com.app.core.platform.BaseViewModel
import com.app.features.model.RedeemGiftBody
import com.app.features.model.RedeemGiftResponseBody
import com.app.features.useCase.RedeemGiftUseCase
import com.app.features.util.AppPreferences

import javax.inject.Inject

class RedeemGiftViewModel @Inject constructor(var redeemGiftUseCase: RedeemGiftUseCase) : BaseViewModel() {

    val redeemGiftResponse:MutableLiveData<RedeemCode> = MutableLiveData(RedeemCode.Empty())


    fun redeemGift(code:String, appName:String){
        // A second call while a request is still pending is ignored, so only one redemption runs
        // at a time.
        if (redeemGiftResponse.value is RedeemCode.Loading)return
        redeemGiftResponse.value = RedeemCode.Loading()

        redeemGiftUseCase.invoke(RedeemGiftBody(AppPreferences.email?:"",AppPreferences.pass?:"", code,appName)){
            // Server code 404 maps to Invalid and 409 to AlreadyRedeemed, each carrying the
            // server's message; any other failure becomes Error, and a success reports the
            // subscription type.
            it.fold({ failure: Failure -> redeemGiftResponse.value = when (failure.errorCode) {
                404 -> RedeemCode.Invalid((failure as Failure.ServerFailure).message)
                409 -> RedeemCode.AlreadyRedeemed((failure as Failure.ServerFailure).message)
                else -> RedeemCode.Error()
            } }) { response: RedeemGiftResponseBody ->
                redeemGiftResponse.value = RedeemCode.Success(response.subscriptionType)
            }
        }
    }
}
