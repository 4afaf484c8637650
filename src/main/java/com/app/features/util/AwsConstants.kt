/*
 * Holds fixed settings for AWS Cognito and SNS, a cloud messaging sender id and a database table
 * name. Cognito uses the US East 1 region.
 */
package com.app.features.util

import com.amazonaws.regions.Regions

object AwsConstants {
    //COGNITO
    const val AMAZON_COGNITO_IDENTITY_POOL_ID =
        "YOUR_COGNITO_IDENTITY_POOL_ID"
    val AMAZON_COGNITO_REGION = Regions.US_EAST_1

    //SNS
    const val AMAZON_SNS_PLATFORM_APPLICATION_ARN =
        "YOUR_SNS_PLATFORM_APPLICATION_ARN"
    const val AMAZON_SNS_DEFAULT_TOPIC_ARN =
        "YOUR_SNS_DEFAULT_TOPIC_ARN"
    /**
     * The val only fixes the reference; the list itself can still be added to at runtime.
     */
    val AMAZON_SNS_TOPIC_ARNS: ArrayList<String> = arrayListOf()
    const val GOOGLE_CLOUD_MESSAGING_SENDER_ID = "YOUR_GCM_SENDER_ID"

    //db
    const val TABLE_NAME = "SleepDeeplyTable"
}
