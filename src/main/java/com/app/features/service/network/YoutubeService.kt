/*
 * Reads every YoutubeItem record from DynamoDB through the injected mapper, shared as one
 * singleton instance.
 */
package com.app.features.service.network

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression
import com.app.features.model.YoutubeItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class YoutubeService @Inject constructor(val mapper: DynamoDBMapper) {

    fun scanYoutubeVideos(): List<YoutubeItem> {
        // An empty scan expression sets no filter, so every item of the mapped table is scanned.
        return mapper.scan(YoutubeItem::class.java, DynamoDBScanExpression())
    }
}
