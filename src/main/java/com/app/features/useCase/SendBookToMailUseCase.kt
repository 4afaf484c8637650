/*
 * Sends a book to mail through the network session repository, using the same
 * SaveDayStreakWithShareCallBody type as the day-streak use case for its request body, and returns
 * the repository's result unchanged.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.model.SaveDayStreakWithShareCallBody
import com.app.features.repository.SessionRepository
import javax.inject.Inject

class SendBookToMailUseCase
@Inject
constructor(private val repository: SessionRepository.Network) :
    UseCase<None, SaveDayStreakWithShareCallBody>() {
    override suspend fun run(params: SaveDayStreakWithShareCallBody): Either<Failure, None> {
        return repository.sendBookToMail(params)
    }
}
