/*
 * Collects app-wide fixed values in one Kotlin object: preference keys, flavor names, analytics
 * page and event labels, request codes, durations, reminder settings and two date formatters. Most
 * preference entries are Pairs built with to, joining a key string with a value whose literal
 * fixes its type. The const val members are compile-time constants inlined at each use. The Pairs,
 * the list and the formatters are plain vals, created once when the object is first accessed. The
 * reminderDismissed flag and the two SimpleDateFormat instances are state shared across the whole
 * process.
 */
package com.app.features.util

import java.text.SimpleDateFormat
import java.util.Locale

object Constants {

    /**
     * The underscore is only a digit separator, so the value is 2000, and the L suffix makes it a
     * Long rather than an Int.
     */
    const val SPLASH_DURATION = 2_000L

    /**
     * Each PREF_ entry is a Pair whose first element is the key string and whose second is
     * inferred from the literal, so true gives Pair<String, Boolean> and "" gives Pair<String,
     * String>; a Pair is not a compile-time constant, so these use val instead of const val.
     */
    val PREF_IS_FIRST_RUN = "is_first_run" to true
    val PREF_IS_TIME_IN_MAIN = "is_first_time_in_main" to true
    val PREF_IS_USER_LOGGED = "is_user_logged" to false
    val PREF_SUBSCRIPTION_EXPIRATION = "subscription_pref" to ""
    val PREF_IS_USER_LOGGED_WITH_FACEBOOK = "is_user_logged_with_facebook" to false

    val PREF_IS_SUBSCRIBED = "isSubscribed" to false
    val PREF_ACHIEVEMENTS_IGNORED = "isNotificationsEnabled" to false
    val PREF_SHOW_IGNORE_ACHIEVEMENTS = "showIgnoreAchievementsOption" to true

    val PREF_DIALOG_SHOW_DATE = "dialog_show_date" to ""

    val PREF_ALLOWED_NOTIFICATIONS = "notification enabled" to false
    val PREF_EXERCISE_UNSAVED = "EXERCISE_UNSAVED" to false
    val PREF_EXERCISE_TEST = "EXERCISE_TEST" to ""
    val PREF_FCM_TOKEN = "fcm_token" to ""
    val ALREADY_RESTORE_PURCHASE_ADDED_TO_SERVER =
        "is_already_added_to_server" to false

    /**
     * Flavor identifiers are plain strings compared by value; previouslyPaidApps further down
     * holds six of these nine.
     */
    const val FLAVOR_HYPNOBIRTHING = "innerPowerHypnobirthing"
    const val FLAVOR_LOVE_HARMONY = "loveHarmony"
    const val FLAVOR_HEALING_HYPNOSIS = "healingHypnosis"
    const val FLAVOR_TOTAL_CONFIDENCE = "totalConfidence"
    const val FLAVOR_SLEEP_DEEPLY = "sleedDeeply"
    const val FLAVOR_ACCES_INNER_POWER = "accessInnerPower"
    const val FLAVOR_STOP_SMOKING = "stopSmoking"
    const val FLAVOR_EASY_WEIGHT_LOSS = "easyWeightLoss"
    const val FLAVOR_HARMONY = "harmony"
    val PREF_IS_FIRST_TIME_LOADED_ACH = "is_first_time_loaded_ach" to true
    /**
     * Paired with the Int literal 0, so the value type is Int; a Long needs the L suffix, as
     * EXIT_HISTORY_TIMESTAMP uses.
     */
    val PREF_MESSAGES_SHOWN = "achievement_messages_shown" to 0

    const val RESTORE_PURCHASE = "Restore Purchase Page"

    /**
     * Bare key names with no paired value, const so each use is inlined where it is written.
     */
    const val PRODUCT_ID = "product_id"
    const val TRANSACTION_ID = "transaction_id"
    const val EXPIRES_DATE = "expires_date"
    const val PURCHASE_DATE = "purchase_date"
    const val PRICE = "price"
    const val DURATION = "duration"
    const val CURRENCY = "currency"
    const val IS_TRIAL = "is_trial"
    const val INSTALL_DATE_BILLING = "install_date"

    /**
     * The 0L literal makes this Pair<String, Long>, so its value can go past the Int limit of
     * about 2.1 billion.
     */
    val EXIT_HISTORY_TIMESTAMP = "exit_history_timestamp" to 0L

