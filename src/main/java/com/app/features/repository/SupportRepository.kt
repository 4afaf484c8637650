/*
 * Sends a support request through SupportService when the device is online and reports whether the
 * server accepted it.
 */
package com.app.features.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.platform.NetworkHandler
import com.app.features.model.SupportBody
import com.app.features.service.network.SupportService
import javax.inject.Inject

interface SupportRepository {

    interface INetwork {
        fun sendSupportEmail(body:SupportBody):Either<Failure, LiveData<Boolean?>>
    }

    class Network @Inject constructor(private val networkHandler: NetworkHandler,
                                      private val supportService: SupportService) : INetwork {

        override fun sendSupportEmail(body:SupportBody)=
                when (networkHandler.isConnected) {
                    // The HTTP outcome is carried inside the LiveData: an unsuccessful response
                    // still returns Either.Right holding false. Left is used only when offline.
                    true -> {val response = supportService.login(body).execute()
                        Either.Right(MutableLiveData<Boolean?>(response.isSuccessful))}
                    false -> Either.Left(Failure.NetworkConnection)
                }
    }
}
