package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect subscribes to upstream afresh.
 */
class DismissedMenuFilterFlow(
    private val upstream: Flow<SmsEvents>
) : Flow<SmsEvents.CategoryEvents.DismissedMenu> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.CategoryEvents.DismissedMenu>) {
        upstream.collect(DismissedMenuCollector(collector))
    }

    // Filter: Only pass through SmsEvents.CategoryEvents.DismissedMenu
    private class DismissedMenuCollector(
        private val downstream: FlowCollector<SmsEvents.CategoryEvents.DismissedMenu>
    ) : FlowCollector<SmsEvents> {
        override suspend fun emit(value: SmsEvents) {
            // Other events are dropped; awaiting downstream.emit keeps upstream paused until the
            // collector has handled this one.
            if (value is SmsEvents.CategoryEvents.DismissedMenu) {
                downstream.emit(value)
            }
        }
    }
}
