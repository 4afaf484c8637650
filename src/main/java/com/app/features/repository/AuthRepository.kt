/*
 * Network side of sign-in, registration and profile operations. Every INetwork method first checks
 * connectivity and returns Left(NetworkConnection) without sending a request when offline.
 * Otherwise it runs the matching UserService call synchronously and converts the response through
 * Parser. Because execute() blocks, these methods must run off the main thread; UseCase runs its
 * work on the IO dispatcher for this.
 */
package com.app.features.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.platform.NetworkHandler
import com.app.features.model.DeleteBody
import com.app.features.model.FcmTokenBody
import com.app.features.model.ForgotPasswordBody
import com.app.features.model.GetUserProfileResponse
import com.app.features.model.LoginBody
import com.app.features.model.LoginSocialBody
import com.app.features.model.RegisterBody
import com.app.features.model.ServerResponse
import com.app.features.model.SetAchievementBody
import com.app.features.service.network.UserService
import com.app.features.service.network.util.Parser
import javax.inject.Inject

interface AuthRepository {

    /**
     * ApplicationModule binds Network to this interface, so consumers depend only on INetwork.
     */
    interface INetwork {
        fun login(loginBody: LoginBody): Either<Failure, ServerResponse>
        fun loginFacebook(loginBody: LoginSocialBody): Either<Failure, ServerResponse>
        fun loginGoogle(loginBody: LoginSocialBody): Either<Failure, ServerResponse>
        fun loginApple(loginBody: LoginSocialBody): Either<Failure, ServerResponse>
        fun register(registerBody: RegisterBody): Either<Failure, ServerResponse>
        fun forgotPassword(forgotPasswordBody: ForgotPasswordBody): Either<Failure, ServerResponse>
        fun getUserProfile(loginBody: LoginBody): Either<Failure, LiveData<GetUserProfileResponse>>
        fun addFcmToken(fcmTokenBody: FcmTokenBody): Either<Failure, ServerResponse>
        fun setAchievementStatus(achievementBody: SetAchievementBody): Either<Failure, ServerResponse>
        fun deleteUserProfile(deleteBody: DeleteBody): Either<Failure, ServerResponse>
    }

    class Network @Inject constructor(
        private val networkHandler: NetworkHandler,
        private val service: UserService
    ) : INetwork {

        /**
         * The connection check and the request can race. If the network drops in between,
         * execute() throws an IOException, which UseCase turns into Failure.NetworkConnection.
         */
        override fun login(loginBody: LoginBody) =
            if (networkHandler.isConnected) {
                Parser.parseServerResponse(service.login(loginBody).execute())
            } else Either.Left(Failure.NetworkConnection)

        override fun loginFacebook(loginBody: LoginSocialBody) =
            if (networkHandler.isConnected) {
                Parser.parseServerResponse(service.loginFacebook(loginBody).execute())
            } else Either.Left(Failure.NetworkConnection)

        override fun loginGoogle(loginBody: LoginSocialBody) =
            if (networkHandler.isConnected) {
                Parser.parseServerResponse(service.loginGoogle(loginBody).execute())
            } else Either.Left(Failure.NetworkConnection)

        override fun loginApple(loginBody: LoginSocialBody) =
            if (networkHandler.isConnected) {
                Parser.parseServerResponse(service.loginApple(loginBody).execute())
            } else Either.Left(Failure.NetworkConnection)

        override fun register(registerBody: RegisterBody) =
            if (networkHandler.isConnected) {
                Parser.parseServerResponse(service.register(registerBody).execute())
            } else Either.Left(Failure.NetworkConnection)

        override fun forgotPassword(forgotPasswordBody: ForgotPasswordBody) =
            if (networkHandler.isConnected) {
                Parser.parseServerResponse(service.forgotPassword(forgotPasswordBody).execute())
            } else Either.Left(Failure.NetworkConnection)

        /**
         * Unlike the other methods, this one parses into a typed profile and wraps a success in
         * LiveData.
         */
        override fun getUserProfile(loginBody: LoginBody): Either<Failure, LiveData<GetUserProfileResponse>> =
            if (networkHandler.isConnected) {
                // A success becomes a MutableLiveData already holding the profile, so an observer
                // gets it as soon as it subscribes. A Left holds only a Failure, so it is returned
                // unchanged.
                when (val profile = Parser.parseResponse<GetUserProfileResponse>(service.getUserProfile(loginBody).execute())) {
                    is Either.Right -> Either.Right(MutableLiveData(profile.b))
                    is Either.Left -> profile
                }
            } else Either.Left(Failure.NetworkConnection)

        override fun addFcmToken(fcmTokenBody: FcmTokenBody) =
            if (networkHandler.isConnected) {
                Parser.parseServerResponse(service.addFcmToken(fcmTokenBody).execute())
            } else Either.Left(Failure.NetworkConnection)

        override fun setAchievementStatus(achievementBody: SetAchievementBody) =
            if (networkHandler.isConnected) {
                Parser.parseServerResponse(service.setAchievementStatus(achievementBody).execute())
            } else Either.Left(Failure.NetworkConnection)

        /**
         * The account's email and password travel in the body with the delete request.
         */
        override fun deleteUserProfile(deleteBody: DeleteBody) =
            if (networkHandler.isConnected) {
                Parser.parseServerResponse(service.deleteUserProfile(deleteBody).execute())
            } else Either.Left(Failure.NetworkConnection)
    }
}
