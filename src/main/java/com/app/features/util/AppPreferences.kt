/*
 * Keeps the app's small persistent state (flags, counters, tokens, reminder settings, migration
 * progress and cached lists) in SharedPreferences files opened by init. Most values are Kotlin
 * properties whose getter reads a key and a default from a Pair constant, with first as the key
 * and second as the default, and whose setter writes through the private edit helper, which calls
 * apply. Values are split across stores: the NAME store holds first-run flags, push and device
 * tokens, the book page and the offline-session list; the data store holds account, reminder,
 * achievement and migration state; file.prefs holds one boolean per downloaded id. Lists are
 * stored as JSON text, parsed with org.json or Gson, and read back as empty lists when missing or
 * malformed. init must run before any other member, because every store handle is a lateinit
 * field.
 */
package com.app.features.util

import android.content.Context
import android.content.SharedPreferences
import com.app.features.model.OfflineSessionListened
import com.app.features.util.Constants.ALREADY_RESTORE_PURCHASE_ADDED_TO_SERVER
import com.app.features.util.Constants.EXIT_HISTORY_TIMESTAMP
import com.app.features.util.Constants.INSTALL_DATE
import com.app.features.util.Constants.IS_OVERLAY_DONE
import com.app.features.util.Constants.PREF_ACHIEVEMENTS_IGNORED
import com.app.features.util.Constants.PREF_ALLOWED_NOTIFICATIONS
import com.app.features.util.Constants.PREF_APPTENTIVE_CODE_VERSION
import com.app.features.util.Constants.PREF_APPTENTIVE_FIRST_DAY
import com.app.features.util.Constants.PREF_APPTENTIVE_OPENED_TIMES
import com.app.features.util.Constants.PREF_APPTENTIVE_SHOWED
import com.app.features.util.Constants.PREF_AWS_PUSH_ENABLED
import com.app.features.util.Constants.PREF_BOOK_STATE
import com.app.features.util.Constants.PREF_DIALOG_SHOW_DATE
import com.app.features.util.Constants.PREF_EMAIL
import com.app.features.util.Constants.PREF_EXERCISE_TEST
import com.app.features.util.Constants.PREF_EXERCISE_UNSAVED
import com.app.features.util.Constants.PREF_FCM_TOKEN
import com.app.features.util.Constants.PREF_IS_FIRST_RUN
import com.app.features.util.Constants.PREF_IS_FIRST_TIME_LOADED_ACH
import com.app.features.util.Constants.PREF_IS_SUBSCRIBED
import com.app.features.util.Constants.PREF_IS_TIME_IN_MAIN
import com.app.features.util.Constants.PREF_IS_USER_LOGGED
import com.app.features.util.Constants.PREF_IS_USER_LOGGED_WITH_FACEBOOK
import com.app.features.util.Constants.PREF_KEY_DEVICE_TOKEN
import com.app.features.util.Constants.PREF_KEY_ENDPOINT_ARN
import com.app.features.util.Constants.PREF_MESSAGES_SHOWN
import com.app.features.util.Constants.PREF_MIGRATION_ACTIVITY_DATES
import com.app.features.util.Constants.PREF_MIGRATION_ACTIVITY_IDS
import com.app.features.util.Constants.PREF_MIGRATION_FIRST_TIME
import com.app.features.util.Constants.PREF_MIGRATION_IS_ACTIVITY_DONE
import com.app.features.util.Constants.PREF_MIGRATION_IS_DOWNLOADS_DONE
import com.app.features.util.Constants.PREF_MIGRATION_IS_FIRST_DONE
import com.app.features.util.Constants.PREF_MIGRATION_IS_PLAYLIST_DONE
import com.app.features.util.Constants.PREF_MIGRATION_PLAYLIST
import com.app.features.util.Constants.PREF_OFFLINE_SECONDS
import com.app.features.util.Constants.PREF_OFFLINE_SESSIONS_IDS
import com.app.features.util.Constants.PREF_PASS
import com.app.features.util.Constants.PREF_PLAYER_BACKGROUND
import com.app.features.util.Constants.PREF_PLAYLIST_SYNC_PENDING
import com.app.features.util.Constants.PREF_PREVIOUS_PLATFORM_APPLICATION
import com.app.features.util.Constants.PREF_REMINDER_DAY
import com.app.features.util.Constants.PREF_REMINDER_HOUR
import com.app.features.util.Constants.PREF_REMINDER_MINUTE
import com.app.features.util.Constants.PREF_REMINDER_PACKAGE
import com.app.features.util.Constants.PREF_REMINDER_STATE
import com.app.features.util.Constants.PREF_SCREEN_WIDTH
import com.app.features.util.Constants.PREF_SHOULD_SHOW_SAVE_FREEZE
import com.app.features.util.Constants.PREF_SHOW_IGNORE_ACHIEVEMENTS
import com.app.features.util.Constants.PREF_SUBSCRIPTION_EXPIRATION
import com.app.features.util.Constants.PREF_USER_ID
import com.app.features.util.Constants.WORKBOOK_PAGE
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException

