/*
 * Moves values stored in AppPreferences into the playlist, activity and downloads stores through
 * the three insert use cases. Each migration is guarded by its own done flag in AppPreferences, so
 * a repeated call inserts nothing. Three of the methods take the full session list and insert only
 * the sessions whose ids match stored values.
 */
package com.app.features.viewModel

import com.app.core.platform.BaseViewModel
import com.app.features.model.ActivitySessionItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.useCase.InsertSessionInActivityUseCase
import com.app.features.useCase.InsertSessionInDownloadsUseCase
import com.app.features.useCase.InsertSessionInPlaylistUseCase
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import java.text.ParseException
import java.util.Date
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

class MigrationViewModel @Inject constructor(
        private val insertSessionInPlaylistUseCase: InsertSessionInPlaylistUseCase,
        private val insertSessionInActivityUseCase: InsertSessionInActivityUseCase,
        private val insertSessionInDownloadsUseCase: InsertSessionInDownloadsUseCase
) : BaseViewModel() {

    /**
     * Copies the stored migrationFirstTime value into both first-run flags, and does so only while
     * the first-migration flag is unset.
     */
    fun firstTimeMigration() {
        if (!AppPreferences.isMigrationFirstDone) {
            AppPreferences.isFirstRun = AppPreferences.migrationFirstTime
            AppPreferences.isFirstTimeInMain = AppPreferences.migrationFirstTime
            AppPreferences.isMigrationFirstDone = true
        }
    }

    fun playlistMigration(allSessionsList: List<SessionItem>) {
        if (!AppPreferences.isMigrationPlaylistDone) {
            // A null array becomes an empty string, which JSONArray rejects with a JSONException.
            // The catch then leaves playlistIds empty, so nothing is inserted.
            val playlistArray = AppPreferences.migrationPlaylistArray ?: ""
            val playlistIds = mutableListOf<String>()

            try {
                val jsonArray = JSONArray(playlistArray)
                for (i in 0 until jsonArray.length()) {
                    jsonArray.getString(i).also { playlistIds.add(it) }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (playlistIds.isNotEmpty()) {
                // Positions start at 0 and follow the order of allSessionsList rather than the
                // stored array. For example, a stored ["7","3"] with sessions ordered 3, 7 gives
                // session 3 position 0 and session 7 position 1.
                var counter = -1
                allSessionsList.forEach {
                    if (playlistIds.contains(it.id?.toString())) {
                        insertSessionInPlaylistUseCase(PlaylistSessionItem(it, ++counter, 0))
                    }
                }
            }
        }
        // This flag is set outside the check, so it is written on every call, including when
        // parsing failed.
        AppPreferences.isMigrationPlaylistDone = true
    }

    fun activityMigration(allSessionsList: List<SessionItem>) {
        if (!AppPreferences.isMigrationActivityDone) {
            val activityIds = AppPreferences.migrationActivityIds()
            val activityDates = AppPreferences.migrationActivityDates()
            // Ids and dates are paired by index, so lists of different lengths are skipped
            // entirely, yet the done flag is still set.
            if (activityIds.isNotEmpty() && activityIds.size == activityDates.size) {
                allSessionsList.forEach {
                    if (activityIds.contains(it.id?.toString())) {
                        // indexOf takes the first match. For example, ids ["5","9"] with dates
                        // [d1, d2] give session 9 the date d2.
                        val activityDate = activityDates[activityIds.indexOf(it.id?.toString())]
                        try {
                            val parsedDate = Constants.activityTimeFormat.parse(activityDate)
                            // A null parse result stores 0L, while an unparseable date falls back
                            // to the current time below.
                            insertSessionInActivityUseCase(ActivitySessionItem(it, parsedDate?.time ?: 0L))
                        } catch (e: ParseException) {
                            insertSessionInActivityUseCase(ActivitySessionItem(it, Date().time))
                        }
                    }
                }
            }
            AppPreferences.isMigrationActivityDone = true
        }
    }

    fun downloadsMigration(allSessionsList: List<SessionItem>) {
        if (!AppPreferences.isMigrationDownloadsDone) {
            allSessionsList.forEach {
                if (AppPreferences.getIsFileDownloaded(it.id ?: -1)) {
                    insertSessionInDownloadsUseCase(DownloadedSessionItem(it))
                }
            }
            AppPreferences.isMigrationDownloadsDone = true
        }
    }
}
