/*
 * Stand-in for every server the app talks to over HTTP, as one in-process JDK HttpServer on 127.0.0.1:
 *  - the app's REST backend (UserApi, SessionApi, PlaylistApi, SubscriptionApi, QuestionnaireApi, SupportApi):
 *    POST with JSON bodies; a success is {"Status": true, "Body": <payload as a JSON string>, "HTTPResponse"},
 *    an error has a 4xx code and Body {"ResponseCode", "Message"} (the app reads it through errorBody());
 *  - AWS, as the Android SDK 2.81.1 speaks it: Cognito Identity GetId / GetCredentialsForIdentity (JSON 1.1),
 *    DynamoDB Scan of SleepDeeplyTable and YoutubeVideos (JSON 1.0), SNS CreatePlatformEndpoint /
 *    SetEndpointAttributes / Subscribe (Query protocol, XML answers);
 *  - Google: the OAuth code exchange (`token`) and the Play purchase history (`purchaseHistory`: the
 *    apps in `playPurchases` of the token's account, none unless a test puts a purchase there);
 *  - the session audio (a short WAV tone as long as the session's duration) and the images of the catalogue.
 * State lives in memory, seeded from stubs/server/standin-data.json; tests read it through the public fields.
 * Use: `val server = StandInServer.start(); server.url /* http://127.0.0.1:PORT/ */; server.stop()`.
 *
 * ResponseCode values (those the app decodes in SocialSign.errorDecode, BillingViewModel, GetFavoritesUseCase):
 * 1 registered, 2 account not created, 3 logged in, 5 e-mail in use, 6 unauthorized, 7 no valid subscription,
 * 8 invalid password, 9 no such account, 10 subscription added, 11 subscription/receipt/gift refused,
 * 16 e-mail sent, 17 e-mail not sent, 18 receipt accepted, 24 bad request or unknown item, 25 social login needs
 * an e-mail, 45 favourites; 200 for the other successes (the app does not read their code).
 */
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

class StandInServer private constructor(private val http: HttpServer) {
    val url = "http://127.0.0.1:${http.address.port}/"

    class Account(val id: Int, val email: String, var password: String, val provider: String) {
        var fcmToken: String? = null
        var ignoreAchievements = 0
        val listened = mutableListOf<Pair<Int, String>>() // session id, date the app sent
        var secondsListened = 0
        var dayStreak = 0
        var maxDayStreak = 0
        var lostStreak = 0 // a broken streak that sharing can still save
        var lastListenedDay: LocalDate? = null
        var lastListenedAt: String? = null
        var freezeNum = 0
        var freezeLastDate: String? = null
        var freezeNumUsed = 0 // reported once, by the next profile
        var freezeIncreased = false
        val achievementIds = mutableListOf<Int>()
        var subscriptionEnd: LocalDateTime? = null
        val playlists = mutableListOf<Playlist>()
        var favorites = ""
        val answers = sortedMapOf<Int, JsonObject>() // question id -> AnswerItem
    }

    class Playlist(val id: Int, var name: String, var sessions: String, var isWatchList: Int = 0)
    data class Email(val kind: String, val to: String, val text: String)
    class Receipt(val email: String, val transactionId: String, val productId: String, val purchaseToken: String,
                  val isSubscription: Boolean, val start: LocalDateTime, val end: LocalDateTime)
    class Gift(val code: String, val type: String, var redeemedBy: String?)

    val accounts = linkedMapOf<String, Account>() // by lower-case e-mail
    val sentEmails = mutableListOf<Email>() // password resets, books, support messages
    val receipts = linkedMapOf<String, Receipt>() // by transaction id
    val gifts = linkedMapOf<String, Gift>()
    val googleCodes = hashMapOf<String, String>() // OAuth code (single use) -> e-mail
    val googleTokens = hashMapOf<String, String>() // access token -> e-mail
    val playPurchases = hashMapOf<String, MutableList<String>>() // e-mail -> package names of the apps bought on Play
    val cognitoIdentities = mutableSetOf<String>()
    val snsEndpoints = linkedMapOf<String, MutableMap<String, String>>() // endpoint ARN -> App, Token, Enabled…
    val snsSubscriptions = linkedMapOf<String, Pair<String, String>>() // subscription ARN -> topic ARN, endpoint ARN

    private lateinit var data: JsonObject
    private val tables = hashMapOf<String, Pair<String, List<JsonObject>>>() // table -> hash key, items
    private val files = hashMapOf<String, ByteArray>()
    private var nextId = 1

    private class Fail(val http: Int, val code: Int, message: String) : Exception(message)
    private class AwsFail(val http: Int, val type: String, message: String) : Exception(message)

    fun stop() {
        http.stop(0)
        (http.executor as ExecutorService).shutdown()
    }

    private fun load() {
        val text = StandInServer::class.java.getResourceAsStream("/stubs/standin-data.json")!!
            .reader().readText().replace("{base}", url)
        data = JsonParser.parseString(text).asJsonObject
        data.getAsJsonArray("accounts").map { it.asJsonObject }.forEach { a ->
            newAccount(a.str("email")!!, a.str("password")!!, "email").subscriptionEnd = a.str("subscriptionEnd")?.let { dateTime(it) }
        }
        data.getAsJsonArray("giftCodes").map { it.asJsonObject }
            .forEach { gifts[it.str("code")!!] = Gift(it.str("code")!!, it.str("type")!!, it.str("redeemedBy")) }
        data.getAsJsonObject("googleCodes").entrySet().forEach { googleCodes[it.key] = it.value.asString }
        data.getAsJsonObject("tables").entrySet().forEach { (name, t) ->
            val items = t.asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
            tables[name] = t.asJsonObject.str("hashKey")!! to items
            items.flatMap { it.entrySet() }.mapNotNull { it.value.asJsonObject.str("S")?.removePrefix(url)?.takeIf { p -> p.endsWith(".png") } }
                .forEach { files[it] = PNG }
        }
        tables.getValue("SleepDeeplyTable").second.forEach {
            files[it.attr("audioFile")!!.removePrefix(url)] = wav(it.attr("duration")!!.toDouble().roundToInt())
        }
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        if (ex.requestMethod in setOf("GET", "HEAD") && files.containsKey(path)) // read-only: no lock while streaming
            return send(ex, 200, if (path.endsWith(".wav")) "audio/wav" else "image/png", files.getValue(path))
        synchronized(this) { handleLocked(ex, path) }
    }

    private fun handleLocked(ex: HttpExchange, path: String) {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val target = ex.requestHeaders.getFirst("X-Amz-Target")
        val isForm = ex.requestHeaders.getFirst("Content-Type").orEmpty().contains("x-www-form-urlencoded")
        val form = (if (isForm) form(body) else emptyMap()) + form(ex.requestURI.rawQuery.orEmpty())
        when {
            target != null -> aws(ex, target, json(body))
            form.containsKey("Action") -> sns(ex, form)
            path == "token" -> googleToken(ex, if (isForm) form else json(body).let { o -> o.keySet().associateWith { o.str(it).orEmpty() } })
            path == "purchaseHistory" -> purchaseHistory(ex)
            else -> rest(ex, path, json(body))
        }
    }

    // ---------------------------------------------------------------- the app's REST backend
    private fun rest(ex: HttpExchange, path: String, b: JsonObject) {
        val (status, payload) = try {
            200 to route(path, b)
        } catch (f: Fail) {
            f.http to body(f.code, f.message!!)
        }
        val text = OUT.toJson(mapOf("Status" to (status == 200), "Body" to OUT.toJson(payload), "HTTPResponse" to "$status"))
        send(ex, status, "application/json", text.toByteArray())
    }

    private fun route(path: String, b: JsonObject): Map<String, Any?> {
        SESSION.matchEntire(path)?.let { return listen(user(b), it.groupValues[1].toInt(), b) }
        PLAYLIST.matchEntire(path)?.let { m ->
            val a = user(b)
            val p = a.playlists.find { it.id == m.groupValues[1].toInt() } ?: throw Fail(404, 24, "Playlist not found")
            when (m.groupValues[2]) {
                "updateName" -> p.name = playlistName(a, b, p)
                "updateSessions" -> p.sessions = sessionList(b.str("sessions"))
                "delete" -> a.playlists.remove(p)
                else -> p.isWatchList = 1 - p.isWatchList
            }
            return body(200, "Playlist updated")
        }
        return when (path) {
            "login" -> user(b).let { addPurchase(it, b); login(it, 3, "Login successful") }
            "login-fb", "login-google", "login-apple" -> social(path.removePrefix("login-"), b)
            "register" -> {
                val email = b.str("email")?.trim().orEmpty()
                val password = b.str("password").orEmpty()
                if (!email.contains('@') || password.isBlank()) throw Fail(400, 2, "Error creating account")
                if (accounts.containsKey(email.lowercase())) throw Fail(409, 5, "This email address is already in use")
                login(newAccount(email, password, "email"), 1, "Register successful")
            }
            "forgot-password" -> {
                val a = accounts[key(b)] ?: throw Fail(404, 9, NO_ACCOUNT)
                sentEmails += Email("password-reset", a.email, "Follow the link to reset the password of ${a.email}")
                body(16, EMAIL_SENT)
            }
            "delete-user" -> user(b).let { accounts.remove(it.email.lowercase()); body(200, "Account deleted") }
            "user/profile" -> user(b).let { settle(it, today(b), b.int("check_freeze") != 0); profile(it) }
            "user/add-fcm-token" -> user(b).let {
                it.fcmToken = (b.str("fcmToken") ?: throw Fail(400, 24, "Missing FCM token")).ifBlank { null } // blank: logged out
                body(200, "FCM token saved")
            }
            "user/set-achievements-status" -> user(b).let {
                it.ignoreAchievements = b.int("ignoreAchievements")?.takeIf { v -> v in 0..1 } ?: throw Fail(400, 24, "Invalid status")
                body(200, "Achievements status saved")
            }
            "user/seconds" -> user(b).let {
                it.secondsListened += b.int("seconds")?.takeIf { s -> s >= 0 } ?: throw Fail(400, 24, "Invalid seconds")
                body(200, "Seconds added", "totalSecondsListened" to it.secondsListened)
            }
            "user/recover-streak-share" -> user(b).let {
                if (it.lostStreak == 0) throw Fail(400, 24, "There is no day streak to save")
                it.dayStreak += it.lostStreak
                it.lostStreak = 0
                it.maxDayStreak = maxOf(it.maxDayStreak, it.dayStreak)
                it.lastListenedDay = maxOf(it.lastListenedDay ?: LocalDate.MIN, today(b).minusDays(1))
                body(200, "Day streak saved", "dayStreak" to it.dayStreak)
            }
            "user/add-freeze" -> user(b).let {
                if (it.freezeNum >= MAX_FREEZE) throw Fail(400, 24, "No more streak freezes can be added")
                it.freezeNum++
                it.freezeLastDate = LocalDateTime.now().format(DT)
                body(200, "Streak freeze added", "freezeNum" to it.freezeNum)
            }
            "get-book" -> user(b).let { sentEmails += Email("book", it.email, "The book, as a PDF"); body(16, EMAIL_SENT) }
            "playlists" -> user(b).let { a ->
                body(200, "Playlists", "playlists" to a.playlists.mapIndexed { i, p ->
                    mapOf("id" to p.id, "position" to i + 1, "name" to p.name, "is_watch_list" to p.isWatchList, "is_favorites" to 0, "sessions" to p.sessions)
                })
            }
            "playlist/create" -> {
                val a = user(b)
                val same = a.playlists.find { it.name == b.str("name")?.trim() }
                val p = if (same != null && b.str("ignore_name") == "true") same // a synced copy of a playlist the server has
                else Playlist(nextId++, playlistName(a, b, null), sessionList(b.str("sessions"))).also { a.playlists += it }
                body(200, "Playlist created", "id" to p.id)
            }
            "favorites" -> user(b).let { body(45, "Favorites", "favorites" to it.favorites) }
            "favorites/updateSessions" -> user(b).let {
                it.favorites = sessionList(b.str("sessions"))
                body(45, "Favorites updated", "favorites" to it.favorites)
            }
            "subscription/add" -> user(b).let {
                addSubscription(it, b.str("type").orEmpty(), dateTime(b.str("date").orEmpty()))
                body(10, "New subscription has been added", "HasSubscription" to hasSubscription(it))
            }
            "subscription/has-active" -> (accounts[key(b)] ?: throw Fail(404, 9, NO_ACCOUNT)).let {
                if (hasSubscription(it)) body(10, "Subscription is active", "HasSubscription" to true)
                else body(7, "Subscription invalid or expired", "HasSubscription" to false)
            }
            "receipt/add" -> {
                val tx = b.str("transaction_id")?.takeIf(String::isNotBlank) ?: throw Fail(400, 11, "Missing transaction id")
                val token = b.str("purchaseToken")?.takeIf(String::isNotBlank) ?: throw Fail(400, 11, "Missing purchase token")
                val sku = b.str("subscriptionId").orEmpty()
                val months = product(sku).int("months")!!
                val now = LocalDateTime.now()
                val r = receipts.getOrPut(tx) {
                    Receipt(b.str("email").orEmpty(), tx, sku, token, b.get("isSubscription")?.asBoolean == true, now,
                        if (months == 0) FOREVER else now.plusMonths(months.toLong()))
                }
                body(18, "Receipt added", "AddSubscription" to r.isSubscription, "Subscription" to details(r))
            }
            "receipt/check" -> {
                val r = receipts[b.str("transaction_id")] ?: throw Fail(404, 11, "Receipt not found")
                body(18, "Receipt found", "HasSubscription" to r.end.isAfter(LocalDateTime.now()), "Subscription" to details(r))
            }
            "gift/redeem" -> {
                val a = user(b)
                val gift = gifts[b.str("code")?.trim()] ?: throw Fail(404, 11, "Invalid gift code")
                if (gift.redeemedBy != null) throw Fail(409, 11, "This gift code has already been redeemed")
                addSubscription(a, gift.type, LocalDateTime.now())
                gift.redeemedBy = a.email
                body(10, "Gift code redeemed", "subscriptionType" to gift.type)
            }
            "questionnaire/get" -> user(b).let { body(200, "Questionnaire", "questionnaire" to it.answers.values.toList()) }
            "questionnaire/set" -> {
                val a = accounts[key(b)] ?: throw Fail(404, 9, NO_ACCOUNT)
                val answers = b.getAsJsonArray("answers")?.map { it.asJsonObject } ?: throw Fail(400, 24, "Missing answers")
                answers.forEach { a.answers[it.int("question_id") ?: throw Fail(400, 24, "Missing question id")] = it }
                body(200, "Questionnaire saved")
            }
            "support/send" -> {
                val text = b.str("text")?.takeIf(String::isNotBlank) ?: throw Fail(400, 17, "Email could not be sent")
                sentEmails += Email("support", b.str("email").orEmpty(), text + "\n\n" + b.str("device_info").orEmpty())
                body(16, EMAIL_SENT)
            }
            else -> throw Fail(404, 24, "Unknown path $path")
        }
    }

    private fun newAccount(email: String, password: String, provider: String) =
        Account(nextId++, email, password, provider).also { accounts[email.lowercase()] = it }

    private fun key(b: JsonObject) = b.str("email")?.trim()?.lowercase()

    private fun user(b: JsonObject): Account {
        val a = accounts[key(b)] ?: throw Fail(404, 9, NO_ACCOUNT)
        if (a.password != b.str("password")) throw Fail(401, 8, "Invalid password")
        return a
    }

    private fun login(a: Account, code: Int, message: String) =
        body(code, message, "HasSubscription" to hasSubscription(a), "email" to a.email, "password" to a.password)

    // Facebook: the SDK's token; Google: an access token this server issued; Apple: the identity token (a JWT).
    private fun social(provider: String, b: JsonObject): Map<String, Any?> {
        val email = when (provider) {
            "fb" -> if (b.str("token").isNullOrBlank()) throw Fail(401, 6, UNAUTHORIZED) else b.str("email")
            "google" -> googleTokens[b.str("token")] ?: throw Fail(401, 6, UNAUTHORIZED)
            else -> jwtEmail(b.str("identityToken") ?: throw Fail(401, 6, UNAUTHORIZED)) ?: b.str("email")
        }?.trim()?.takeIf { it.contains('@') } ?: return body(25, "An email address is needed to log in", "email" to "", "password" to "")
        val known = accounts[email.lowercase()]
        val a = known ?: newAccount(email, "\$2y\$10\$" + UUID.randomUUID().toString().replace("-", ""), provider)
        addPurchase(a, b)
        return if (known == null) login(a, 1, "Register successful") else login(a, 3, "Login successful")
    }

    private fun jwtEmail(token: String) = runCatching {
        json(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).str("email")
    }.getOrNull()

    private fun profile(a: Account) = body(3, "User profile",
        "user" to mapOf("id" to a.id, "email" to a.email, "seconds_listened" to a.secondsListened,
            "max_day_streak" to a.maxDayStreak, "day_streak" to a.dayStreak,
            "subscriptionEndDate" to (a.subscriptionEnd?.format(DT) ?: ""), "sessions_listened_count" to a.listened.size,
            "freeze_num" to a.freezeNum, "freeze_last_date" to a.freezeLastDate,
            "achievement_ids" to a.achievementIds.map { mapOf("id" to it) },
            "dayStreakCanBeSavedWithShare" to (a.lostStreak > 0), "ignore_achievements" to a.ignoreAchievements),
        "allAchievements" to data.getAsJsonArray("achievements"), "allAchievementTypes" to data.getAsJsonArray("achievementTypes"),
        "freezeNum" to a.freezeNum, "lastListenedDate" to a.lastListenedAt, "canAddFreeze" to (a.freezeNum < MAX_FREEZE),
        "dayStreakCanBeSavedWithShare" to (a.lostStreak > 0), "freezeNumUsed" to a.freezeNumUsed, "freezeIncreased" to a.freezeIncreased,
    ).also { a.freezeNumUsed = 0; a.freezeIncreased = false }

    // Days missed since the last listened day are covered by streak freezes, else the streak breaks.
    private fun settle(a: Account, day: LocalDate, useFreezes: Boolean) {
        val last = a.lastListenedDay ?: return
        val missed = ChronoUnit.DAYS.between(last, day).toInt() - 1
        if (missed <= 0 || a.dayStreak == 0) return
        if (useFreezes && a.freezeNum >= missed) {
            a.freezeNum -= missed
            a.freezeNumUsed += missed
            a.lastListenedDay = day.minusDays(1)
        } else {
            a.lostStreak = a.dayStreak
            a.dayStreak = 0
        }
    }

    private fun listen(a: Account, sessionId: Int, b: JsonObject): Map<String, Any?> {
        if (sessionId !in sessionIds()) throw Fail(404, 24, "Unknown session $sessionId")
        val at = b.str("date")?.let { dateTime(it) } ?: LocalDateTime.now(zone(b))
        val day = at.toLocalDate()
        settle(a, day, b.int("check_freeze") != 0)
        val last = a.lastListenedDay
        if (last == null || day.isAfter(last)) {
            a.dayStreak = if (last == day.minusDays(1) && a.dayStreak > 0) a.dayStreak + 1 else 1
            a.lastListenedDay = day
            a.lastListenedAt = at.format(DT)
            if (a.dayStreak % 7 == 0 && a.freezeNum < MAX_FREEZE) { a.freezeNum++; a.freezeIncreased = true }
        }
        a.maxDayStreak = maxOf(a.maxDayStreak, a.dayStreak)
        a.listened += sessionId to at.format(DT)
        val earned = data.getAsJsonArray("achievements").map { it.asJsonObject }.filter {
            it.int("id") !in a.achievementIds &&
                (if (it.int("achievement_type_id") == 1) a.listened.size else a.dayStreak) >= it.int("value")!!
        }
        a.achievementIds += earned.map { it.int("id")!! }
        val now = LocalDateTime.now().format(DT)
        return body(200, "Session added",
            "soundUser" to mapOf("session_id" to "$sessionId", "user_id" to a.id, "app_name" to b.str("app_name"),
                "created_at" to now, "updated_at" to now, "id" to a.listened.size),
            "achievements" to earned, "dayStreak" to a.dayStreak, "listenedCount" to a.listened.size, "freezeNum" to a.freezeNum,
            "freezeNumUsed" to a.freezeNumUsed, "freezeIncreased" to a.freezeIncreased)
    }

    private fun sessionIds() = tables.getValue("SleepDeeplyTable").second.map { it.attr("MyIndex")!!.toInt() }

    private fun sessionList(s: String?): String {
        val ids = s.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        ids.forEach { if (it.toIntOrNull() !in sessionIds()) throw Fail(400, 24, "Unknown session $it") }
        return ids.joinToString(",")
    }

    private fun playlistName(a: Account, b: JsonObject, self: Playlist?): String {
        val name = b.str("name")?.trim()?.takeIf(String::isNotEmpty) ?: throw Fail(400, 24, "Please enter a playlist name")
        if (a.playlists.any { it !== self && it.name == name }) throw Fail(409, 24, "A playlist with this name already exists")
        return name
    }

    private fun addPurchase(a: Account, b: JsonObject) { // a login that carries the store purchase (type, date)
        val type = b.str("type") ?: return
        addSubscription(a, type, dateTime(b.str("date") ?: return))
    }

    private fun addSubscription(a: Account, type: String, start: LocalDateTime) {
        val months = data.getAsJsonObject("subscriptionTypes").int(type) ?: throw Fail(400, 11, "Could not add a subscription")
        val end = if (months == 0) FOREVER else start.plusMonths(months.toLong())
        a.subscriptionEnd = maxOf(a.subscriptionEnd ?: end, end)
    }

    private fun hasSubscription(a: Account): Boolean {
        val now = LocalDateTime.now()
        return a.subscriptionEnd?.isAfter(now) == true ||
            receipts.values.any { it.email.equals(a.email, ignoreCase = true) && it.end.isAfter(now) }
    }

    private fun product(sku: String) = data.getAsJsonObject("products").getAsJsonObject(sku) ?: throw Fail(400, 11, "Unknown product $sku")

    private fun details(r: Receipt) = mapOf( // ReceiptDetails, as Google Play's purchases API describes it
        "acknowledgementState" to 1, "autoRenewing" to r.isSubscription, "countryCode" to "US", "emailAddress" to r.email,
        "expiryTimeMillis" to "${millis(r.end)}", "kind" to "androidpublisher#subscriptionPurchase", "orderId" to r.transactionId,
        "paymentState" to 1, "priceAmountMicros" to product(r.productId).str("priceAmountMicros"), "priceCurrencyCode" to "USD",
        "startTimeMillis" to "${millis(r.start)}")

    // ---------------------------------------------------------------- Google
    private fun googleToken(ex: HttpExchange, p: Map<String, String>) {
        val email = googleCodes.remove(p["code"].orEmpty())
        // Only grant_type and code are checked here; client_id, client_secret and redirect_uri are
        // ignored. Google's token endpoint, by contrast, rejects a request whose client
        // credentials or redirect URI do not match.
        val (status, answer) = when {
            p["grant_type"] != "authorization_code" -> 400 to mapOf("error" to "unsupported_grant_type")
            email == null -> 400 to mapOf("error" to "invalid_grant", "error_description" to "Bad Request")
            else -> 200 to mapOf("access_token" to "ya29.standin-${UUID.randomUUID()}".also { googleTokens[it] = email },
                "expires_in" to 3599, "token_type" to "Bearer", "scope" to "openid email")
        }
        send(ex, status, "application/json", OUT.toJson(answer).toByteArray())
    }

    private fun purchaseHistory(ex: HttpExchange) {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        // A token issued here stays valid for the life of the server despite the expires_in of
        // 3599 it was given, whereas Google's access tokens stop working after that many seconds.
        val email = googleTokens[token]
        if (email != null) send(ex, 200, "application/json", OUT.toJson(mapOf("purchases" to
            playPurchases[email].orEmpty().map { mapOf("packageName" to it) })).toByteArray())
        else send(ex, 401, "application/json", """{"error":{"code":401,"message":"Invalid Credentials"}}""".toByteArray())
    }

    // ---------------------------------------------------------------- AWS
    private fun aws(ex: HttpExchange, target: String, b: JsonObject) {
        // DynamoDB requests are served without checking the SigV4 Authorization header, which
        // DynamoDB itself rejects when it is missing or wrong.
        val type = if (target.startsWith("DynamoDB")) "application/x-amz-json-1.0" else "application/x-amz-json-1.1"
        val (status, answer) = try {
            200 to when (target) {
                "AWSCognitoIdentityService.GetId" -> {
                    // Any IdentityPoolId containing a colon is accepted here, whereas Cognito
                    // Identity answers ResourceNotFoundException for a pool that does not exist.
                    val pool = b.str("IdentityPoolId")?.takeIf { it.contains(':') }
                        ?: throw AwsFail(400, "InvalidParameterException", "Invalid IdentityPoolId")
                    mapOf("IdentityId" to "${pool.substringBefore(':')}:${UUID.randomUUID()}".also { cognitoIdentities += it })
                }
                "AWSCognitoIdentityService.GetCredentialsForIdentity" -> {
                    val id = b.str("IdentityId")?.takeIf { it in cognitoIdentities }
                        ?: throw AwsFail(400, "ResourceNotFoundException", "Identity not found")
                    // These credentials are random strings that nothing here ever checks, unlike
                    // Cognito's, which AWS services verify when they are used to sign requests.
                    mapOf("IdentityId" to id, "Credentials" to mapOf("AccessKeyId" to "ASIA" + id.hashCode().toUInt(),
                        "SecretKey" to UUID.randomUUID().toString(), "SessionToken" to UUID.randomUUID().toString(),
                        "Expiration" to System.currentTimeMillis() / 1000 + 3600))
                }
                "DynamoDB_20120810.Scan" -> scan(b)
                else -> throw AwsFail(400, "UnknownOperationException", "Unknown operation $target")
            }
        } catch (f: AwsFail) {
            f.http to mapOf("__type" to f.type, "message" to f.message)
        }
        val bytes = OUT.toJson(answer).toByteArray()
        val crc = CRC32().apply { update(bytes) }.value
        send(ex, status, type, bytes, "x-amzn-RequestId" to "${UUID.randomUUID()}", "x-amz-crc32" to "$crc")
    }

    private fun scan(b: JsonObject): Map<String, Any?> {
        // Only TableName, Limit and ExclusiveStartKey are read. FilterExpression,
        // ProjectionExpression, ScanFilter and Segment are ignored, and pages are not cut at 1 MB,
        // whereas DynamoDB applies all of these.
        val (hashKey, items) = tables[b.str("TableName")]
            ?: throw AwsFail(400, "com.amazonaws.dynamodb.v20120810#ResourceNotFoundException", "Requested resource not found")
        val limit = b.int("Limit") ?: Int.MAX_VALUE
        if (limit < 1) throw AwsFail(400, "com.amazonaws.dynamodb.v20120810#ValidationException", "Limit must be at least 1")
        val start = b.getAsJsonObject("ExclusiveStartKey")?.let { k -> items.indexOfFirst { it[hashKey] == k[hashKey] } + 1 } ?: 0
        val page = items.drop(start).take(limit)
        val answer = linkedMapOf<String, Any?>("Items" to page, "Count" to page.size, "ScannedCount" to page.size)
        if (start + page.size < items.size) answer["LastEvaluatedKey"] = mapOf(hashKey to page.last()[hashKey])
        return answer
    }

    /**
     * SNS actions are answered without checking the request's SigV4 signature, which SNS requires.
     */
    private fun sns(ex: HttpExchange, p: Map<String, String>) {
        val action = p.getValue("Action")
        val requestId = "${UUID.randomUUID()}"
        fun need(name: String) = p[name]?.takeIf(String::isNotBlank) ?: throw AwsFail(400, "InvalidParameter", "$name is required")
        fun endpoint(arn: String) = snsEndpoints[arn] ?: throw AwsFail(404, "NotFound", "Endpoint does not exist")
        val (status, xml) = try {
            200 to when (action) {
                "CreatePlatformEndpoint" -> {
                    val app = need("PlatformApplicationArn")
                    val token = need("Token")
                    // A token already registered for the application gets its existing ARN back
                    // whatever attributes the request carries, and the PlatformApplicationArn is
                    // never checked. SNS answers NotFound for an unknown application, and
                    // InvalidParameter when an endpoint with the same token has different
                    // attributes.
                    val arn = snsEndpoints.entries.find { it.value["App"] == app && it.value["Token"] == token }?.key
                        ?: "${app.replace(":app/", ":endpoint/")}/${UUID.randomUUID()}"
                            .also { snsEndpoints[it] = mutableMapOf("App" to app, "Token" to token, "Enabled" to "true") }
                    "<EndpointArn>${esc(arn)}</EndpointArn>"
                }
                "SetEndpointAttributes" -> {
                    val attributes = endpoint(need("EndpointArn"))
                    p.keys.filter { it.startsWith("Attributes.entry.") && it.endsWith(".key") }
                        .forEach { attributes[p.getValue(it)] = p[it.removeSuffix("key") + "value"].orEmpty() }
                    null
                }
                "Subscribe" -> {
                    // Any TopicArn is accepted and Protocol only has to be non-blank, whereas SNS
                    // answers NotFound for a topic that does not exist and InvalidParameter for an
                    // unsupported protocol.
                    val topic = need("TopicArn")
                    val target = need("Endpoint").also { need("Protocol"); endpoint(it) }
                    val arn = snsSubscriptions.entries.find { it.value == topic to target }?.key
                        ?: "$topic:${UUID.randomUUID()}".also { snsSubscriptions[it] = topic to target }
                    "<SubscriptionArn>${esc(arn)}</SubscriptionArn>"
                }
                else -> throw AwsFail(400, "InvalidAction", "Unsupported action $action")
            }.let { result ->
                "<${action}Response xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\">" +
                    (result?.let { "<${action}Result>$it</${action}Result>" } ?: "") +
                    "<ResponseMetadata><RequestId>$requestId</RequestId></ResponseMetadata></${action}Response>"
            }
        } catch (f: AwsFail) {
            f.http to "<ErrorResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\"><Error><Type>Sender</Type>" +
                "<Code>${f.type}</Code><Message>${esc(f.message!!)}</Message></Error><RequestId>$requestId</RequestId></ErrorResponse>"
        }
        send(ex, status, "text/xml", xml.toByteArray(), "x-amzn-RequestId" to requestId)
    }

    // ---------------------------------------------------------------- helpers
    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray, vararg headers: Pair<String, String>) {
        ex.responseHeaders.add("Content-Type", type)
        headers.forEach { ex.responseHeaders.add(it.first, it.second) }
        val head = ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(status, if (head || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (!head) ex.responseBody.write(bytes)
    }

    companion object {
        private val OUT = GsonBuilder().disableHtmlEscaping().create()
        private val DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        private val FOREVER = LocalDateTime.of(9999, 12, 31, 23, 59, 59)
        private val SESSION = Regex("session/(\\d+)/listened")
        private val PLAYLIST = Regex("playlist/(\\d+)/(updateName|updateSessions|delete|updateIsWatch)")
        private const val MAX_FREEZE = 2
        private const val NO_ACCOUNT = "No account with that email address"
        private const val UNAUTHORIZED = "Unauthorized access"
        private const val EMAIL_SENT = "An email has been sent to your e-mail address"
        private val PNG = Base64.getDecoder().decode( // 1x1 pixel
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

        /** Starts a server on 127.0.0.1 ([port] 0: a free one). */
        fun start(port: Int = 0): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = StandInServer(http)
            server.load()
            http.createContext("/") { ex ->
                try {
                    server.handle(ex)
                } catch (e: Exception) {
                    runCatching { server.send(ex, 500, "text/plain", e.toString().toByteArray()) }
                } finally {
                    ex.close()
                }
            }
            http.executor = Executors.newCachedThreadPool { Thread(it, "stand-in-server").apply { isDaemon = true } }
            http.start()
            return server
        }

        private fun body(code: Int, message: String, vararg more: Pair<String, Any?>) =
            linkedMapOf<String, Any?>("ResponseCode" to code, "Message" to message, *more)

        private fun json(s: String): JsonObject = if (s.isBlank()) JsonObject() else JsonParser.parseString(s).asJsonObject
        private fun JsonObject.str(k: String): String? = get(k)?.takeUnless(JsonElement::isJsonNull)?.asString
        private fun JsonObject.int(k: String): Int? = str(k)?.toIntOrNull()
        private fun JsonObject.attr(k: String): String? = getAsJsonObject(k)?.let { it.str("S") ?: it.str("N") }
        private fun form(s: String) = s.split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2).map { p -> URLDecoder.decode(p, "UTF-8") }
            k to v
        }
        private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        private fun zone(b: JsonObject): ZoneId = runCatching { ZoneId.of(b.str("time_zone")) }.getOrDefault(ZoneOffset.UTC)
        private fun today(b: JsonObject) = LocalDate.now(zone(b))
        private fun millis(t: LocalDateTime) = t.toInstant(ZoneOffset.UTC).toEpochMilli()
        private fun dateTime(s: String): LocalDateTime = runCatching { LocalDateTime.parse(s, DT) }.getOrNull()
            ?: runCatching { LocalDate.parse(s.take(10)).atStartOfDay() }.getOrElse { throw Fail(400, 24, "Invalid date $s") }

        private fun wav(seconds: Int): ByteArray { // 8 kHz, 8-bit mono, a quiet 440 Hz tone
            val n = 8000 * seconds
            val b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN)
            b.put("RIFF".toByteArray()).putInt(36 + n).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                .putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(n)
            repeat(n) { b.put((128 + 16 * sin(2 * PI * 440 * it / 8000)).toInt().toByte()) }
            return b.array()
        }
    }
}

/** Runs the stand-in alone (port from -Dstandin.port, else a free one) until the process is stopped. */
fun main() {
    val server = StandInServer.start(System.getProperty("standin.port")?.toInt() ?: 0)
    println("Stand-in server at ${server.url}")
}