/**
 * A process-wide singleton whose values all live in the SharedPreferences files, so the object
 * itself only keeps handles to those files and their names.
 */
@Suppress("unused")
object AppPreferences {

    /**
     * Default store, named by NAME. It holds first-run flags, tokens, the book page, the offline
     * sessions and the restore-purchase upload flag.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * One boolean per downloaded id, keyed by the id's decimal text.
     */
    private lateinit var filePreferences: SharedPreferences
    /**
     * Main store for account, subscription, reminder, achievement and migration values.
     */
    private lateinit var dataPreferences: SharedPreferences
    private lateinit var settingsPreferences: SharedPreferences
    /**
     * Public, so other code can use this store directly. getString and putString at the end of
     * this object also go through it.
     */
    lateinit var pushAwsPreferences: SharedPreferences

    private const val NAME = "HarmonyApp"
    private const val FILE_PREFS = "file.prefs"
    private const val DATA_PREFS = "data"
    private const val SETTINGS_PREFS = "settings"
    private const val PUSH_AWS_PREFS = "pushAws"
    /**
     * MODE_PRIVATE keeps each file readable only by this app.
     */
    private const val MODE = Context.MODE_PRIVATE

    /**
     * Must run before any property or function here is touched, because reading a lateinit handle
     * earlier throws UninitializedPropertyAccessException. Calling it again only rebinds the
     * handles, and Android returns the same SharedPreferences instance for a given name within one
     * process.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
        filePreferences = context.getSharedPreferences(FILE_PREFS, MODE)
        dataPreferences = context.getSharedPreferences(DATA_PREFS, MODE)
        settingsPreferences = context.getSharedPreferences(SETTINGS_PREFS, MODE)
        pushAwsPreferences = context.getSharedPreferences(PUSH_AWS_PREFS, MODE)
    }

    /**
     * Runs the caller's puts on one editor and applies them together. A call that passes a lambda
     * resolves here because the platform edit() takes no arguments. apply updates memory at once,
     * writes the file in the background and reports no errors.
     */
    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    //Downloaded areas prefs
    fun addDownloadedFile(id: Int) {
        // Stores true under the id's text; for example, id 42 is kept under the key "42".
        with(filePreferences.edit()) {
            putBoolean("$id", true)
            apply()
        }
    }

    /**
     * Writes false instead of removing the key, so the entry stays in the file but reads the same
     * as an id that was never downloaded.
     */
    fun removeDownloadedFile(id: Int) {
        with(filePreferences.edit()) {
            putBoolean("$id", false)
            apply()
        }
    }

    /**
     * Ids that were never stored fall back to false.
     */
    fun getIsFileDownloaded(id: Int): Boolean {
        return filePreferences.getBoolean("$id", false)
    }

    var isFirstRun: Boolean
        get() = preferences.getBoolean(PREF_IS_FIRST_RUN.first, PREF_IS_FIRST_RUN.second)
        set(value) = preferences.edit {
            it.putBoolean(PREF_IS_FIRST_RUN.first, value)
        }

