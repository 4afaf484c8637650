/*
 * Turns any exception raised down the OkHttp chain into a synthetic 500 response, so callers get a
 * failed response instead of an exception.
 */
package com.app.features.service.network.interceptor

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class TimeOutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            // The exception message becomes the response message, and the body is empty.
            Response.Builder()
                .code(500)
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .message(e.message ?: "")
                .body(ResponseBody.create(null, ""))
                .build()
        }
    }
}
