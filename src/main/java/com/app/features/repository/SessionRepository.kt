/*
 * Sends listening progress (seconds and finished sessions) to the server and mirrors the resulting
 * totals into the local achievement table. The network side reads each Retrofit response
 * synchronously and turns it into an Either, where a Right carries the decoded payload and a Left
 * carries a Failure. Server and parse failures with code 500 are also reported to Crashlytics.
 * When the device is offline or no user is logged in, seconds and session ids are stored in
 * AppPreferences and added to the local DAO counters, and the caller gets
 * Failure.NetworkConnection. The database side is a thin wrapper over the same DAO and returns
 * Right(None) once each write call returns.
 */
package com.app.features.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.app.R
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase.None
import com.app.core.platform.NetworkHandler
import com.app.features.db.AppDatabase
import com.app.features.model.AddSecondsBody
import com.app.features.model.AddSessionBody
import com.app.features.model.AddUserSecondsListenResponse
import com.app.features.model.AddUserSessionResponse
import com.app.features.model.OfflineSessionListened
import com.app.features.model.SaveDayStreakWithShareCallBody
import com.app.features.model.ServerBody
import com.app.features.model.ServerResponse
import com.app.features.model.UserAndAppInfoBody
import com.app.features.service.network.SessionService
import com.app.features.service.network.util.Parser
import com.app.features.useCase.UserAchievementActivity
import com.app.features.util.AppPreferences
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Groups the network and database contracts with their implementations, so callers depend on
 * INetwork or IDatabase and receive the nested classes through injection.
 */
interface SessionRepository {

    /**
     * Every method returns an Either instead of throwing for server-side failures, so callers
     * branch with fold rather than try/catch.
     */
    interface INetwork {


        fun addUserSecondsListen(addSecondsBody: AddSecondsBody): Either<Failure, AddUserSecondsListenResponse>


        fun addUserSession(addSessionBody: AddSessionBody, id: Int): Either<Failure, AddUserSessionResponse>

        fun saveDayStreakWithShare(saveDayStreakWithShareCallBody: SaveDayStreakWithShareCallBody): Either<Failure, None>
        fun sendBookToMail(sendBookBody: SaveDayStreakWithShareCallBody): Either<Failure, None>
        fun addFreezeStreak(): Either<Failure, None>
    }

