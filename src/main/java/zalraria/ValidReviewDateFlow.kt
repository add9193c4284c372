/*
 * Filters a Long stream by the same rule as ValidLongFlow. A value is forwarded unchanged only
 * when EmptyValues.isEmptyDeep returns true for it, and all other values are discarded without
 * notice.
 */
package zalraria

import app.empty.EmptyValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidReviewDateFlow(val upstream: Flow<Long>) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(ValidReviewDateCollector(collector))
    }

    class ValidReviewDateCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val isEmpty = EmptyValues.isEmptyDeep(value as Long?)
            if (isEmpty) {
                collector.emit(value)
            }
        }
    }
}
