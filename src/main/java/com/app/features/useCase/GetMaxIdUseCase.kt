/*
 * Reads a LiveData list of Int values from the local sessions database through getMaxId, taking no
 * input; the repository is a public constructor property.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData

import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.repository.SessionsRepository

import javax.inject.Inject

class GetMaxIdUseCase @Inject constructor(val repository : SessionsRepository.Database)
    : UseCase<LiveData<List<Int>>, None>(){

    override suspend fun run(params: None)= repository.getMaxId()
}
