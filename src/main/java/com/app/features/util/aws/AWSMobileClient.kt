/*
 * Lazily builds one shared MobileClient that links Firebase token retrieval to an SNS PushManager.
 * Building the client starts the token fetch, and the PushManager is registered as the token
 * observer before that fetch begins.
 */
package com.app.features.util.aws

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.app.core.di.ApplicationModule
import com.app.features.util.AwsConstants

object AWSMobileClient {

    var client: MobileClient? = null

    /**
     * Later calls keep the first client, even when they pass a different Context.
     */
    fun initializeMobileClient(context: Context) {
        if (client == null) {
            client = MobileClient(context)
        }
    }

    class MobileClient(context: Context) {

        private val fcmTokenHelper = FCMTokenHelper()
        private val clientConfiguration = ClientConfiguration()
        var cognitoProvider = ApplicationModule.cognitoCredentialsProvider(context, clientConfiguration)

        var pushManager = PushManager(fcmTokenHelper,
                cognitoProvider,
                "arn:aws:sns:us-east-1:000000000000:app/GCM/example_app_PLATFORM",
                clientConfiguration,
                "arn:aws:sns:us-east-1:000000000000:android_alldevices_example_app",
                AwsConstants.AMAZON_SNS_TOPIC_ARNS)

        /**
         * The init block runs after the property initializers, so pushManager has already
         * registered itself with fcmTokenHelper before the token request starts and cannot miss
         * the first result.
         */
        init {
            fcmTokenHelper.updateFCMToken()
        }
    }
}
