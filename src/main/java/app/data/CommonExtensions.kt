package app.data

import result.Result
import kotlinx.coroutines.delay

internal inline fun <A, B> Result<A, B>.getOrThrow(): A = swap().get()!!

// Calls block every 50 ms while it returns true, at most `times` times
internal suspend inline fun retryFor(times: Long, block: () -> Boolean) {

    var attempt = 0
    while (attempt < times) {
        // Stops as soon as block returns false; when times <= 0, block is never called.
        if (!block()) return
        delay(50)
        attempt++
    }

}
