/*
 * Implements UserApi by forwarding every account call, from login and registration to profile, FCM
 * token and achievement updates, to a Retrofit proxy built lazily from the unnamed injected
 * Retrofit instance. Each method returns an unexecuted Call<ServerResponse>, so nothing is sent
 * until the caller executes or enqueues it.
 */
package com.app.features.service.network

import android.annotation.SuppressLint
import com.app.features.model.DeleteBody
import com.app.features.model.FcmTokenBody
import com.app.features.model.ForgotPasswordBody
import com.app.features.model.LoginBody
import com.app.features.model.LoginSocialBody
import com.app.features.model.RegisterBody
import com.app.features.model.ServerResponse
import com.app.features.model.SetAchievementBody
import com.app.features.service.network.api.UserApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@SuppressLint("HardwareIds")
@Singleton
class UserService @Inject constructor(retrofit: Retrofit) : UserApi {

	/**
	 * The proxy is created on the first call rather than at injection time.
	 */
	private val userApi: UserApi by lazy {
		retrofit.create(UserApi::class.java)
	}

    override fun login(
        loginBody: LoginBody
    ): Call<ServerResponse> = userApi.login(loginBody)

    /**
     * The Facebook, Google and Apple logins all send a LoginSocialBody and differ only in their
     * UserApi mapping.
     */
    override fun loginFacebook(
        loginBody: LoginSocialBody
    ): Call<ServerResponse> = userApi.loginFacebook(loginBody)

    override fun loginGoogle(
        loginBody: LoginSocialBody
    ): Call<ServerResponse> = userApi.loginGoogle(loginBody)

    override fun loginApple(
        loginBody: LoginSocialBody
    ): Call<ServerResponse> = userApi.loginApple(loginBody)

    override fun register(
        registerBody: RegisterBody
    ): Call<ServerResponse> = userApi.register(registerBody)

    override fun forgotPassword(
        forgotPasswordBody: ForgotPasswordBody
    ): Call<ServerResponse> = userApi.forgotPassword(forgotPasswordBody)

    /**
     * Sends the same LoginBody type as login, so that model's fields serve both calls.
     */
    override fun getUserProfile(loginBody: LoginBody): Call<ServerResponse> = userApi.getUserProfile(loginBody)

	override fun deleteUserProfile(deleteBody: DeleteBody): Call<ServerResponse> = userApi.deleteUserProfile(deleteBody)

    override fun addFcmToken(
        fcmTokenBody: FcmTokenBody
    ): Call<ServerResponse> = userApi.addFcmToken(fcmTokenBody)

    override fun setAchievementStatus(achievementBody: SetAchievementBody): Call<ServerResponse> = userApi.setAchievementStatus(achievementBody)
				
}
