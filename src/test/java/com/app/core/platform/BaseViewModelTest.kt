/*
 * Checks that BaseViewModel.handleFailure publishes each failure to its failure LiveData in the
 * order received. A ServerFailure keeps its own code, here 25, and the same instance reaches the
 * observer. NetworkConnection reports errorCode 0.
 */
package com.app.core.platform

import android.os.Looper
import com.app.core.exception.Failure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    @Test
    fun handledFailureReachesTheFailureObserversWithItsServerCode() {
        val viewModel = object : BaseViewModel() {}
        val seen = mutableListOf<Failure>()
        viewModel.failure.observeForever { seen += it }

        val serverFailure = Failure.ServerFailure(25, "Email address needed")
        viewModel.handleFailure(serverFailure)
        viewModel.handleFailure(Failure.NetworkConnection)
        // Idling the main looper runs any delivery queued there, so both failures reach the
        // observer before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(serverFailure, seen[0])
        assertEquals(listOf(25, 0), seen.map { it.errorCode })
    }
}
