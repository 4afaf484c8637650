package com.app.features.service.network.util

import com.app.core.exception.Failure
import com.app.core.exception.Failure.ServerError
import com.app.core.exception.Failure.ServerFailure
import com.app.core.functional.Either
import com.app.features.model.AnswerItem
import com.app.features.model.ServerBody
import com.app.features.model.ServerResponse
import com.app.features.util.AppPreferences
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.Response

/**
 * Stateless; every call builds its own Gson and reports parse problems to Crashlytics.
 */
object Parser {

    // A body the server sends as one quoted JSON string is decoded to the JSON it holds
    fun unquoteBody(body: String): String =
        if (body.startsWith("\"")) Gson().fromJson(body, String::class.java) else body

    // Parse server response directly
    inline fun <reified T> parseResponse(response: Response<ServerResponse>): Either<Failure, T> {
        // Holds the final result on every path, whether Right or Left.
        var failure: Either<Failure, T>
        // Only the value 500 triggers the Crashlytics report below; the server's own code can
        // overwrite this.
        var responseCode = 200
        val firebaseInstance = FirebaseCrashlytics.getInstance()
        try {
            when {
                // A body that is not a String throws here; the outer catch returns ServerError
                // with responseCode still 200, so no ServerParserError is logged.
                response.body() != null -> {
                    // Unwrap the quoted response body
                    val nBody = unquoteBody(response.body()?.body as String)

                    // Convert the reified JSON formatted body
                    val body = Gson().fromJson(nBody, T::class.java)

                    // Wrap parsed body into a successful result
                    failure = Either.Right(body)
                }

                // string() drains the error stream, which can be read only once.
                response.errorBody() != null -> {
                    // Convert the errorBody which is in the form of a stream to a JSON string
                    val errorBody = response.errorBody()?.string()

                    // Convert the JSON formatted errorBody to the ServerResponse
                    val serverError = Gson().fromJson(errorBody, ServerResponse::class.java)
                    // Gson returns null for an empty error body, so that case is also treated as a
                    // 500.
                    if (serverError?.body == null) {
                        // Log non json response
                        firebaseInstance.log("Null response body - parseResponse()")
                        firebaseInstance.setCustomKey("errorBody", errorBody.toString())
                        responseCode = 500
                        failure = Either.Left(ServerFailure(responseCode, "Internal Server Error"))
                    } else {
                        // Remove backslash and quotes from response body
                        val nBody =
                            (serverError.body as String).replace("\\", "").removePrefix("\"")
                                .removeSuffix("\"")

                        // The error body arrives as an escaped JSON string:
                        // "{\"responseCode\":401}" is reduced above to {"responseCode":401}. Every
                        // backslash is removed, not just those around quotes.
                        try {
                            // Store serverErrorBody for failure object
                            serverError.body = Gson().fromJson(nBody, ServerBody::class.java)

                            (serverError.body as ServerBody).let {
                                // The server's code replaces 200, so a ServerBody whose
                                // responseCode is 500 is also reported below.
                                responseCode = it.responseCode
                                failure = Either.Left(ServerFailure(it.responseCode, it.message))
                            }
                        } catch (e: Exception) {
                            firebaseInstance.recordException(e)
                            // responseCode stays 200 here, so this is recorded but not reported as
                            // ServerParserError.
                            failure = Either.Left(ServerError)
                        }
                    }
                }

                else -> {
                    // Neither a body nor an error body was present.
                    responseCode = 500
                    failure = Either.Left(ServerError)
                }
            }


            // Log as non-fatal, when internal server error occurs
            if (failure is Either.Left && responseCode == 500) {
                // Set FirebaseCrashlytics userId
                AppPreferences.userId?.let { firebaseInstance.setUserId(it) }

                // If building keys or serializing the failure throws, this inner catch keeps the
                // computed result instead of letting the outer catch turn it into ServerError.
                try {
                    // Add custom keys & log parsed response for further investigation
                    val keysValuesCustom = CustomKeysAndValues.Builder()
                        .putString("httpCode", response.code().toString())
                        .putString("message", response.message())
                        .build()
                    firebaseInstance.setCustomKeys(keysValuesCustom)
                    firebaseInstance.log(response.toString())
                    firebaseInstance.setCustomKey("clientParsedResponse", Gson().toJson(failure))
                } catch (e: Exception) {
                    // Fall back to plain logging if serialization fails
                    firebaseInstance.log(response.toString())
                    firebaseInstance.log(failure.toString())
                }

                // Crashlytics attaches the keys and logs set above to this non-fatal report.
                firebaseInstance.recordException(Exception("ServerParserError"))
            }
        } catch (e: Exception) {
            // Set FirebaseCrashlytics userId
            AppPreferences.userId?.let { firebaseInstance.setUserId(it) }
            firebaseInstance.recordException(e)
            // Any failure while parsing or logging ends as ServerError, so callers never see the
            // exception.
            failure = Either.Left(ServerError)
        }
        return failure
    }

