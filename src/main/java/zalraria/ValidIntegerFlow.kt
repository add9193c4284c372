/*
 * Filters an Int stream by passing each upstream value to EmptyValues.isEmptyDeep. A value is
 * forwarded unchanged only when that check returns true; every other value is dropped, and order
 * is kept.
 */
package zalraria

import app.empty.EmptyValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidIntegerFlow(val upstream: Flow<Int>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ValidIntegerCollector(collector))
    }

    class ValidIntegerCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val isEmpty = EmptyValues.isEmptyDeep(value as Int?)
            if (isEmpty) {
                collector.emit(value)
            }
        }
    }
}
