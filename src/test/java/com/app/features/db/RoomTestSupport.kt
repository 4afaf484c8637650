package com.app.features.db

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

// Room refuses queries on the main thread, which is the test thread under Robolectric.
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}

// Observes the LiveData until it delivers a value that passes the check (Room computes it on its executor).
fun <T> LiveData<T>.await(check: (T) -> Boolean = { true }): T {
    val observer = Observer<T> {}
    observeForever(observer)
    try {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (check(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("LiveData delivered no matching value, last: $value")
    } finally {
        removeObserver(observer)
    }
}

// AppDatabase keeps its instance in a static field; each test starts without one. The last one stays open, as the app
// leaves it, for the work a finished test started on Dispatchers.IO.
fun resetAppDatabase() {
    AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}
