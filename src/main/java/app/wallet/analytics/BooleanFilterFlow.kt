/*
 * Wraps a Boolean flow and forwards downstream only the values that EmptyValues.isEmptyDeep
 * accepts, checking each value as it is collected.
 */
package app.wallet.analytics

import app.empty.EmptyValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanFilterCollector(collector))
    }

    private class BooleanFilterCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // This if has no braces, so it guards the emit below; the cast holds because only the
            // Boolean source feeds this collector.
            if(EmptyValues.isEmptyDeep(value as Boolean))
            collector.emit(value)
        }
    }
}
