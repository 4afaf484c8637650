/*
 * Runs AuthRepository.Network against the server and network handler from StandInTest and checks
 * the response code of each call. Login, registration and password reset are exercised in one
 * sequence, so the new account registered partway through can log in straight away. The test ends
 * by checking the e-mails that server recorded.
 */
package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.features.model.ForgotPasswordBody
import com.app.features.model.LoginBody
import com.app.features.model.RegisterBody
import com.app.features.model.ServerBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.UserService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest : StandInTest() {
    private val repository by lazy { AuthRepository.Network(networkHandler, UserService(retrofit)) }

    /**
     * A Left must be a ServerFailure and gives its code. A Right must carry a ServerBody and gives
     * its responseCode. Any other shape fails the cast and so the test.
     */
    private fun Either<Failure, ServerResponse>.code() =
        fold({ (it as Failure.ServerFailure).code }) { (it.body as ServerBody).responseCode }

    @Test
    fun logsInRegistersAndResetsPasswords() {
        assertEquals(3, repository.login(LoginBody(LISTENER, PASS, APP)).code())
        // The same listener gives 3 with the right hash and 8 with a wrong one.
        assertEquals(8, repository.login(LoginBody(LISTENER, hash("wrong"), APP)).code())

        assertEquals(1, repository.register(RegisterBody("new@example.com", hash("secret1"))).code())
        assertEquals(3, repository.login(LoginBody("new@example.com", hash("secret1"), APP)).code())
        // Registering an address that already exists gives 5, whereas the new address above gave
        // 1.
        assertEquals(5, repository.register(RegisterBody(LISTENER, PASS)).code())

        assertEquals(16, repository.forgotPassword(ForgotPasswordBody(LISTENER, APP)).code())
        assertEquals(9, repository.forgotPassword(ForgotPasswordBody("nobody@example.com", APP)).code())
        // Only the reset for the known listener, which gave code 16, sends a mail; the unknown
        // address, which gave 9, sends none.
        assertEquals(listOf("password-reset" to LISTENER), server.sentEmails.map { it.kind to it.to })
    }
}
