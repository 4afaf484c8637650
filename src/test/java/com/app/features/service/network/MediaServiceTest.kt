package com.app.features.service.network

import androidx.test.core.app.ApplicationProvider
import com.app.core.di.ApplicationModule
import com.app.core.functional.Either
import com.app.features.model.SessionItem
import com.app.features.model.YoutubeItem
import com.app.features.repository.YoutubeRepository
import com.app.core.platform.NetworkHandler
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
        // This is set before the mapper is built so the mapper points at this server, and it is
        // cleared in finally so later tests never reach a stopped one.
        System.setProperty("app.server", server.url)
        try {
            val mapper = ApplicationModule().provideDynamoDBMapper(ApplicationProvider.getApplicationContext())
            val sessions = MediaService(mapper).scanAllSessions()

            // Sessions arrive in id order, and only sessions 1 and 3 are free.
            assertEquals(listOf(1, 2, 3, 4, 5, 6), sessions.map { it.id })
            assertEquals(listOf(true, false, true, false, false, false), sessions.map { it.free })
            assertEquals(SessionItem(1, "Sleep", "${server.url}audio/1.wav", "Deep Sleep", "${server.url}images/session1.png", 1, 1,
                true, true, "${server.url}images/category-sleep.png", 3f, "Drift into a deep and restful sleep."), sessions[0])
            // The audio URL must serve a real file, and a WAV file starts with the bytes RIFF.
            assertEquals("RIFF", String(URL(sessions[0].audioFileUrl).readBytes().copyOf(4)))

            val videos = YoutubeRepository.NetworkDatabase(NetworkHandler(ApplicationProvider.getApplicationContext()), YoutubeService(mapper))
                .getYoutubeVideos()
            // Index 1 is the second video, which has id 2.
            assertEquals(YoutubeItem(2, "Getting the most from a session", 2, "https://www.youtube.com/watch?v=standin0002"),
                (videos as Either.Right).b[1])
        } finally {
            System.clearProperty("app.server")
            server.stop()
        }
    }
}
