/*
 * Declares the Retrofit POST endpoints for listening progress, streak recovery and freezes, and
 * emailing a book. Each returns a ServerResponse Call.
 */
package com.app.features.service.network.api

import com.app.features.model.AddSecondsBody
import com.app.features.model.AddSessionBody
import com.app.features.model.SaveDayStreakWithShareCallBody
import com.app.features.model.ServerResponse
import com.app.features.model.UserAndAppInfoBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SessionApi {

    companion object {
        /**
         * These paths have no leading slash, so Retrofit appends them to the base URL's path.
         */
        private const val ADD_SESSION = "session/{id}/listened"
        private const val ADD_SECONDS = "user/seconds"
        private const val SAVE_DAY_STREAK_WITH_SHARE = "user/recover-streak-share"
        private const val ADD_FREEZE_STREAK = "user/add-freeze"
        private const val SEND_BOOK_TO_MAIL = "get-book"
    }


    /**
     * The session id goes into the path, so the Int 12 yields session/12/listened.
     */
    @POST(ADD_SESSION)
    fun addUserSession(@Body addSessionBody: AddSessionBody, @Path("id") id: Int): Call<ServerResponse>

    @POST(ADD_SECONDS)
    fun addUserSecondsListen(@Body addSecondsBody: AddSecondsBody): Call<ServerResponse>

    @POST(SAVE_DAY_STREAK_WITH_SHARE)
    fun saveDayStreakWithShare(@Body saveDayStreakWithShareCallBody: SaveDayStreakWithShareCallBody): Call<ServerResponse>

    @POST(ADD_FREEZE_STREAK)
    fun addFreezeStreak(@Body userAndAppInfoBody: UserAndAppInfoBody): Call<ServerResponse>

    /**
     * Reuses the SaveDayStreakWithShareCallBody type of saveDayStreakWithShare for its request
     * body.
     */
    @POST(SEND_BOOK_TO_MAIL)
    fun sendBookToMail(@Body sendBookBody: SaveDayStreakWithShareCallBody): Call<ServerResponse>
}
