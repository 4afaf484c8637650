/*
 * Reads session records from DynamoDB through the injected DynamoDBMapper.
 */
package com.app.features.service.network

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBScanExpression
import com.app.features.model.SessionItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaService @Inject constructor(val mapper: DynamoDBMapper) {

    /**
     * An empty scan expression applies no filter, so every item of the table mapped by SessionItem
     * is read.
     */
    fun scanAllSessions(): List<SessionItem> {
        val expression = DynamoDBScanExpression()
        return mapper.scan(SessionItem::class.java, expression)
    }
}
