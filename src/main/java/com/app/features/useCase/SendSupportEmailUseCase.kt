/*
 * Sends a support email by passing the SupportBody to the network support repository, and returns
 * that call's nullable Boolean LiveData as the use case result.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.interactor.UseCase
import com.app.features.model.SupportBody
import com.app.features.repository.SupportRepository
import javax.inject.Inject

class SendSupportEmailUseCase
@Inject
constructor(private val supportRepository: SupportRepository.Network) :
    UseCase<LiveData<Boolean?>, SupportBody>() {
    override suspend fun run(params: SupportBody) =
        supportRepository.sendSupportEmail(params)
}
