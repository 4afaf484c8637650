/*
 * Runs an event only when at least 300 ms have passed since the previous call.
 */
package com.app.features.util

internal class MultipleEventsCutterImpl : MultipleEventsCutter {

    private companion object {
        private const val MULTIPLE_EVENTS_CUTTER_DELAY_MS: Int = 300
    }

    private var lastEventTimeMs: Long = 0

    private fun getNow(): Long = System.currentTimeMillis()

    override fun processEvent(event: () -> Unit) {
        if (getNow() - lastEventTimeMs >= MULTIPLE_EVENTS_CUTTER_DELAY_MS) {
            event.invoke()
        }
        // Updated even for dropped events, so calls at t, t+200 and t+400 run only the first.
        lastEventTimeMs = getNow()
    }
}
