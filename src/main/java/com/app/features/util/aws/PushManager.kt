/*
 * Keeps an SNS platform endpoint for this device in step with the Firebase token. At construction
 * it restores the endpoint ARN and enabled flag from AppPreferences when the platform application
 * is unchanged. When the token changes or no endpoint exists, it creates the endpoint, sets its
 * Enabled attribute and resubscribes topics. It then persists that state and notifies a
 * PushStateListener if the enabled state differs. Each topic subscription is stored in preferences
 * under the topic ARN key.
 */
package com.app.features.util.aws

import android.util.Log
import com.amazonaws.AmazonClientException
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.services.sns.AmazonSNSClient
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest
import com.amazonaws.services.sns.model.SubscribeRequest
import com.app.core.di.ApplicationModule
import com.app.features.util.AppPreferences
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap

class PushManager(private val fcmTokenHelper: FCMTokenHelper,
                  private val provider: AWSCredentialsProvider,
                  private val platformApplicationArn: String,
                  private val clientConfiguration: ClientConfiguration,
                  private val defaultTopicArn: String,
                  private val topicArns: List<String>
) : FCMTokenUpdateListener {

    /**
     * Null means the listener has never been informed, so the first informStateListener call
     * always notifies it.
     */
    var prevPushState: Boolean? = null
    private var pushStateListener: PushStateListener? = null

    private val amazonSns = AmazonSNSClient(provider, clientConfiguration).apply { setEndpoint(ApplicationModule.SNS_ENDPOINT) }
    var endpointArn: String
    /**
     * TreeMap keys topics by ARN string; a topic listed twice, or equal to defaultTopicArn, ends
     * up as one entry.
     */
    private val topics: MutableMap<String, SnsTopic> = TreeMap()
    var pushEnabled: Boolean
    /**
     * This is the requested state that is sent to SNS at the next registration, while pushEnabled
     * holds the state last confirmed by SNS.
     */
    var shouldEnablePush: Boolean

    init {
        setTopics()

        fcmTokenHelper.registerObserver(this)

        // The match ignores case. A null stored value never matches, so a first run takes the else
        // branch and forces a refresh.
        if (AppPreferences.previousPlatformApp?.uppercase(Locale.ROOT) == platformApplicationArn.uppercase(Locale.ROOT)) {
            endpointArn = AppPreferences.endpointArn ?: ""
            pushEnabled = AppPreferences.pushAwsEnabled
            shouldEnablePush = pushEnabled
        } else {
            Log.i(LOG_TAG, "SNS platform application ARN changed or not set. Triggering SNS endpoint refresh")
            endpointArn = ""
            pushEnabled = false
            shouldEnablePush = true
            with(AppPreferences) { pushAwsPreferences.clear() }
        }
    }

    private fun setTopics() {
        // The cached subscriptionArn is an empty string when none is stored.
        topics[defaultTopicArn] = SnsTopic(defaultTopicArn, AppPreferences.getString(defaultTopicArn, "")
                ?: "")

        topicArns.forEach { topic ->
            topics[topic] = SnsTopic(topic, AppPreferences.getString(topic, "") ?: "")
        }
    }

    override fun onFCMTokenUpdate(fcmToken: String, didTokenChange: Boolean) {
        // If the token is unchanged and an endpoint exists, no SNS calls are made, and because
        // this return comes before the try, the finally block does not run either.
        if (!didTokenChange && isRegistered()) {
            Log.i(LOG_TAG, "Push Notifications - OK")
            return
        }
        try {
            Log.i(LOG_TAG, "onFCMTokenUpdate: FCM Token changed or SNS endpoint not registered")
            // Each inner catch logs and rethrows, so the outer catch clears endpointArn and the
            // remaining steps are skipped.
            try {
                createPlatformArn()
            } catch (x: AmazonClientException) {
                Log.e(LOG_TAG, "Error creating platform endpoint ARN: ${x.message}", x)
                pushEnabled = false
                throw x
            }

            try {
                Log.i(LOG_TAG, "Updating push enabled state to: $shouldEnablePush")
                setSNSEndpointEnabled(shouldEnablePush)
            } catch (x: AmazonClientException) {
                Log.e(LOG_TAG, "Failed to set push enabled state: $x", x)
                throw x
            }

            try {
                Log.i(LOG_TAG, "Resubscribing to subscribed topics")
                resubscribeToTopics()
            } catch (x: AmazonClientException) {
                Log.e(LOG_TAG, "Failed resubscribing to topics $x", x)
                throw x
            }

        } catch (ce: AmazonClientException) {
            endpointArn = ""
            Log.e(LOG_TAG, "Push Notifications - FAILED: $ce", ce)
            return
        } finally {
            AppPreferences.previousPlatformApp = platformApplicationArn
            AppPreferences.endpointArn = endpointArn
            AppPreferences.pushAwsEnabled = shouldEnablePush
            informStateListener()
        }
        Log.i(LOG_TAG, "Push Notifications - OK")
    }

    private fun createPlatformArn() {
        val platformEndpointRequest = CreatePlatformEndpointRequest()
        platformEndpointRequest.platformApplicationArn = platformApplicationArn
        platformEndpointRequest.token = fcmTokenHelper.fcmToken
        endpointArn = amazonSns.createPlatformEndpoint(platformEndpointRequest).endpointArn
    }

    private fun setSNSEndpointEnabled(enabled: Boolean) {
        val enabledMap = HashMap<String, String>()
        enabledMap[SNS_ENDPOINT_ATTRIBUTE_ENABLED] = enabled.toString()
        val endpointAttributesRequest = SetEndpointAttributesRequest()
        endpointAttributesRequest.endpointArn = endpointArn
        endpointAttributesRequest.attributes = enabledMap
        amazonSns.setEndpointAttributes(endpointAttributesRequest)
        Log.i(LOG_TAG, "Set push $enabled for endpoint arn: $endpointArn")
        // Updated only after the SNS call returns without throwing.
        pushEnabled = enabled
    }

    /**
     * For each topic, the preference read here chooses the action. A missing key (null) subscribes
     * only the default topic. An empty string is skipped. Any stored subscription ARN triggers a
     * resubscribe.
     */
    private fun resubscribeToTopics() {
        val defaultSnsTopic = getDefaultTopic()
        topics.values.forEach { topic ->
            val storedTopicArn =
                    AppPreferences.getString(topic.topicArn, null)
            if (storedTopicArn == null) {
                if (topic == defaultSnsTopic) {
                    subscribeToTopic(topic)
                    Log.i(LOG_TAG, "Push Notifications - Registered for default topic: ${topic.displayName}")
                }
                return@forEach
            } else if (storedTopicArn.isNotEmpty()) {
                subscribeToTopic(topic)
                Log.i(LOG_TAG, "Push Notifications - Registered for topic: ${topic.displayName}")
            }
        }
    }

    /**
     * Only checks the locally held ARN, not whether SNS still has the endpoint.
     */
    fun isRegistered(): Boolean {
        return endpointArn.isNotEmpty()
    }

    fun getDefaultTopic(): SnsTopic? {
        return topics[defaultTopicArn]
    }

    /**
     * Subscribes with the current endpointArn. The stored subscription ARN is what
     * resubscribeToTopics later treats as subscribed.
     */
    fun subscribeToTopic(snsTopic: SnsTopic) {
        val request = SubscribeRequest()
        request.endpoint = endpointArn
        request.topicArn = snsTopic.topicArn
        request.protocol = SNS_PROTOCOL_APPLICATION
        val subscribeResult = amazonSns.subscribe(request)
        snsTopic.subscriptionArn = subscribeResult.subscriptionArn
        AppPreferences.putString(snsTopic.topicArn, snsTopic.subscriptionArn)
    }

    fun informStateListener() {
        // Fires on the first call and on each change of pushEnabled; a listener set afterwards
        // does not get earlier states.
        if (prevPushState == null || prevPushState != pushEnabled) {
            prevPushState = pushEnabled
            pushStateListener?.onPushStateChanged(this, pushEnabled)
        }
    }

    override fun onFCMTokenUpdateFailed(exception: Exception) {
        Log.i(LOG_TAG, "Push Notifications - FAILED : FCM registration failed: $exception", exception)
        // Leaves endpointArn and shouldEnablePush unchanged, so a later successful token update
        // can restore push.
        pushEnabled = false
        informStateListener()
    }

    fun initPushStateListener(pushStateListener: PushStateListener) {
        this.pushStateListener = pushStateListener
    }

    companion object {
        val LOG_TAG: String = PushManager::class.java.simpleName
        const val SNS_PROTOCOL_APPLICATION = "application"
        const val SNS_ENDPOINT_ATTRIBUTE_ENABLED = "Enabled"
    }
}
