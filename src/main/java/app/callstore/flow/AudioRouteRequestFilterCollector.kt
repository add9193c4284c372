/*
 * Forwards NewAudioRouteRequested events unchanged and silently drops every other item.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.FlowCollector

class AudioRouteRequestFilterCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(
        storeEvent: Any?
    ) {

        // A null item fails this is-check, so nulls are dropped as well.
        if (
            storeEvent is CallStoreEvents.Requests.Bluetooth.NewAudioRouteRequested
        ) {
            downstream.emit(
                storeEvent
            )
        }
    }

}
