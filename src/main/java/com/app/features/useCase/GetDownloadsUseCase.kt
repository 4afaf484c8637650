/*
 * Exposes the downloaded sessions kept in the local database as a LiveData list from getDownloads;
 * no input is needed, so the parameter is UseCase.None.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData

import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.model.DownloadedSessionItem
import com.app.features.repository.SessionsRepository

import javax.inject.Inject

class GetDownloadsUseCase @Inject constructor(
    private val sessionsRepository: SessionsRepository.Database
) : UseCase<LiveData<List<DownloadedSessionItem>>, None>() {
    override suspend fun run(params: None) = sessionsRepository.getDownloads()

}