    // Parse getQuestionnaire response
    fun parseGetQuestionnaireData(responseBody: String): List<AnswerItem> {
        val data = ArrayList<AnswerItem>()
        try {
            val jsonObject = JSONObject(responseBody)
            val questionnaireArray = jsonObject.getJSONArray("questionnaire")

            for (i in 0 until questionnaireArray.length()) {
                val item = questionnaireArray.get(i) as JSONObject
                // optString gives "" for a missing key but "null" for a JSON null; the checks
                // below map "null" to "", so both cases end as "".
                var a1 = item.optString("answer_1")
                var a2 = item.optString("answer_2")
                var a3 = item.optString("answer_3")
                var a4 = item.optString("answer_4")
                var a5 = item.optString("answer_5")
                // getInt throws when question_id is missing or not a number, which drops the whole
                // list.
                val qid = item.getInt("question_id")
                if (a1 == "null") {
                    a1 = ""
                }
                if (a2 == "null") {
                    a2 = ""
                }
                if (a3 == "null") {
                    a3 = ""
                }
                if (a4 == "null") {
                    a4 = ""
                }
                if (a5 == "null") {
                    a5 = ""
                }
                data.add(AnswerItem(qid, a1, a2, a3, a4, a5))
            }
            return data
        } catch (e: Exception) {
            // Any malformed entry, such as a non-object item, yields an empty list rather than a
            // partial one.
            e.printStackTrace()
            return ArrayList()
        }
    }

    inline fun <reified T> parseResponseToType(response: Response<ServerResponse>): T? {
        // Null when there is no body or parsing fails; exceptions are recorded, never thrown.
        var failure: T? = null
        try {
            // Only the success body is read; an error response returns null. Every backslash is
            // removed and one outer quote is trimmed from each end, so "{\"a\":1}" becomes
            // {"a":1}.
            if (response.body() != null) {
                // Remove backslash and quotes from response body
                val nBody = (response.body()?.body as String).replace("\\", "")
                    .removePrefix("\"")
                    .removeSuffix("\"")

                // Convert the reified JSON formatted body
                val body: T = Gson().fromJson(nBody, T::class.java)

                // Keep parsed response as the result
                failure = body
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return failure
    }

    /**
     * Parse server response, converting its body into ServerBody
     * and storing it back inside the response object.
     */
    fun parseServerResponse(response: Response<ServerResponse>): Either<Failure, ServerResponse> {
        var failure: Either<Failure, ServerResponse>
        var responseCode = 200
        val firebaseInstance: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        try {
            // The body field is overwritten in place: it arrives as the raw String and leaves as a
            // ServerBody, so callers must cast body to ServerBody.
            if (response.body() != null) {
                // Unwrap the quoted response body
                val nBody = unquoteBody(response.body()?.body as String)

                // Store true server response inside data body of response object
                response.body()?.body = Gson().fromJson(nBody, ServerBody::class.java)

                // The same ServerResponse object is returned, now holding the parsed ServerBody.
                failure = Either.Right(response.body()!!)
            } else if (response.errorBody() != null) {
                // Convert the errorBody which is in the form of a stream to a JSON string
                val errorBody = response.errorBody()?.string()

                // Convert the JSON formatted errorBody to the ServerResponse
                val serverError = Gson().fromJson(errorBody, ServerResponse::class.java)
                if ((serverError?.body) == null) {
                    // Log non json response
                    firebaseInstance.log("Null response body - parseResponseServer()")
                    firebaseInstance.setCustomKey("errorBody", errorBody.toString())
                    // 500 - server error
                    responseCode = 500
                    failure = Either.Left(ServerFailure(500, "Internal Server Error"))
                } else {
                    // Remove backslash and quotes from response body
                    val nBody = (serverError.body as String).replace("\\", "")
                        .removePrefix("\"")
                        .removeSuffix("\"")
                    try {
                        // Store serverErrorBody for failure object
                        serverError.body = Gson().fromJson(nBody, ServerBody::class.java)

                        // The server's code replaces 200, so a ServerBody with responseCode 500 is
                        // also reported below.
                        responseCode = (serverError.body as ServerBody).responseCode
                        failure = Either.Left(
                            ServerFailure(
                                (serverError.body as ServerBody).responseCode,
                                (serverError.body as ServerBody).message
                            )
                        )
                    } catch (e: Exception) {
                        firebaseInstance.recordException(e)
                        // 500 - server error
                        responseCode = 500
                        // Unlike parseResponse, a malformed error body is marked 500 here, so it
                        // is also reported below.
                        failure = Either.Left(ServerError)
                    }
                }
            } else {
                // 500 - server error
                responseCode = 500
                failure = Either.Left(ServerError)
            }

            // Log as non-fatal, when internal server error occurs
            if (failure is Either.Left && responseCode == 500) {
                // Set FirebaseCrashlytics userId
                AppPreferences.userId?.let { firebaseInstance.setUserId(it) }

                try {
                    // Add custom keys & log parsed response for further investigation
                    val keysValuesCustom = CustomKeysAndValues.Builder()
                        .putString("httpCode", response.code().toString())
                        .putString("message", response.message())
                        .build()
                    firebaseInstance.setCustomKeys(keysValuesCustom)
                    firebaseInstance.log(response.toString())
                    firebaseInstance.setCustomKey("clientParsedResponse", Gson().toJson(failure))
                } catch (e: Exception) {
                    // Fall back to plain logging if serialization fails
                    firebaseInstance.log(response.toString())
                    firebaseInstance.log(failure.toString())
                }

                firebaseInstance.recordException(Exception("ServerParserError"))
            }
        } catch (e: Exception) {
            AppPreferences.userId?.let { firebaseInstance.setUserId(it) }
            firebaseInstance.recordException(e)
            failure = Either.Left(ServerError)
        }
        return failure
    }
}
