package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This flow filters ToggleTimePickerDialogVisibility events from the upstream flow
 * and forwards them to the downstream collector.
 */
class ToggleTimePickerFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    /**
     * Each collect call starts a new upstream collection behind a fresh filtering collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ToggleTimePickerCollector(collector))
    }
}
