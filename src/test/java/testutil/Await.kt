package testutil

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds: view models post from IO threads.
 */
fun awaitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(10)
    }
}

fun <T> LiveData<T>.awaitValue(timeoutMs: Long = 5000, until: (T?) -> Boolean): T? {
    awaitUntil(timeoutMs) { until(value) }
    return value
}
