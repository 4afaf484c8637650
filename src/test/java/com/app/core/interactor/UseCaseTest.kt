/*
 * Checks how UseCase delivers its results. A thrown network exception becomes
 * Left(NetworkConnection), the same failure an offline repository gives. run() executes away from
 * the main thread, and the caller's callback runs on the main looper's thread. Every test goes
 * through deliver(), which invokes the use case and pumps the main looper until the callback has
 * fired.
 */
package com.app.core.interactor

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.platform.NetworkHandler
import com.app.features.repository.YoutubeRepository
import com.app.features.service.network.YoutubeService
import com.app.features.useCase.GetYoutubeVideosUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class UseCaseTest {

    /** Invokes [useCase] and idles the main looper until its result arrives; returns it with the callback's thread. */
    private fun <T, P> deliver(useCase: UseCase<T, P>, params: P): Pair<Either<Failure, T>, Thread> {
        // The callback fills this once it runs; while it is still null, the loop below keeps
        // pumping.
        var result: Pair<Either<Failure, T>, Thread>? = null
        useCase(params) { result = it to Thread.currentThread() }
        // The loop gives up after five seconds. If nothing arrived by then, result!! throws and
        // the test fails instead of hanging.
        val deadline = System.currentTimeMillis() + 5_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // idle() runs the tasks queued on the main looper, which is where the callback is
            // expected to be posted. The short sleep gives the background run() time to finish
            // between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    @Test
    fun offlineYoutubeVideosArriveAsNetworkFailureOnTheMainThread() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // With no active network, NetworkHandler reports offline, as NetworkHandlerTest shows. The
        // repository is therefore expected to answer before any DynamoDB call.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val mapper = DynamoDBMapper(AmazonDynamoDBClient(BasicAWSCredentials("key", "secret")))
        val useCase = GetYoutubeVideosUseCase(YoutubeRepository.NetworkDatabase(NetworkHandler(context), YoutubeService(mapper)))

        val (result, thread) = deliver(useCase, UseCase.None())

        assertEquals(Either.Left(Failure.NetworkConnection), result)
        assertSame(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun aRequestThatFailsAfterTheConnectivityCheckArrivesAsNetworkFailure() {
        val useCase = object : UseCase<Unit, Int>() {
            // The connectivity check is not involved here. The SocketTimeoutException thrown
            // inside run() must itself be turned into NetworkConnection.
            override suspend fun run(params: Int): Either<Failure, Unit> = throw SocketTimeoutException("timeout")
        }

        assertEquals(Either.Left(Failure.NetworkConnection), deliver(useCase, 1).first)
    }

    @Test
    fun runWorksOffTheMainThreadAndItsSuccessReachesTheCaller() {
        val useCase = object : UseCase<Thread, Int>() {
            override suspend fun run(params: Int) = Either.Right(Thread.currentThread())
        }

        val (result, thread) = deliver(useCase, 1)

        // run() recorded its own thread, which must differ from the main thread, while the
        // callback thread must be the main one.
        assertNotSame(Looper.getMainLooper().thread, (result as Either.Right<Thread>).b)
        assertSame(Looper.getMainLooper().thread, thread)
    }
}
