/*
 * Passes through only CategoryEvents.LongPressed values from an untyped upstream flow and drops
 * all others without notice. A collector further down can therefore rely on that type.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongPressedFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(collector = LongPressedFilterCollector(collector))
        }

        // Filter class
        private class LongPressedFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Null fails the is-check, so it is dropped as well.
                if (value is SmsEvents.CategoryEvents.LongPressed) {
                    downstream.emit(value)
                }
            }
        }
    }
