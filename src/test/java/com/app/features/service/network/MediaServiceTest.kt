package com.app.features.service.network

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StandInServer

@RunWith(RobolectricTestRunner::class)
class MediaServiceTest {
    @Test
    fun scansTheCatalogueFromTheStandInServer() {
        val server = StandInServer.start()
        try {
            val client = AmazonDynamoDBClient(BasicAWSCredentials("test", "test")).apply { setEndpoint(server.url) }
            val sessions = MediaService(DynamoDBMapper(client)).scanAllSessions()

            assertEquals(listOf(1, 2, 3, 4, 5, 6), sessions.map { it.id })
            assertEquals(listOf(true, false, true, false, false, false), sessions.map { it.free })
            assertEquals("Sleep", sessions[0].category)
            assertEquals("RIFF", String(URL(sessions[0].audioFileUrl).readBytes().copyOf(4)))
        } finally {
            server.stop()
        }
    }
}
