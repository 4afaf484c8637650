package com.app.features.util

import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    @Test
    fun eachValueIsDeliveredOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val late = mutableListOf<String>()

        event.observe(activity) { first += it }
        event.value = "purchases"
        // An observer added after a value was set must not receive that value.
        event.observe(activity) { late += it }
        event.value = "again"

        assertEquals(listOf("purchases", "again"), first)
        // The late observer misses the later value too, while the first observer gets each value
        // exactly once.
        assertEquals(emptyList<String>(), late)
    }
}
