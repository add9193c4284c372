/*
 * Passes through only CallStoreEvents.RingerSilenced values and silently drops all others, null
 * included; RingerSilencedFilterFlow installs it.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.FlowCollector

class RingerSilencedCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CallStoreEvents.RingerSilenced) collector.emit(value)
    }
}