    // About paymentFailed
    val DIALOG_TITLE = "payment_title" to ""
    val DIALOG_TEXT = "payment_text" to ""
    /**
     * A bare string, separate from the IS_PAYMENT pair below, whose key is "is_payment"; the two
     * strings differ and are not interchangeable.
     */
    const val NOTIFICATION_IS_PAYMENT = "isPayment"
    val IS_PAYMENT = "is_payment" to false
    val IS_BACKGROUND = "is_background" to false
    val IS_OVERLAY_DONE = "is_overlay_done" to false
    val PREF_PLAYER_BACKGROUND = "PLAYER_BACKGROUND" to 0
    val PREF_SCREEN_WIDTH = "SCREEN_WIDTH" to 1080

    // Workbook
    val WORKBOOK_PAGE = "WORKBOOK_PAGE" to 0

    val INSTALL_DATE = "INSTALL_DATE" to ""

    // GMS
    const val RC_SIGN_IN = 2561
    /**
     * Differs from RC_SIGN_IN by one, so the results of the two requests can be told apart by
     * their code.
     */
    const val RC_GOOGLE_ACC = 2562

    // Notifications
    const val NOTIFICATION_CHANNEL_ID = "10001"
    /**
     * Android channel IDs are strings; this one differs from NOTIFICATION_CHANNEL_ID, so the two
     * name separate channels.
     */
    const val PLAYER_NOTIFICATION_CHANNEL_ID = "10101"
    /**
     * 519 and 520 are distinct, so the reminder and notification requests never share a request
     * code.
     */
    const val REMINDER_REQUEST_CODE = 519
    const val NOTIFICATION_REQUEST_CODE = 520
    const val NOTIFICATION_TITLE = "customTitle"
    const val NOTIFICATION_DESCRIPTION = "customDescription"
    const val FCM_TOPIC_ALL = "androidTopic"
    const val NOTIFICATION_ACTION_SNS_NOTIFICATION = "sns-notification"
    const val NOTIFICATION_INTENT_SNS_FROM = "from"
    const val NOTIFICATION_INTENT_SNS_DATA = "data"

    const val NOTIFICATION_OUTSIDE_APP = "outside"
    const val NOTIFICATION_ACHIEVEMENT = "notification_achievement"
    const val NOTIFICATION_MESSAGE = "notification_message"

    // Home page and navigation
    const val TRANSITION_ANIMATION_DURATION = 400
    const val SESSIONS_CROSSFADE_DURATION = 400
    const val DASHBOARD_TRANSITION_DURATION = 200
    const val DRAWER_ANIMATION_DURATION = 400
    const val PROFILE_TAB_ANIMATION_DURATION = 300
    const val PROFILE_PAGE_GOTO_ACH = "PROFILE_PAGE_GOTO_ACH"

    // Session player
    const val MIN_PERCENT_TO_SEND_LISTENED = 90

    // Reminders
    const val REMINDER_OFF = "off"
    const val REMINDER_DAILY = "daily"
    const val REMINDER_WEEKLY = "weekly" // day of the week
    const val REMINDER_SHOW_AFTER_DAYS = 7
    const val REMINDER_SHOW_SECOND_TIME_AFTER_TIMES = 7
    const val REMINDER_SHOW_AFTER_TIMES = 2
    /**
     * Paired with REMINDER_OFF itself, so the value is "off" and equals that constant under ==.
     */
    val PREF_REMINDER_STATE = "REMINDER_STATE" to REMINDER_OFF
    val PREF_REMINDER_DAY = "REMINDER_DAY" to 0
    val PREF_REMINDER_MINUTE = "REMINDER_MINUTE" to 0
    val PREF_REMINDER_HOUR = "REMINDER_HOUR" to 0
    val PREF_REMINDER_PACKAGE = "REMINDER_PACKAGE" to ""

    // Apptentive
    val PREF_APPTENTIVE_SHOWED = "APPTENTIVE_SHOWED" to false
    val PREF_APPTENTIVE_OPENED_TIMES = "APPTENTIVE_OPEN_TIMES" to 0
    val PREF_APPTENTIVE_FIRST_DAY = "APPTENTIVE_DAYS" to 0L
    val PREF_APPTENTIVE_CODE_VERSION = "APPTENTIVE_CODE_VERSION" to -1
    const val APPTENTIVE_DAYS_CONDITION = 5
    const val APPTENTIVE_OPEN_TIMES_CONDITION = 5

    // User settings
    val PREF_BOOK_STATE = "BOOK_STATE" to 0

