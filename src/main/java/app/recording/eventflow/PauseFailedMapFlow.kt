/*
 * A cold flow: nothing runs until collect, and each collection starts a fresh upstream collection.
 */
package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

/** Maps pause-failed events to analytics log commands. */
class PauseFailedMapFlow(
    private val upstream: Flow<CallRecordingsPageEvents>
) : Flow<LogEventCommand> {

    /**
     * The upstream is not filtered here, so it must already carry only pause-failed events, or the
     * collector's cast fails.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ): Unit = upstream.collect(PauseFailedMapCollector(collector))
}
