/*
 * Keeps an integer count as a state flow on a shared-flow buffer with a replay of one, a buffer
 * capacity of Int.MAX_VALUE and drop-oldest overflow. Reads and increments both hold this object's
 * lock, so an increment adds to the newest buffered value with no other locked access in between.
 */
package flow.collect

import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

public class IntCounterFlow constructor(initialValue: Int) : SharedFlowImpl<Int>(
    1,
    Int.MAX_VALUE,
    q90.e_2.DROP_OLDEST
), StateFlow<Int> {
    init {
        // Seed the buffer with the initial count
        d(initialValue)
    }

    override val value: Int
        get() {
            synchronized(this) {
                val buffer = t!!
                val index = (u + (q() + w - u).toInt() - 1).toInt()
                return buffer[(index and (buffer.size - 1))] as Int
            }
        }

    public fun incrementLast(amount: Int) {
        synchronized(this) {
            val buffer = t!!
            val index = (u + (q() + w - u).toInt() - 1).toInt()
            val currentValue = buffer[(index and (buffer.size - 1))] as Int
            d(currentValue + amount)
        }
    }
}