    /**
     * The only var in the object: mutable state shared by the whole process, not kept in
     * preferences, so it is false again in each new process and has no synchronisation between
     * threads.
     */
    var reminderDismissed = false

    // AWS
    const val SALT: String = "SALT_PLACEHOLDER"
    val PREF_KEY_DEVICE_TOKEN = "KEY_DEVICE_TOKEN" to ""
    val PREF_PREVIOUS_PLATFORM_APPLICATION = "PREF_PREVIOUS_PLATFORM_APPLICATION" to ""
    val PREF_KEY_ENDPOINT_ARN = "PREF_KEY_ENDPOINT_ARN" to ""
    val PREF_AWS_PUSH_ENABLED = "PREF_AWS_PUSH_ENABLED" to false

    // PDF Viewer
    const val PAGE_BOOK = "Workbook"
    const val PAGE_BOOK_SESSION = "Book a Live Session WebView Page"


    const val CHROME_TABS_PACKAGE = "com.android.chrome"

    val PREF_PLAYLIST_SYNC_PENDING = "PREF_PLAYLIST_SYNC_PENDING" to false
    val PREF_EMAIL = "userMail" to ""
    val PREF_PASS = "userPassword" to ""
    val PREF_USER_ID = "userId" to ""
    const val INTRO_ID = 1


    // PDFViewer
    val PDF_LAST_PAGE_NUMBER = "PDF_LAST_PAGE_NUMBER" to 0


    // Youtube Videos
    const val PAGE_YOUTUBE_VIDEO_PAGE = "Youtube Videos (FAQ) Page"

    const val YOUTUBE_TABLE_NAME = "YoutubeVideos"

    /**
     * Built once, on first access to Constants, as a read-only List of six flavor strings;
     * FLAVOR_HYPNOBIRTHING, FLAVOR_LOVE_HARMONY and FLAVOR_HARMONY are left out, so a contains
     * check on any of them returns false.
     */
    val previouslyPaidApps = listOf(
        Constants.FLAVOR_ACCES_INNER_POWER,
        Constants.FLAVOR_EASY_WEIGHT_LOSS,
        Constants.FLAVOR_SLEEP_DEEPLY,
        Constants.FLAVOR_STOP_SMOKING,
        Constants.FLAVOR_TOTAL_CONFIDENCE,
        Constants.FLAVOR_HEALING_HYPNOSIS
        //add all apps that ever sold something in play store
    )

    // Offline mode
    val PREF_SHOULD_SHOW_SAVE_FREEZE = "should_show_save_freeze" to true
    val PREF_OFFLINE_SECONDS = "OFFLINE_SECONDS" to 0
    val PREF_OFFLINE_SESSIONS_IDS = "OFFLINE_SESSIONS_IDS" to ""

