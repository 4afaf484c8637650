package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.RedeemGiftBody
import com.app.features.model.ServerBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.SubscriptionService
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionRepositoryTest : StandInTest() {
    private val repository by lazy { SubscriptionRepository.Network(networkHandler, SubscriptionService(retrofit)) }

    private fun Either<Failure, ServerResponse>.body() = ((this as Either.Right).b.body as ServerBody)

    @Test
    fun addsAndChecksReceiptsAndSubscriptions() {
        val added = repository.addReceipt("buyer@example.com", "GPA.1", APP, "token-1", true, "com.app.sleepdeeply", "monthly04").body()
        assertEquals(listOf(18, true, "GPA.1"), listOf(added.responseCode, added.addSubscription, added.subscription?.orderId))
        assertEquals(true, repository.checkReceipt("GPA.1").body().hasSubscription)
        assertEquals(11, ((repository.checkReceipt("GPA.404") as Either.Left).a as Failure.ServerFailure).code)

        assertEquals(7, repository.hasActiveSubscription(LISTENER).body().responseCode)
        val subscribed = repository.addSubscription(AddSubscriptionBody(LISTENER, PASS, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "4", APP,
            purchaseToken = null, packageName = null, subscriptionId = null)).body()
        assertEquals(10 to true, subscribed.responseCode to subscribed.hasSubscription)
        assertEquals(10, repository.hasActiveSubscription(LISTENER).body().responseCode)
    }

    @Test
    fun redeemsAGiftCodeOnce() {
        fun redeem(code: String) = repository.redeemGift(RedeemGiftBody(LISTENER, PASS, code, APP))

        assertEquals("1", (redeem("GIFT-MONTH-01") as Either.Right).b.subscriptionType)
        assertEquals(listOf(409, 409, 404), listOf("GIFT-MONTH-01", "GIFT-USED-01", "GIFT-NONE").map {
            ((redeem(it) as Either.Left).a as Failure.ServerFailure).code
        })
        assertEquals(LISTENER, server.gifts.getValue("GIFT-MONTH-01").redeemedBy)
    }
}