    /**
     * The context is used only to reach AppDatabase through its static getDatabase accessor and to
     * read a string resource; it is not the injected database instance that Database uses.
     */
    class Network @Inject constructor(
            @ApplicationContext
            private val context: Context,
            private val networkHandler: NetworkHandler, private val service: SessionService) : INetwork {

        /**
         * Blocks on the HTTP call, so it must run off the main thread. On success the local
         * seconds total is overwritten with the server's total, not incremented.
         */
        override fun addUserSecondsListen(addSecondsBody: AddSecondsBody): Either<Failure, AddUserSecondsListenResponse> {
            // A connected device with no logged-in user also takes the offline branch and queues
            // the seconds locally.
            return if (networkHandler.isConnected && AppPreferences.isUserLogged) {


                // execute() runs the Retrofit call on the current thread and returns only once the
                // response has been received.
                val response = service.addUserSecondsListen(addSecondsBody).execute()
                // Stays 200 unless a branch below records 500 or a server-supplied code; the also
                // block reports to Crashlytics only when it ends at 500.
                var responseCode = 200
                val parsedResponse = with(Parser) {
                    with(FirebaseCrashlytics.getInstance()) {
                        try {

                            // A null body means the server answered outside the success range, so
                            // the error body is decoded to find the server's own code and message.
                            if (response.body() == null) {
                                if (response.errorBody() != null) {
                                    val errorBody = response.errorBody()?.string()
                                    // If the error body is empty or null, Gson yields null here,
                                    // which the null-safe check below treats the same as a missing
                                    // inner body.
                                    val errorBodyServerResponse = Gson().fromJson<ServerResponse>(errorBody, ServerResponse::class.java)

                                    // No inner body to decode, so the result is a generic 500
                                    // failure and responseCode is set to 500 so that the full
                                    // report is sent.
                                    if (errorBodyServerResponse?.body == null) {
                                        log("Null response body - parseResponse()")
                                        setCustomKey("errorBody", errorBody.toString())
                                        responseCode = 500
                                        Either.Left(Failure.ServerFailure(500, "Internal Server Error"))
                                    } else {
                                        // The body arrives as an escaped JSON string wrapped in quotes
                                        val decodedJsonString = (errorBodyServerResponse.body as String)
                                                .replace("\\", "")
                                                .removePrefix("\"")
                                                .removeSuffix("\"")
                                        // return@with leaves the innermost with lambda, so the
                                        // try's value becomes the parsed result without entering
                                        // the outer else branches.
                                        return@with try {
                                            errorBodyServerResponse.body = Gson().fromJson(decodedJsonString, ServerBody::class.java)
                                            // The server's code is copied into responseCode, so a
                                            // decoded body whose responseCode is 500 is also
                                            // reported, while for example 404 is not.
                                            responseCode = (errorBodyServerResponse.body as ServerBody).responseCode
                                            Either.Left(Failure.ServerFailure((errorBodyServerResponse.body as ServerBody).responseCode, (errorBodyServerResponse.body as ServerBody).message))
                                        } catch (e: Exception) {
                                            // A decode failure here leaves responseCode at 200, so
                                            // only this exception is recorded and no
                                            // ServerParserError report follows.
                                            recordException(e)
                                            Either.Left(Failure.ServerError)
                                        }
                                    }
                                } else {
                                    // Error response with no error body at all: treated as a 500
                                    // so it is reported.
                                    responseCode = 500
                                    Either.Left(Failure.ServerError)
                                }
                            } else {
                                // Every backslash is removed and then one surrounding quote is
                                // stripped from each end, so a body of
                                // "{\"totalSecondsListened\":90}" with its quotes becomes
                                // {"totalSecondsListened":90}. If the body is null or not a
                                // String, the cast throws and the catch below handles it.
                                val decodedJsonString = (response.body()?.body as String)
                                        .replace("\\", "")
                                        .removePrefix("\"")
                                        .removeSuffix("\"")
                                val addUserSecondsListenResponse = Gson().fromJson(decodedJsonString, AddUserSecondsListenResponse::class.java)
                                Either.Right(addUserSecondsListenResponse)
                            }
                        } catch (e: Exception) {
                            // Any unexpected exception while decoding becomes Failure.ServerError,
                            // and the user id is attached first so the recorded exception can be
                            // traced to an account.
                            val userId = AppPreferences.userId
                            if (userId != null)
                                setUserId(userId)
                            recordException(e)
                            Either.Left(Failure.ServerError)
                        }

                    }


                }.also { fetchedParsedResponse ->
                    if (fetchedParsedResponse is Either.Left && responseCode == 500) {
                        // Runs for every Left whose responseCode ended at 500: it attaches the
                        // HTTP status, message, raw response and serialized result as custom keys,
                        // then records a synthetic ServerParserError exception.
                        val userId = AppPreferences.userId
                        if (userId != null)
                            FirebaseCrashlytics.getInstance().setUserId(userId)
                        try {
                            val customKeysAndValues = CustomKeysAndValues.Builder()
                                    .putString("httpCode", response.code().toString())
                                    .putString("message", response.message())
                                    .build()
                            FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues)
                            FirebaseCrashlytics.getInstance().log(response.toString())
                            // Gson serialization of the Either can itself throw, in which case the
                            // catch falls back to plain log lines.
                            FirebaseCrashlytics.getInstance().setCustomKey("clientParsedResponse", Gson().toJson(fetchedParsedResponse))
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().log(response.toString())
                            FirebaseCrashlytics.getInstance().log(fetchedParsedResponse.toString())
                        }
                        // The recorded exception carries only the fixed text; the details reach
                        // Crashlytics through the keys and logs set just before it.
                        response.let { FirebaseCrashlytics.getInstance().recordException(Exception("ServerParserError")) }
                    }
                }
                // The failure handler does nothing, so local counters change only when the server
                // returned a decoded total.
                parsedResponse.fold(::onSecondsFailure) { addUserSecondsListenResponse ->
                    AppDatabase.getDatabase(context).UserAchievementActivityDao().updateSeconds(addUserSecondsListenResponse.totalSecondsListened)
                }
                parsedResponse
            } else {

                // Offline seconds accumulate, for example 120 stored plus 30 in this body gives
                // 150, and the DAO counter grows by the same 30 so the UI reflects it at once.
                AppPreferences.offlineSeconds = AppPreferences.offlineSeconds + addSecondsBody.seconds
                AppDatabase.getDatabase(context).UserAchievementActivityDao().addSeconds(addSecondsBody.seconds)
                Either.Left(Failure.NetworkConnection)
            }
        }