    // Activity Logging Dates
    val activityTimeFormat = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.ENGLISH)
    /**
     * Locale.ENGLISH keeps month names and digits the same whatever the device locale is.
     * activityTimeFormat prints day, short month name, year and 24-hour time; this one prints
     * year-month-day with seconds, so its strings sort in time order. Both are single
     * SimpleDateFormat instances, which are not synchronized, so each should be used by one thread
     * at a time.
     */
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    // Preferences migration
    val PREF_MIGRATION_IS_FIRST_DONE = "migration_is_first_done" to false
    val PREF_MIGRATION_FIRST_TIME = "FIRST_TIME_START" to true
    val PREF_MIGRATION_IS_PLAYLIST_DONE = "migration_is_playlist_done" to false
    val PREF_MIGRATION_PLAYLIST = "playlist" to ""
    val PREF_MIGRATION_IS_ACTIVITY_DONE= "migration_is_activity_done" to false
    val PREF_MIGRATION_ACTIVITY_IDS = "activityObjectId" to ""
    val PREF_MIGRATION_ACTIVITY_DATES = "activityDate" to ""
    val PREF_MIGRATION_IS_DOWNLOADS_DONE = "migration_is_downloads_done" to false

    const val PAGE_FEEDBACK_SUPPORT = "Feedback & Support WebView Page"
    const val PAGE_BECOME_AFFILIATE = "Become an Affiliate WebView Page"
    const val PAGE_TERMS_CONDITIONS = "Terms and Conditions WebView Page"
    const val PAGE_PRIVACY_POLICY = "Privacy policy WebView Page"
    const val PAGE_MORE_APPS_WEB_PAGE = "More Apps WebView Page"
    const val PAGE_CANCEL_SUBSCRIPTION = "Cancel Subscription WebView Page"
    const val PAGE_COMPLIMENTARY_PRODUCT = "Complimentary Products WebView Page"

    // Firebase
    const val PAGE_LOGIN = "Login Page"
    const val PAGE_PLAYLIST = "Playlist Page"
    const val PAGE_SESSION = "Session Page"
    /**
     * Equal to PAGE_BOOK, so both names yield the same string and cannot be told apart at runtime.
     */
    const val PAGE_WORKBOOK = "Workbook"
    const val PAGE_MAIN_PAGE = "Main Page"
    const val PAGE_FAVORITES = "Favorites Page"
    const val PAGE_SIGN_UP = "SignUp Page"
    const val PAGE_PLAYER = "Player Page"
    const val PAGE_ON_BOARD = "Welcome Page"
    const val PAGE_ABOUT_AUTHOR = "About Author Page"
    const val PAGE_ACHIEVEMENT_PAGE = "Achievement Page"
    const val PAGE_ACHIEVEMENT_GROUP_PAGE = "Achievement Group Page"
    const val PAGE_ACHIEVEMENT_PAGE_INFO = "Achievement Info Page"
    const val PAGE_MORE_APPS = "More Apps Page"
    const val PAGE_REMINDER = "Reminder"
    const val PAGE_BUY = "Buy Page"
    const val PAGE_ABOUT_AUTHOR_YOUTUBE = "About Author - Youtube WebView Page"
    const val PAGE_ABOUT_AUTHOR_FACEBOOK = "About Author - Facebook WebView Page"
    const val PAGE_ABOUT_AUTHOR_LINKED_IN = "About Author - Linkedin WebView Page"
    const val PAGE_ABOUT_AUTHOR_TWITTER = "About Author - Twitter WebView Page"

    /**
     * The EVENT_FIREBASE_ and EVENT_FB_ names share values: both SHARE constants are "Share", both
     * session constants are "Song", both playlist constants are "Playlist" and both video
     * constants are "Youtube Video".
     */
    const val EVENT_FIREBASE_PAGE = "Page"
    const val EVENT_FIREBASE_PLAYLIST = "Playlist"
    const val EVENT_FIREBASE_SHARE = "Share"
    const val EVENT_FIREBASE_SESSION_PLAYED = "Song"
    const val EVENT_FIREBASE_YOUTUBE = "Youtube Video"
    const val EVENT_FIREBASE_WORKBOOK = "WorkbookAction"
    const val EVENT_FB_SHARE = "Share"
    const val EVENT_FB_EXPORT_WORKBOOK = "Workbook Export"
    const val EVENT_FB_PLAYLIST_PLAYED = "Playlist"
    const val EVENT_FB_SESSION_PLAYED = "Song"
    const val EVENT_FB_YOU_TUBE_VIDEO_PLAY = "Youtube Video"

    const val PAGE_ACTIVITY_PAGE = "Activity Page"
    const val PAGE_RESET_PASSWORD = "Reset Password Page"
    const val PAGE_SEARCH = "Search"
    const val PAGE_CONTACT_SUPPORT = "Support"
    const val PAGE_TERMS_AGREE = "Terms Page"
    const val PAGE_SPECIAL = "Special Page"
    const val PAGE_NOTIFICATIONS_ASK = "Notification Permission Page"
    const val PAGE_DOWNLOADED_AUDIO = "Downloaded Audio Page"
    /**
     * "Export" differs from EVENT_FB_EXPORT_WORKBOOK ("Workbook Export") and from
     * EVENT_EXPORT_WORKBOOK ("Workbook_Export").
     */
    const val PAGE_WORKBOOK_FINISHED = "Export"
    const val PAGE_WORKBOOK_QUESTIONS = "Workbook Questions"


    /**
     * These names use underscores instead of spaces, so none equals a spaced EVENT_FIREBASE_ or
     * EVENT_FB_ value. EVENT_SHARE is the exception, since it is the single word "Share".
     */
    const val EVENT_OPEN_PAGE = "Open_Page"
    const val EVENT_SESSION_PLAYED = "Session_Played"
    const val EVENT_PLAYLIST_PLAYED = "Playlist_Played"
    const val EVENT_SHARE = "Share"
    const val EVENT_EXPORT_WORKBOOK = "Workbook_Export"
    const val EVENT_YOU_TUBE_VIDEO_PLAY = "Youtube_Video_Play"

    /**
     * A bare string with no paired value; like the other const vals, it is inlined at each use.
     */
    const val FINISH_ACTIVITY = "finish_activity"
}
