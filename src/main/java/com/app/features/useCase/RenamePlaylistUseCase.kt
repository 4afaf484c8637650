/*
 * Renames a playlist by handing the given PlaylistItem straight to the local sessions database
 * repository, with no network check and no server call.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.model.PlaylistItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class RenamePlaylistUseCase
@Inject
constructor(
    var repository: SessionsRepository.Database
) : UseCase<None, PlaylistItem>() {
    override suspend fun run(params: PlaylistItem) = repository.renamePlaylist(params)
}
