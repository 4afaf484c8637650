/*
 * Pairs a topic ARN with its subscription; displayName is text after the last colon.
 */
package com.app.features.util.aws

data class SnsTopic(val topicArn: String, var subscriptionArn: String) {

    val displayName: String
        get() = topicArn.substring(topicArn.lastIndexOf(':') + 1)

}
