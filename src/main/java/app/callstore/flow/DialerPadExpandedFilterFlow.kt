package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows a mixed CallStoreEvents stream to Expanded events only.
 */
class DialerPadExpandedFilterFlow(
    val `$this_asAnalyticsCommandFlow`: Flow<CallStoreEvents>,
) : Flow<CallStoreEvents.DialerPad.Expanded> {
    override suspend fun collect(
        collector: FlowCollector<CallStoreEvents.DialerPad.Expanded>,
    ) {
        `$this_asAnalyticsCommandFlow`.collect {
            // Other events are dropped. Matches pass through unchanged and in upstream order.
            if (it is CallStoreEvents.DialerPad.Expanded) {
                collector.emit(it)
            }
        }
    }
}
