package retry

import kotlinx.coroutines.delay

/**
 * Polls the condition every 50 ms, at most the given number of times, and returns as soon as it
 * is false. The condition runs before each wait; with times <= 0 it never runs.
 */
suspend fun repeatWhileTrue(times: Long, condition: () -> Boolean) {
    var i = 0L
    while (i < times) {
        if (!condition()) break
        delay(50L)
        i++
    }
}
