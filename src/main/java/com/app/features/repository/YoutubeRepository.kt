/*
 * Loads the list of YouTube items from YoutubeService, but only when the device is online. Nothing
 * is cached, so offline calls always fail with Failure.NetworkConnection.
 */
package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.platform.NetworkHandler
import com.app.features.model.YoutubeItem
import com.app.features.service.network.YoutubeService
import javax.inject.Inject

interface YoutubeRepository {
    interface INetworkDatabase {
        fun getYoutubeVideos(): Either<Failure, List<YoutubeItem>>
    }
    class NetworkDatabase @Inject constructor(private val networkHandler: NetworkHandler,
                                              private val youtubeService: YoutubeService) :
            INetworkDatabase {
        override fun getYoutubeVideos() =
                when (networkHandler.isConnected) {
                    true -> try {
                        val response = youtubeService.scanYoutubeVideos()
                        Either.Right(response)
                    } catch (e: Exception) {
                        // Any exception from the service call, whatever its cause, is reported as
                        // Failure.ServerError. SessionsRepository, by contrast, reports such
                        // errors as a connection failure.
                        Either.Left(Failure.ServerError)
                    }
                    false -> Either.Left(Failure.NetworkConnection)
                }
    }
}
