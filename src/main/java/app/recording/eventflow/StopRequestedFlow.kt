/*
 * Restricts an upstream event flow to stop-requested events by wrapping each collector in
 * StopRequestedCollector.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopRequestedFlow(
    private val upstream: Flow<CallRecordingsPageEvents>
) : Flow<CallRecordingsPageEvents> {

    /**
     * Each call builds a new filtering collector, so no state is shared between separate
     * collections.
     */
    override suspend fun collect(
        collector: FlowCollector<CallRecordingsPageEvents>
    ): Unit = upstream.collect(StopRequestedCollector(collector))
}
