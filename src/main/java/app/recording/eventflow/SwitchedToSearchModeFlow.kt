/*
 * Narrows an untyped flow to SwitchedToSearchMode events only. Each collect call collects the
 * source again and passes every element through the filtering collector.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchedToSearchModeFlow(
    private val source: Flow<*>
) : Flow<CallRecordingsPageEvents.SwitchedToSearchMode> {
    override suspend fun collect(collector: FlowCollector<CallRecordingsPageEvents.SwitchedToSearchMode>) {
        source.collect(SwitchedToSearchModeFlowCollector(collector))
    }
}
