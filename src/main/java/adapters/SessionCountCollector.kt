/*
 * Casts each emitted value to a list and emits its element count to the downstream collector.
 */
package adapters

import kotlinx.coroutines.flow.FlowCollector
import app.ussd.UssdSession

class SessionCountCollector<T>(
    private val downstream: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<*>
        downstream.emit(list.size)
    }
}