    var isFirstTimeInMain: Boolean
        get() = preferences.getBoolean(PREF_IS_TIME_IN_MAIN.first, PREF_IS_TIME_IN_MAIN.second)
        set(value) = preferences.edit {
            it.putBoolean(PREF_IS_TIME_IN_MAIN.first, value)
        }

    /**
     * Kept in the data store, unlike the two flags above, so clearing the data file resets this
     * flag to its default while the first-run flags remain.
     */
    var isUserLogged: Boolean
        get() = dataPreferences.getBoolean(PREF_IS_USER_LOGGED.first, PREF_IS_USER_LOGGED.second)
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_IS_USER_LOGGED.first, value)
        }

    // Java getter forms the screens call these properties by
    @JvmName("isUserLoggedCall") fun isUserLogged() = isUserLogged
    @JvmName("isUserSubscribedCall") fun isUserSubscribed() = isUserSubscribed
    @JvmName("getSubscriptionExpDateCall") fun getSubscriptionExpDate() = subscriptionExpDate
    @JvmName("getEmailCall") fun getEmail() = email

    /**
     * Nullable: assigning null passes null to putString, which the platform treats as removing the
     * key, so the getter then returns the default. The same holds for the other nullable string
     * properties here.
     */
    var subscriptionExpDate: String?
        get() = dataPreferences.getString(
            PREF_SUBSCRIPTION_EXPIRATION.first,
            PREF_SUBSCRIPTION_EXPIRATION.second
        )
        set(value) = dataPreferences.edit {
            it.putString(PREF_SUBSCRIPTION_EXPIRATION.first, value)
        }

    var isUserLoggedWithFacebook: Boolean
        get() = dataPreferences.getBoolean(
            PREF_IS_USER_LOGGED_WITH_FACEBOOK.first,
            PREF_IS_USER_LOGGED_WITH_FACEBOOK.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_IS_USER_LOGGED_WITH_FACEBOOK.first, value)
        }

    var isUserSubscribed: Boolean
        get() = dataPreferences.getBoolean(PREF_IS_SUBSCRIBED.first, PREF_IS_SUBSCRIBED.second)
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_IS_SUBSCRIBED.first, value)
        }

    var ignoreAchievements: Boolean
        get() = dataPreferences.getBoolean(
            PREF_ACHIEVEMENTS_IGNORED.first,
            PREF_ACHIEVEMENTS_IGNORED.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_ACHIEVEMENTS_IGNORED.first, value)
        }

    /**
     * A plain counter. The setter overwrites the value, so a caller that counts up must read it,
     * add and write it back.
     */
    var achievementMessagesShown: Int
        get() = dataPreferences.getInt(PREF_MESSAGES_SHOWN.first, PREF_MESSAGES_SHOWN.second)
        set(value) = dataPreferences.edit {
            it.putInt(PREF_MESSAGES_SHOWN.first, value)
        }

    var exitHistoryTimeStamp: Long
        get() = dataPreferences.getLong(EXIT_HISTORY_TIMESTAMP.first, EXIT_HISTORY_TIMESTAMP.second)
        set(value) = dataPreferences.edit {
            it.putLong(EXIT_HISTORY_TIMESTAMP.first, value)
        }

    var showIgnoreAchievementsOption: Boolean
        get() = dataPreferences.getBoolean(
            PREF_SHOW_IGNORE_ACHIEVEMENTS.first,
            PREF_SHOW_IGNORE_ACHIEVEMENTS.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_SHOW_IGNORE_ACHIEVEMENTS.first, value)
        }

    /**
     * The elvis turns a null default into an empty string, so callers of this non-null property
     * never see null.
     */
    var dialogShowDate: String
        get() = dataPreferences.getString(
            PREF_DIALOG_SHOW_DATE.first,
            PREF_DIALOG_SHOW_DATE.second
        ) ?: ""
        set(value) = dataPreferences.edit {
            it.putString(PREF_DIALOG_SHOW_DATE.first, value)
        }

    var isExerciseUnsaved: Boolean
        get() = dataPreferences.getBoolean(PREF_EXERCISE_UNSAVED.first, PREF_EXERCISE_UNSAVED.second)
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_EXERCISE_UNSAVED.first, value)
        }

    var isNotificationAllowed: Boolean
        get() = dataPreferences.getBoolean(
            PREF_ALLOWED_NOTIFICATIONS.first,
            PREF_ALLOWED_NOTIFICATIONS.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_ALLOWED_NOTIFICATIONS.first, value)
        }

    var exerciseTest: String?
        get() = dataPreferences.getString(
            PREF_EXERCISE_TEST.first,
            PREF_EXERCISE_TEST.second
        )
        set(value) = dataPreferences.edit {
            it.putString(PREF_EXERCISE_TEST.first, value)
        }

    var playerBackground: Int
        get() = dataPreferences.getInt(
            PREF_PLAYER_BACKGROUND.first,
            PREF_PLAYER_BACKGROUND.second
        )
        set(value) = dataPreferences.edit {
            it.putInt(PREF_PLAYER_BACKGROUND.first, value)
        }

    var screenWidth: Int
        get() = dataPreferences.getInt(
            PREF_SCREEN_WIDTH.first,
            PREF_SCREEN_WIDTH.second
        )
        set(value) = dataPreferences.edit {
            it.putInt(PREF_SCREEN_WIDTH.first, value)
        }

    var email: String?
        get() = dataPreferences.getString(
            PREF_EMAIL.first,
            PREF_EMAIL.second
        )
        set(value) = dataPreferences.edit {
            it.putString(PREF_EMAIL.first, value)
        }

    var userId: String?
        get() = dataPreferences.getString(
            PREF_USER_ID.first,
            PREF_USER_ID.second
        )
        set(value) = dataPreferences.edit {
            it.putString(PREF_USER_ID.first, value)
        }

    var pass: String?
        get() = dataPreferences.getString(
            PREF_PASS.first,
            PREF_PASS.second
        )
        set(value) = dataPreferences.edit {
            it.putString(PREF_PASS.first, value)
        }
    var workbookPage: Int
        get() = dataPreferences.getInt(
            WORKBOOK_PAGE.first,
            WORKBOOK_PAGE.second
        )
        set(value) = dataPreferences.edit {
            it.putInt(WORKBOOK_PAGE.first, value)
        }

    var reminderState: String?
        get() = dataPreferences.getString(PREF_REMINDER_STATE.first, PREF_REMINDER_STATE.second)
        set(value) = dataPreferences.edit {
            it.putString(PREF_REMINDER_STATE.first, value)
        }

    /**
     * Day, minute and hour are independent keys, and setting one leaves the others as they were.
     */
    var reminderDay: Int
        get() = dataPreferences.getInt(PREF_REMINDER_DAY.first, PREF_REMINDER_DAY.second)
        set(value) = dataPreferences.edit {
            it.putInt(PREF_REMINDER_DAY.first, value)
        }
    var reminderMinute: Int
        get() = dataPreferences.getInt(PREF_REMINDER_MINUTE.first, PREF_REMINDER_MINUTE.second)
        set(value) = dataPreferences.edit {
            it.putInt(PREF_REMINDER_MINUTE.first, value)
        }

    var reminderHour: Int
        get() = dataPreferences.getInt(PREF_REMINDER_HOUR.first, PREF_REMINDER_HOUR.second)
        set(value) = dataPreferences.edit {
            it.putInt(PREF_REMINDER_HOUR.first, value)
        }

    /**
     * Non-null, like dialogShowDate: a missing key with a null default reads as "".
     */
    var reminderPackage: String
        get() = dataPreferences.getString(
            PREF_REMINDER_PACKAGE.first,
            PREF_REMINDER_PACKAGE.second
        ) ?: ""
        set(value) = dataPreferences.edit {
            it.putString(PREF_REMINDER_PACKAGE.first, value)
        }

    var isApptentiveShowed: Boolean
        get() = dataPreferences.getBoolean(
            PREF_APPTENTIVE_SHOWED.first,
            PREF_APPTENTIVE_SHOWED.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_APPTENTIVE_SHOWED.first, value)
        }

    var apptentiveOpenedTimes: Int
        get() = dataPreferences.getInt(
            PREF_APPTENTIVE_OPENED_TIMES.first,
            PREF_APPTENTIVE_OPENED_TIMES.second
        )
        set(value) = dataPreferences.edit {
            it.putInt(PREF_APPTENTIVE_OPENED_TIMES.first, value)
        }

    var apptentiveFirstDay: Long
        get() = dataPreferences.getLong(
            PREF_APPTENTIVE_FIRST_DAY.first,
            PREF_APPTENTIVE_FIRST_DAY.second
        )
        set(value) = dataPreferences.edit {
            it.putLong(PREF_APPTENTIVE_FIRST_DAY.first, value)
        }

    var apptentiveCodeVersion: Int
        get() = dataPreferences.getInt(
            PREF_APPTENTIVE_CODE_VERSION.first,
            PREF_APPTENTIVE_CODE_VERSION.second
        )
        set(value) = dataPreferences.edit {
            it.putInt(PREF_APPTENTIVE_CODE_VERSION.first, value)
        }

    var installDate: String
        get() = dataPreferences.getString(INSTALL_DATE.first, INSTALL_DATE.second) ?: ""
        set(value) = dataPreferences.edit {
            it.putString(INSTALL_DATE.first, value)
        }

    var isMigrationFirstDone: Boolean
        get() = dataPreferences.getBoolean(
            PREF_MIGRATION_IS_FIRST_DONE.first,
            PREF_MIGRATION_IS_FIRST_DONE.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_MIGRATION_IS_FIRST_DONE.first, value)
        }

    /**
     * Has no setter. Within this object, only the restorePurchase setter writes this key.
     */
    val migrationFirstTime: Boolean
        get() = dataPreferences.getBoolean(
            PREF_MIGRATION_FIRST_TIME.first,
            PREF_MIGRATION_FIRST_TIME.second
        )

    /**
     * Tells whether the key was ever written. migrationFirstTime cannot show this, because a
     * missing key reads as its default.
     */
    val containsMigrationFirstTime: Boolean
        get() = dataPreferences.contains(PREF_MIGRATION_FIRST_TIME.first)

    // Stored inverted under the migration-first-time key
    var restorePurchase: Boolean
        get() = false
        set(value) = dataPreferences.edit {
            // For example, restorePurchase = true stores false, so migrationFirstTime then reads
            // false and containsMigrationFirstTime reads true.
            it.putBoolean(PREF_MIGRATION_FIRST_TIME.first, !value)
        }

    var isMigrationPlaylistDone: Boolean
        get() = dataPreferences.getBoolean(
            PREF_MIGRATION_IS_PLAYLIST_DONE.first,
            PREF_MIGRATION_IS_PLAYLIST_DONE.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_MIGRATION_IS_PLAYLIST_DONE.first, value)
        }

    /**
     * Raw stored text, returned without parsing. Nothing in this object writes this key.
     */
    val migrationPlaylistArray: String?
        get() = dataPreferences.getString(
            PREF_MIGRATION_PLAYLIST.first,
            PREF_MIGRATION_PLAYLIST.second
        )

    var isMigrationActivityDone: Boolean
        get() = dataPreferences.getBoolean(
            PREF_MIGRATION_IS_ACTIVITY_DONE.first,
            PREF_MIGRATION_IS_ACTIVITY_DONE.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_MIGRATION_IS_ACTIVITY_DONE.first, value)
        }

    /**
     * Exposed as a function value, so each call of the lambda rereads and reparses the stored
     * JSON. Callers get the current list, not a snapshot taken when the property was read.
     */
    val migrationActivityIds: () -> List<String>
        get() = { MigrationActivityIds }

    // The old app's activity log: ids and dates as JSON arrays of strings
    private val MigrationActivityIds: List<String>
        get() = migrationStringList(PREF_MIGRATION_ACTIVITY_IDS)

    private val MigrationActivityDates: List<String>
        get() = migrationStringList(PREF_MIGRATION_ACTIVITY_DATES)

    /**
     * Parses the stored text as a JSON array and copies each element as a string; for example,
     * ["7","9"] gives [7, 9]. A missing value with a null default becomes "". That text, like any
     * text that is not a JSON array, throws JSONException and yields an empty list.
     */
    private fun migrationStringList(pref: Pair<String, String>): List<String> = try {
        val jsonArray = JSONArray(dataPreferences.getString(pref.first, pref.second) ?: "")
        // Android's JSONArray.getString turns non-string elements, such as numbers, into their
        // text.
        List(jsonArray.length()) { jsonArray.getString(it) }
    } catch (e: JSONException) {
        emptyList()
    }

    /**
     * Kept in the default store, not the data store, like keyDeviceToken and endpointArn. A null
     * default reads as "".
     */
    var fcmToken: String
        get() = preferences.getString(PREF_FCM_TOKEN.first, PREF_FCM_TOKEN.second) ?: ""
        set(value) {
            preferences.edit {
                it.putString(PREF_FCM_TOKEN.first, value)
            }
        }

    var isOverlayDone: Boolean
        get() = dataPreferences.getBoolean(IS_OVERLAY_DONE.first, IS_OVERLAY_DONE.second)
        set(value) = dataPreferences.edit {
            it.putBoolean(IS_OVERLAY_DONE.first, value)
        }

    /**
     * Stored in the default store under the book-state key, separately from the data store's
     * workbookPage.
     */
    var bookCurrentPage: Int
        get() = preferences.getInt(
            PREF_BOOK_STATE.first,
            PREF_BOOK_STATE.second
        )
        set(value) {
            preferences.edit {
                it.putInt(PREF_BOOK_STATE.first, value)
            }
        }

    /**
     * Same lazy form as migrationActivityIds, but over the dates key. The two lists are read
     * separately, and nothing here keeps their lengths equal.
     */
    val migrationActivityDates: () -> List<String>
        get() = { MigrationActivityDates }

    var isMigrationDownloadsDone: Boolean
        get() = dataPreferences.getBoolean(
            PREF_MIGRATION_IS_DOWNLOADS_DONE.first,
            PREF_MIGRATION_IS_DOWNLOADS_DONE.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_MIGRATION_IS_DOWNLOADS_DONE.first, value)
        }

    var shouldShowSaveFreeze: Boolean
        get() = dataPreferences.getBoolean(
            PREF_SHOULD_SHOW_SAVE_FREEZE.first,
            PREF_SHOULD_SHOW_SAVE_FREEZE.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_SHOULD_SHOW_SAVE_FREEZE.first, value)
        }

    /**
     * Kept in the default store, so clearing the data store does not reset it.
     */
    var alreadyRestorePurchaseAddedToServer: Boolean
        get() = preferences.getBoolean(
            ALREADY_RESTORE_PURCHASE_ADDED_TO_SERVER.first,
            ALREADY_RESTORE_PURCHASE_ADDED_TO_SERVER.second
        )
        set(value) {
            preferences.edit {
                it.putBoolean(ALREADY_RESTORE_PURCHASE_ADDED_TO_SERVER.first, value)
            }
        }

    var offlineSeconds: Int
        get() = dataPreferences.getInt(
            PREF_OFFLINE_SECONDS.first,
            PREF_OFFLINE_SECONDS.second
        )
        set(value) = dataPreferences.edit {
            it.putInt(PREF_OFFLINE_SECONDS.first, value)
        }

    /**
     * The whole list is kept as one JSON array string in the default store. Each read parses it
     * again, and each write replaces the whole list.
     */
    var offlineSessionsIds: List<OfflineSessionListened>
        get() {
            val jsonString = preferences.getString(
                PREF_OFFLINE_SESSIONS_IDS.first,
                PREF_OFFLINE_SESSIONS_IDS.second
            )
            return try {
                // Null or blank text means nothing has been saved yet.
                if (jsonString.isNullOrBlank()) {
                    emptyList()
                } else {
                    // Gson maps the JSON array to an array of the model class. The text "null"
                    // makes fromJson return null, and the toList call then throws, which is caught
                    // below.
                    Gson().fromJson(jsonString, Array<OfflineSessionListened>::class.java).toList()
                }
            } catch (e: Exception) {
                // Any parse failure, such as malformed text or a type mismatch, is swallowed and
                // reads as an empty list. A corrupt value therefore behaves like no saved sessions
                // until the next write replaces it.
                emptyList()
            }
        }
         set(value) {
            // A new Gson is built on each call, and the serialized list is saved in one apply.
            preferences.edit {
                val jsonString = Gson().toJson(value) // Convierte la lista a una cadena JSON.
                it.putString(PREF_OFFLINE_SESSIONS_IDS.first, jsonString)
            }
        }

    /**
     * Reads the list, changes it and writes it back. Only the first session whose id matches is
     * removed; for example, ids [3, 5, 3] minus 3 leaves [5, 3]. If nothing matches, the unchanged
     * list is still rewritten.
     */
    fun removeOfflineSession(sessionId: Int) {
        val sessions = offlineSessionsIds.toMutableList()
        val index = sessions.indexOfFirst { it.id == sessionId }
        if (index != -1) sessions.removeAt(index)
        offlineSessionsIds = sessions
    }

    var isFirstTimeLoadedAchievements: Boolean
        get() = dataPreferences.getBoolean(
            PREF_IS_FIRST_TIME_LOADED_ACH.first,
            PREF_IS_FIRST_TIME_LOADED_ACH.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_IS_FIRST_TIME_LOADED_ACH.first, value)
        }

    var keyDeviceToken: String?
        get() = preferences.getString(
            PREF_KEY_DEVICE_TOKEN.first,
            PREF_KEY_DEVICE_TOKEN.second
        )
        set(value) {
            preferences.edit {
                it.putString(PREF_KEY_DEVICE_TOKEN.first, value)
            }
        }

    var previousPlatformApp: String?
        get() = preferences.getString(
            PREF_PREVIOUS_PLATFORM_APPLICATION.first,
            PREF_PREVIOUS_PLATFORM_APPLICATION.second
        )
        set(value) {
            preferences.edit {
                it.putString(PREF_PREVIOUS_PLATFORM_APPLICATION.first, value)
            }
        }

    var endpointArn: String?
        get() = preferences.getString(
            PREF_KEY_ENDPOINT_ARN.first,
            PREF_KEY_ENDPOINT_ARN.second
        )
        set(value) {
            preferences.edit {
                it.putString(PREF_KEY_ENDPOINT_ARN.first, value)
            }
        }

    /**
     * Stored in the data store, while endpointArn and keyDeviceToken sit in the default store.
     */
    var pushAwsEnabled: Boolean
        get() = dataPreferences.getBoolean(
            PREF_AWS_PUSH_ENABLED.first,
            PREF_AWS_PUSH_ENABLED.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_AWS_PUSH_ENABLED.first, value)
        }

    var isPlaylistSyncPending: Boolean
        get() = dataPreferences.getBoolean(
            PREF_PLAYLIST_SYNC_PENDING.first,
            PREF_PLAYLIST_SYNC_PENDING.second
        )
        set(value) = dataPreferences.edit {
            it.putBoolean(PREF_PLAYLIST_SYNC_PENDING.first, value)
        }

     /**
      * Uses a literal key with a false default instead of a Pair constant.
      */
     var favoritesUpdateDone: Boolean
        get() = dataPreferences.getBoolean("favorites_update",false)
        set(value) = dataPreferences.edit { it.putBoolean("favorites_update", value) }

    /**
     * Reads only from pushAwsPreferences. A missing key gives defValue, and a key holding a
     * non-string value makes the platform throw ClassCastException.
     */
    fun getString(key: String, defValue: String?): String? =
        pushAwsPreferences.getString(key, defValue) ?: defValue

    /**
     * Writes through the same apply helper, so getString sees the value at once even though the
     * file is written later.
     */
    fun putString(key: String, value: String) = pushAwsPreferences.edit {
        it.putString(key, value)
    }

    /**
     * A member extension, so it can be called on any of the handles only from inside this object
     * or within its scope. It removes every key in that one file and applies the change, leaving
     * the other files as they were.
     */
    fun SharedPreferences.clear() = edit { it.clear() }
}
