package com.app.core.interactor

import com.app.core.exception.Failure
import com.app.core.functional.Either
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * Any use case should extend it: [run] does the work on a background thread
 * and the result is handed to the caller on the main thread.
 */
abstract class UseCase<out Type, in Params> {

    abstract suspend fun run(params: Params): Either<Failure, Type>

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    operator fun invoke(params: Params, onResult: (Either<Failure, Type>) -> Unit = {}) {
        val job = GlobalScope.async(Dispatchers.IO) {
            try { run(params) } catch (e: IOException) { Either.Left(Failure.NetworkConnection) }
        }
        GlobalScope.launch(Dispatchers.Main) { onResult(job.await()) }
    }

    class None
}
