/*
 * Declares the Retrofit endpoints for account actions: email and social sign-in, registration,
 * password reset, profile fetch and deletion, push token registration and achievement status.
 * Every endpoint is a POST that returns a ServerResponse Call, and none has a path parameter. The
 * paths have no leading slash, so they resolve under the base URL's path.
 */
package com.app.features.service.network.api

import com.app.features.model.DeleteBody
import com.app.features.model.FcmTokenBody
import com.app.features.model.ForgotPasswordBody
import com.app.features.model.LoginBody
import com.app.features.model.LoginSocialBody
import com.app.features.model.RegisterBody
import com.app.features.model.ServerResponse
import com.app.features.model.SetAchievementBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi {

    companion object {
        private const val LOGIN = "login"
        private const val LOGIN_FACEBOOK = "login-fb"
        private const val LOGIN_GOOGLE = "login-google"
        private const val LOGIN_APPLE = "login-apple"
        private const val REGISTER = "register"
        private const val FORGOT_PASSWORD = "forgot-password"
        private const val USER_PROFILE = "user/profile"
        private const val ADD_FCM_TOKEN = "user/add-fcm-token"
        private const val DELETE_USER_PROFILE = "delete-user"
        private const val SET_ACHIEVEMENT_STATUS = "user/set-achievements-status"
    }

    @POST(LOGIN)
    fun login(@Body loginBody: LoginBody): Call<ServerResponse>

    /**
     * The three social logins share the LoginSocialBody type and differ only by path.
     */
    @POST(LOGIN_FACEBOOK)
    fun loginFacebook(@Body loginBody: LoginSocialBody): Call<ServerResponse>

    @POST(LOGIN_GOOGLE)
    fun loginGoogle(@Body loginBody: LoginSocialBody): Call<ServerResponse>

    @POST(LOGIN_APPLE)
    fun loginApple(@Body loginBody: LoginSocialBody): Call<ServerResponse>

    @POST(REGISTER)
    fun register(@Body registerBody: RegisterBody): Call<ServerResponse>

    @POST(FORGOT_PASSWORD)
    fun forgotPassword(@Body forgotPasswordBody: ForgotPasswordBody): Call<ServerResponse>

    /**
     * The profile is fetched with the same LoginBody type as login, posted to user/profile.
     */
    @POST(USER_PROFILE)
    fun getUserProfile(@Body loginBody: LoginBody): Call<ServerResponse>

    @POST(ADD_FCM_TOKEN)
    fun addFcmToken(@Body fcmTokenBody: FcmTokenBody): Call<ServerResponse>

    @POST(SET_ACHIEVEMENT_STATUS)
    fun setAchievementStatus(@Body achievementBody: SetAchievementBody): Call<ServerResponse>

    /**
     * Posts a DeleteBody to delete-user, which sits outside the user/ prefix used by the other
     * profile paths.
     */
    @POST(DELETE_USER_PROFILE)
    fun deleteUserProfile(@Body deleteBody: DeleteBody): Call<ServerResponse>
}
