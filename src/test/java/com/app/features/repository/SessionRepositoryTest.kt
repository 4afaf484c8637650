package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.features.db.AppDatabase
import com.app.features.db.offMain
import com.app.features.model.AddSecondsBody
import com.app.features.model.AddSessionBody
import com.app.features.service.network.SessionService
import com.app.features.useCase.UserAchievementActivity
import com.app.features.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionRepositoryTest : StandInTest() {
    private val dao by lazy { AppDatabase.getDatabase(context).UserAchievementActivityDao() }
    private val repository by lazy { SessionRepository.Network(context, networkHandler, SessionService(retrofit)) }

    @Test
    fun sendsAListenedSessionAndSecondsAndKeepsTheCountersLocally() {
        AppPreferences.isUserLogged = true
        offMain { dao.addUserAchievementActivity(UserAchievementActivity(0, 0, 0, 0)) }

        val session = offMain { repository.addUserSession(AddSessionBody(LISTENER, PASS, APP, "2024-05-01 21:00:00"), 1) }
        val seconds = offMain { repository.addUserSecondsListen(AddSecondsBody(LISTENER, PASS, APP, 90)) }
        val refused = offMain { repository.addUserSecondsListen(AddSecondsBody(LISTENER, hash("wrong"), APP, 30)) }
        val unknown = offMain { repository.addUserSession(AddSessionBody(LISTENER, PASS, APP, "2024-05-01 21:00:00"), 999) }

        val listened = (session as Either.Right).b
        assertEquals(listOf(1, 1, 1), listOf(listened.listenedCount, listened.dayStreak, listened.achievements.size))
        assertEquals(90, (seconds as Either.Right).b.totalSecondsListened)
        assertEquals(8, ((refused as Either.Left).a as Failure.ServerFailure).code)
        assertEquals(24, ((unknown as Either.Left).a as Failure.ServerFailure).code)
        assertEquals(1 to 90, offMain { dao.getSessions() to dao.getSeconds() })
        assertEquals(90, server.accounts.getValue(LISTENER).secondsListened)
    }
}