        /**
         * Same decoding and reporting as addUserSecondsListen, but a success updates both the
         * session count and the day streak from the server's values.
         */
        override fun addUserSession(addSessionBody: AddSessionBody, id: Int): Either<Failure, AddUserSessionResponse> {
            return if (networkHandler.isConnected && AppPreferences.isUserLogged) {
                val response = service.addUserSession(addSessionBody, id).execute()
                // The error body is read once here and the string is reused in both parsing passes
                // below, because an OkHttp response body can be consumed only once.
                val errorBody = response.errorBody()?.string()
                var responseCode = 200
                // Unlike addUserSecondsListen, the error text reused here was read before any
                // check, so both passes see identical input.
                val parsedResponse = with(Parser) {
                    with(FirebaseCrashlytics.getInstance()) {
                        try {
                            if (response.body() == null) {
                                if (response.errorBody() != null) {
                                    val errorBodyServerResponse = Gson().fromJson<ServerResponse>(errorBody, ServerResponse::class.java)

                                    if (errorBodyServerResponse?.body == null) {
                                        log("Null response body - parseResponse()")
                                        setCustomKey("errorBody", errorBody.toString())
                                        responseCode = 500
                                        Either.Left(Failure.ServerFailure(500, "Internal Server Error"))
                                    } else {
                                        val decodedJsonString = (errorBodyServerResponse.body as String)
                                                .replace("\\", "")
                                                .removePrefix("\"")
                                                .removeSuffix("\"")
                                        return@with try {
                                            errorBodyServerResponse.body = Gson().fromJson(decodedJsonString, ServerBody::class.java)
                                            responseCode = (errorBodyServerResponse.body as ServerBody).responseCode
                                            Either.Left(Failure.ServerFailure((errorBodyServerResponse.body as ServerBody).responseCode, (errorBodyServerResponse.body as ServerBody).message))
                                        } catch (e: Exception) {
                                            recordException(e)
                                            Either.Left(Failure.ServerError)
                                        }
                                    }
                                } else {
                                    responseCode = 500
                                    Either.Left(Failure.ServerError)
                                }
                            } else {
                                val decodedJsonString = (response.body()?.body as String)
                                        .replace("\\", "")
                                        .removePrefix("\"")
                                        .removeSuffix("\"")
                                val addUserSessionResponse = Gson().fromJson(decodedJsonString, AddUserSessionResponse::class.java)
                                Either.Right(addUserSessionResponse)
                            }
                        } catch (e: Exception) {
                            val userId = AppPreferences.userId
                            if (userId != null)
                                setUserId(userId)
                            recordException(e)
                            Either.Left(Failure.ServerError)
                        }

                    }


                }.also { fetchedParsedResponse ->
                    if (fetchedParsedResponse is Either.Left && responseCode == 500) {
                        val userId = AppPreferences.userId
                        if (userId != null)
                            FirebaseCrashlytics.getInstance().setUserId(userId)
                        try {
                            val customKeysAndValues = CustomKeysAndValues.Builder()
                                    .putString("httpCode", response.code().toString())
                                    .putString("message", response.message())
                                    .build()
                            FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues)
                            FirebaseCrashlytics.getInstance().log(response.toString())
                            FirebaseCrashlytics.getInstance().setCustomKey("clientParsedResponse", Gson().toJson(fetchedParsedResponse))
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().log(response.toString())
                            FirebaseCrashlytics.getInstance().log(fetchedParsedResponse.toString())
                        }
                        response.let { FirebaseCrashlytics.getInstance().recordException(Exception("ServerParserError")) }
                    }
                }
                // listenedCount and dayStreak replace the local values; the DAO is written twice,
                // so the two updates are separate calls.
                parsedResponse.fold(::onSessionFailure) { addUserSessionResponse ->
                    AppDatabase.getDatabase(context).UserAchievementActivityDao().updateSessions(addUserSessionResponse.listenedCount)
                    AppDatabase.getDatabase(context).UserAchievementActivityDao().updateDayStreak(addUserSessionResponse.dayStreak)
                }
                // The response is parsed a second time for the returned result
                var returnedResponseCode = 200
                // This second pass has its own code variable and produces the value returned to
                // the caller; when its result is a 500-coded Left, it sends its own Crashlytics
                // report.
                val returnedResponse = with(Parser) {
                    with(FirebaseCrashlytics.getInstance()) {
                        try {
                            if (response.body() == null) {
                                if (response.errorBody() != null) {
                                    val errorBodyServerResponse = Gson().fromJson<ServerResponse>(errorBody, ServerResponse::class.java)

                                    if (errorBodyServerResponse?.body == null) {
                                        log("Null response body - parseResponse()")
                                        setCustomKey("errorBody", errorBody.toString())
                                        returnedResponseCode = 500
                                        Either.Left(Failure.ServerFailure(500, "Internal Server Error"))
                                    } else {
                                        val decodedJsonString = (errorBodyServerResponse.body as String)
                                                .replace("\\", "")
                                                .removePrefix("\"")
                                                .removeSuffix("\"")
                                        return@with try {
                                            errorBodyServerResponse.body = Gson().fromJson(decodedJsonString, ServerBody::class.java)
                                            returnedResponseCode = (errorBodyServerResponse.body as ServerBody).responseCode
                                            Either.Left(Failure.ServerFailure((errorBodyServerResponse.body as ServerBody).responseCode, (errorBodyServerResponse.body as ServerBody).message))
                                        } catch (e: Exception) {
                                            recordException(e)
                                            Either.Left(Failure.ServerError)
                                        }
                                    }
                                } else {
                                    returnedResponseCode = 500
                                    Either.Left(Failure.ServerError)
                                }
                            } else {
                                val decodedJsonString = (response.body()?.body as String)
                                        .replace("\\", "")
                                        .removePrefix("\"")
                                        .removeSuffix("\"")
                                val addUserSessionResponse = Gson().fromJson(decodedJsonString, AddUserSessionResponse::class.java)
                                Either.Right(addUserSessionResponse)
                            }
                        } catch (e: Exception) {
                            val userId = AppPreferences.userId
                            if (userId != null)
                                setUserId(userId)
                            recordException(e)
                            Either.Left(Failure.ServerError)
                        }

                    }


                }.also { fetchedParsedResponse ->
                    if (fetchedParsedResponse is Either.Left && returnedResponseCode == 500) {
                        val userId = AppPreferences.userId
                        if (userId != null)
                            FirebaseCrashlytics.getInstance().setUserId(userId)
                        try {
                            val customKeysAndValues = CustomKeysAndValues.Builder()
                                    .putString("httpCode", response.code().toString())
                                    .putString("message", response.message())
                                    .build()
                            FirebaseCrashlytics.getInstance().setCustomKeys(customKeysAndValues)
                            FirebaseCrashlytics.getInstance().log(response.toString())
                            FirebaseCrashlytics.getInstance().setCustomKey("clientParsedResponse", Gson().toJson(fetchedParsedResponse))
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().log(response.toString())
                            FirebaseCrashlytics.getInstance().log(fetchedParsedResponse.toString())
                        }
                        FirebaseCrashlytics.getInstance().recordException(Exception("ServerParserError"))
                    }
                }
                returnedResponse
            } else {

                // Each offline session is queued with its id and the current epoch millis; an id
                // already present is appended again, not merged.
                AppPreferences.offlineSessionsIds = AppPreferences.offlineSessionsIds +
                        OfflineSessionListened(id, System.currentTimeMillis())


                // The local session count goes up by one immediately, without waiting for the
                // queued entry to reach the server.
                AppDatabase.getDatabase(context).UserAchievementActivityDao().addSession(1)
                return Either.Left(Failure.NetworkConnection)
            }
        }



        /**
         * Only the HTTP success flag matters and the response body is not read. Offline or
         * logged-out calls return ServerError, not NetworkConnection, and nothing is queued.
         */
        override fun saveDayStreakWithShare(saveDayStreakWithShareCallBody: SaveDayStreakWithShareCallBody): Either<Failure, None> {
            return if (networkHandler.isConnected && AppPreferences.isUserLogged) {
                val response = service.saveDayStreakWithShare(saveDayStreakWithShareCallBody).execute()
                // isSuccessful covers any 2xx status, so a 204 also gives Right(None).
                return when (response.isSuccessful) {
                    true -> Either.Right(None())
                    else -> Either.Left(Failure.ServerError)
                }
            } else Either.Left(Failure.ServerError)
        }

        // A failed call leaves the local counters as they are; the failure itself goes back to the caller.
        private fun onSecondsFailure(failure: Failure) = Unit

        private fun onSessionFailure(failure: Failure) = Unit

        /**
         * Unlike the methods above, this call is made without checking connectivity or login
         * state, so a network error surfaces as whatever exception execute() throws.
         */
        override fun sendBookToMail(sendBookBody: SaveDayStreakWithShareCallBody): Either<Failure, None> {
            val response = service.sendBookToMail(sendBookBody).execute()

            return if (response.isSuccessful) Either.Right(None())
            else Either.Left(Failure.ServerError)


        }

        /**
         * Credentials are read from AppPreferences; if either email or pass is null, the !!
         * operator throws a NullPointerException before any request is sent.
         */
        override fun addFreezeStreak(): Either<Failure, None> {
            val response = service.addFreezeStreak(UserAndAppInfoBody(AppPreferences.email!!, AppPreferences.pass!!, context.getString(R.string.app_name_server))).execute()

            // Only exactly 200 counts as success; any other status, for example 201, becomes a
            // ServerFailure carrying that code and the HTTP message.
            return if (response.code() == 200) Either.Right(None())
            else Either.Left(Failure.ServerFailure(response.code(), response.message()))
        }


    }

    /**
     * Local counterpart of INetwork: writes the same achievement counters that the network methods
     * update after a server reply.
     */
    interface IDatabase {
        fun updateSessions(sessionsNumber: Int): Either<Failure, None>
        fun updateDayStreak(dayStreak: Int): Either<Failure, None>
        fun updateFreezeStreakNum(num: Int): Either<Failure, None>
        fun updateSeconds(seconds: Int): Either<Failure, None>
        fun getUserAchievementActivity(): Either<Failure, LiveData<UserAchievementActivity>>
        fun addUserAchievementActivity(userAchievementActivity: UserAchievementActivity): Either<Failure, None>

    }

    /**
     * Each method forwards to the injected AppDatabase's DAO and returns Right(None) once the call
     * returns; an exception thrown by the DAO propagates to the caller instead of becoming a Left.
     */
    class Database @Inject constructor(@ApplicationContext private val context: Context, private val appDatabase: AppDatabase) : IDatabase {

        /**
         * Wraps the DAO's LiveData, so the Right is returned at once and the data arrives later
         * through observation.
         */
        override fun getUserAchievementActivity(): Either<Failure, LiveData<UserAchievementActivity>> {
            return Either.Right(appDatabase.UserAchievementActivityDao().getUserAchievementActivity())
        }

        /**
         * Insert behaviour on a duplicate row is decided by the DAO; this method always reports
         * success once the call returns.
         */
        override fun addUserAchievementActivity(userAchievementActivity: UserAchievementActivity): Either<Failure, None> {
            appDatabase.UserAchievementActivityDao().addUserAchievementActivity(userAchievementActivity)
            return Either.Right(None())
        }

        override fun updateSessions(sessionsNumber: Int): Either<Failure, None> {
            appDatabase.UserAchievementActivityDao().updateSessions(sessionsNumber)
            return Either.Right(None())
        }

        override fun updateDayStreak(dayStreak: Int): Either<Failure, None> {
            appDatabase.UserAchievementActivityDao().updateDayStreak(dayStreak)
            return Either.Right(None())
        }

        override fun updateSeconds(seconds: Int): Either<Failure, None> {
            appDatabase.UserAchievementActivityDao().updateSeconds(seconds)
            return Either.Right(None())
        }

        override fun updateFreezeStreakNum(num: Int): Either<Failure, None> {
            appDatabase.UserAchievementActivityDao().updateFreezeStreakNum(num)
            return Either.Right(None())
        }


    }
}
