/*
 * Sends a support message built from the email, text and info through a use case; a failure goes
 * to a handler given this view model, and on success the returned LiveData feeds
 * sendSupportSuccess.
 */
package com.app.features.viewModel

import androidx.lifecycle.MediatorLiveData
import com.app.core.platform.BaseViewModel
import com.app.features.model.SupportBody
import com.app.features.useCase.SendSupportEmailUseCase
import javax.inject.Inject

class SupportViewModel @Inject constructor(private val sendSupportEmailUseCase: SendSupportEmailUseCase) :
 BaseViewModel(){


    val sendSupportSuccess = MediatorLiveData<Boolean>()

    fun sendSupportEmail(email:String,text:String,info:String) {
        sendSupportEmailUseCase(SupportBody(email,text,info)){
            it.fold(SendSupportFailureHandler(this)){ response ->
                sendSupportSuccess.addSource(response){
                    // postValue lets the value be set from any thread.
                    sendSupportSuccess.postValue(it)
                }
            }
        }
    }
}
