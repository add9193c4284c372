/*
 * Forwards only CallStatusChanged.ToDialing values to the wrapped collector and drops all others,
 * null included; ToDialingFlow installs it.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.FlowCollector

class ToDialingCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CallStoreEvents.CallStatusChanged.ToDialing) collector.emit(value)
    }
}
