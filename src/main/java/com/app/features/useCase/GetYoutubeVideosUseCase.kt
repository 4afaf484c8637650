/*
 * Loads the list of YouTube items through a repository that combines network and database access,
 * taking no parameters.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.YoutubeItem
import com.app.features.repository.YoutubeRepository
import javax.inject.Inject

class GetYoutubeVideosUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository.NetworkDatabase
) : UseCase<List<YoutubeItem>, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure, List<YoutubeItem>> {

        // The repository's Either, success or Failure, is returned as is.
        return youtubeRepository.getYoutubeVideos()
    }

}
