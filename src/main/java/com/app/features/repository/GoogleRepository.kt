/*
 * Exchanges a server auth code for a Google token over the network, but only when the device is
 * connected. Network reads the client id and secret from string resources and sends them with the
 * code through GoogleService in a blocking call. It then maps the HTTP reply into an Either, with
 * a Failure on the left and the token on the right.
 */
package com.app.features.repository

import android.content.Context

import com.app.R
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.platform.NetworkHandler
import com.app.features.model.GoogleTokenResponse
import com.app.features.model.RequestGoogleTokenBody
import com.app.features.service.network.GoogleService

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Google api
 */
interface GoogleRepository {

    @Suppress("UNREACHABLE_CODE")
    interface INetwork {
        fun requestToken( serverAuthCode: String): Either<Failure, GoogleTokenResponse>
    }

    class Network @Inject constructor(
        @ApplicationContext private val context: Context,
        private val networkHandler: NetworkHandler,
        private val service: GoogleService
    )  : INetwork {

        @Suppress("UNREACHABLE_CODE")
        override fun requestToken(serverAuthCode: String): Either<Failure, GoogleTokenResponse> {
            // Connectivity is checked first, so an offline caller gets Failure.NetworkConnection
            // and no request is sent.
            return when (networkHandler.isConnected) {
                // execute() blocks the calling thread until the reply arrives, so callers need to
                // run this off the main thread.
                true -> service.requestToken(
                    RequestGoogleTokenBody(serverAuthCode, context.getString(R.string.google_client_id), context.getString(R.string.google_client_secret))
                ).execute().let {
                    when (it.isSuccessful) {
                        true -> Either.Right(it.body()!!)
                        // Any unsuccessful status becomes a ServerFailure carrying the status code
                        // and message, e.g. a 400 reply yields ServerFailure(400, message).
                        false -> Either.Left(Failure.ServerFailure(it.code(), it.message()))
                    }
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
        }
    }
}
