/*
 * Holds three private SNS configuration strings and a getClient method that constructs an
 * AmazonSNSClient through its no-argument constructor.
 */
package com.app.features.service

import com.amazonaws.services.sns.AmazonSNSClient

object Amazon {
    private val androidPlatformArn = "- Enter your SNS platform application ARN -"

    private val accessKey = "- Enter your access key for your AWS SNS user -"

    private val secretKey = "- Enter your secret key for your AWS SNS user -"

    fun getClient() {
       AmazonSNSClient()
    }
}
