/*
 * Lends one of two Calendars to suspend blocks, each Calendar guarded by its own Mutex, so one
 * Calendar serves only one block at a time.
 */
package app.cache2

import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SafeCalendarPool {
    private val slots = ArrayList<Pair<Mutex, Calendar>>(2)

    init {
        repeat(2) {
            slots += Mutex() to Calendar.getInstance()
        }
    }

    // Polls until a slot whose mutex is not held becomes available
    private suspend fun getCalendar(): Pair<Mutex, Calendar> {
        while (true) {
            val slot = slots.firstOrNull { !it.first.isLocked }
            if (slot != null) {
                return slot
            }
            // While both slots are locked, callers poll every 2 ms rather than queueing.
            delay(2)
        }
    }

    suspend fun <R> runSafe(block: suspend (Calendar) -> R): R {
        val (mutex, calendar) = getCalendar()
        mutex.withLock { return block(calendar) }
    }
}
