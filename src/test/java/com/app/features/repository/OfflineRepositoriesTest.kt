/*
 * Checks that every repository answers Left(NetworkConnection) once StandInTest's goOffline() has
 * cut the network. The repositories cover auth, playlists, sessions, subscriptions, support and
 * YouTube. The test first stores 10 achievement seconds and a logged-in state with zero offline
 * seconds, so it can follow where the 30 seconds sent while offline end up.
 */
package com.app.features.repository

import com.app.core.di.ApplicationModule
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.features.db.AppDatabase
import com.app.features.db.offMain
import com.app.features.model.AddSecondsBody
import com.app.features.model.LoginBody
import com.app.features.model.PlaylistBody
import com.app.features.model.SupportBody
import com.app.features.model.UserAndAppInfoBody
import com.app.features.service.network.PlaylistService
import com.app.features.service.network.SessionService
import com.app.features.service.network.SubscriptionService
import com.app.features.service.network.SupportService
import com.app.features.service.network.UserService
import com.app.features.service.network.YoutubeService
import com.app.features.useCase.UserAchievementActivity
import com.app.features.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineRepositoriesTest : StandInTest() {
    @Test
    fun everyRepositoryAnswersNetworkConnectionWithoutANetwork() {
        val database = AppDatabase.getDatabase(context)
        // The seeded row holds 10 seconds, so the later total of 40 shows that 30 were added.
        offMain { database.UserAchievementActivityDao().addUserAchievementActivity(UserAchievementActivity(0, 0, 10, 0)) }
        // The user is marked logged in, and the offline counter starts at zero so the counter's
        // later value of 30 can be traced.
        AppPreferences.isUserLogged = true
        AppPreferences.offlineSeconds = 0
        goOffline()

        // Both playlist calls share one repository, and both subscription calls share another.
        val playlists = PlaylistRepository.Network(networkHandler, PlaylistService(retrofit), context, database)
        val subscriptions = SubscriptionRepository.Network(networkHandler, SubscriptionService(retrofit))
        val results = listOf(
            AuthRepository.Network(networkHandler, UserService(retrofit)).login(LoginBody(LISTENER, PASS, APP)),
            playlists.createPlaylist(PlaylistBody(LISTENER, PASS, APP, "Evening")),
            playlists.getPlayList(UserAndAppInfoBody(LISTENER, PASS, APP)),
            offMain { SessionRepository.Network(context, networkHandler, SessionService(retrofit)).addUserSecondsListen(AddSecondsBody(LISTENER, PASS, APP, 30)) },
            subscriptions.hasActiveSubscription(LISTENER),
            subscriptions.checkReceipt("GPA.1"),
            SupportRepository.Network(networkHandler, SupportService(retrofit)).sendSupportEmail(SupportBody(LISTENER, "Hi", "")),
            YoutubeRepository.NetworkDatabase(networkHandler, YoutubeService(ApplicationModule().provideDynamoDBMapper(context))).getYoutubeVideos(),
        )

        // All eight calls must fail the same way. The seconds call still keeps its 30 seconds:
        // offlineSeconds goes from 0 to 30 and the table total from 10 to 40.
        assertEquals(List(results.size) { Either.Left(Failure.NetworkConnection) }, results)
        // the seconds wait for the next connection
        assertEquals(30 to 40, AppPreferences.offlineSeconds to offMain { database.UserAchievementActivityDao().getSeconds() })
    }
}
