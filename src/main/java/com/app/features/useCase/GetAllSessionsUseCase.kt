/*
 * Fetches all sessions through the NetworkDatabase flavour of the sessions repository and exposes
 * the resulting list as LiveData for observers; no input is taken.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData

import com.app.core.interactor.UseCase
import com.app.features.model.SessionItem
import com.app.features.repository.SessionsRepository

import javax.inject.Inject

class GetAllSessionsUseCase @Inject constructor(
    private val sessionsRepository: SessionsRepository.NetworkDatabase
) : UseCase<LiveData<List<SessionItem>>, UseCase.None>() {
    override suspend fun run(params: None) = sessionsRepository.getAllSessions()

}
