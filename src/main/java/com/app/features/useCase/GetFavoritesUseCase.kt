/*
 * Produces the user's favorites, keeping the local database in step with the server. Offline it
 * returns the stored favorites; online it fetches them with the saved credentials, replaces the
 * local copies on success, or returns a ServerError failure.
 */
package com.app.features.useCase

import com.app.HarmonyApplication
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.core.platform.NetworkHandler
import com.app.features.model.FavoritesItem
import com.app.features.model.UserAndAppInfoBody
import com.app.features.repository.PlaylistRepository
import com.app.features.util.AppPreferences

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetFavoritesUseCase @Inject constructor(
    private val playlistRepositoryLocal: PlaylistRepository.Database,
    private val playlistRepositoryRemote: PlaylistRepository.Network,
    private val networkHandler: NetworkHandler
) : UseCase<Flow<List<FavoritesItem>>, None>() {

    /**
     * Runs on Dispatchers.IO so the repository calls below are made off the caller's thread; each
     * return@withContext leaves the block with its Either, and successes are single-value Flows.
     */
    override suspend fun run(params: None) = withContext(Dispatchers.IO) {

        if (!networkHandler.isConnected) {
            val localFavorites = playlistRepositoryLocal.getFavorites()
            // mapNotNull drops stored entries whose conversion yields null, so the offline list
            // can be shorter than the stored one.
            return@withContext Either.Right(flowOf(localFavorites.mapNotNull {it.toFavoritesItem()}))
        }

        // A missing stored email or password becomes an empty string, so the request is still
        // sent.
        val userAndAppInfoBody = UserAndAppInfoBody(
            email = AppPreferences.email ?: "",
            password = AppPreferences.pass ?: "",
            app_name = HarmonyApplication.appName
        )

        val networkFavoritesResponse = playlistRepositoryRemote.getFavouritesPlayList(userAndAppInfoBody)

        // This branch needs a non-null response, favorites text other than the literal "[]" and
        // responseCode equal to 45.
        if (networkFavoritesResponse != null &&
            networkFavoritesResponse.favorites != "[]" &&
            networkFavoritesResponse.responseCode == 45
        ) {
            // save all fetched from the API to local db then return them
            val fetchedFavorites = networkFavoritesResponse.toFavoritesItemList()

            // Clear local database before inserting new data
            playlistRepositoryLocal.clearFavorites()

            for (favItem in fetchedFavorites) {
                playlistRepositoryLocal.addFavorites(favItem.toFavoritesItemDTO())
            }

            return@withContext Either.Right(flowOf(fetchedFavorites))
        } else if (networkFavoritesResponse != null &&
            networkFavoritesResponse.favorites == "[]" &&
            networkFavoritesResponse.responseCode == 45
        ) {
            // nothing stored on the server, so drop the local copies too
            playlistRepositoryLocal.clearFavorites()
            return@withContext Either.Right(flowOf(emptyList<FavoritesItem>()))
        } else {
            // A null response or any other responseCode ends here, and the local favorites stay
            // untouched.
            return@withContext Either.Left(Failure.ServerError)
        }

    }
}
