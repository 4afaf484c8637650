/*
 * Looks up the sessions that belong to one playlist, passing the Int parameter as the id to the
 * database repository and returning them as LiveData.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData

import com.app.core.interactor.UseCase
import com.app.features.model.PlaylistSessionItem
import com.app.features.repository.SessionsRepository

import javax.inject.Inject

class GetPlaylistSessionsByIdUseCase @Inject constructor(
    val repository: SessionsRepository.Database
) : UseCase<LiveData<List<PlaylistSessionItem>>, Int>() {

    override suspend fun run(params: Int) =
        repository.getPlaylistSessionsById(id = params)
}
