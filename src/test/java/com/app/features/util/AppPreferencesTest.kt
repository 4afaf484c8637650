package com.app.features.util

import com.app.features.model.OfflineSessionListened
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    @Test
    fun removeOfflineSessionDropsOneListenOfThatSession() {
        AppPreferences.init(RuntimeEnvironment.getApplication())
        AppPreferences.offlineSessionsIds = listOf(
            OfflineSessionListened(7, 1_000L),
            OfflineSessionListened(8, 2_000L),
            OfflineSessionListened(7, 3_000L)
        )

        // Only the first listen of session 7 is removed. The later one, at 3000, stays, and the
        // rest keep their order.
        AppPreferences.removeOfflineSession(sessionId = 7)

        assertEquals(
            listOf(OfflineSessionListened(8, 2_000L), OfflineSessionListened(7, 3_000L)),
            AppPreferences.offlineSessionsIds
        )
    }
}
