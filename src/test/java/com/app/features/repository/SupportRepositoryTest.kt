package com.app.features.repository

import com.app.core.functional.Either
import com.app.features.model.SupportBody
import com.app.features.service.network.SupportService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android classes that the network handler and the Retrofit service need.
 */
@RunWith(RobolectricTestRunner::class)
class SupportRepositoryTest : StandInTest() {
    @Test
    fun sendsASupportEmail() {
        val repository = SupportRepository.Network(networkHandler, SupportService(retrofit))

        val sent = repository.sendSupportEmail(SupportBody(LISTENER, "The player stops", "Pixel 8, Android 15"))

        // A Left result would fail this cast rather than the assertion.
        assertEquals(true, (sent as Either.Right).b.value)
        // The server gets exactly one support e-mail, whose text is the message and the device
        // details joined by a blank line.
        assertEquals(listOf(Triple("support", LISTENER, "The player stops\n\nPixel 8, Android 15")),
            server.sentEmails.map { Triple(it.kind, it.to, it.text) })
    }
}
