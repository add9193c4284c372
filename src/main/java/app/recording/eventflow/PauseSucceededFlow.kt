package app.recording.eventflow

import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the pause-succeeded events of the upstream flow. */
class PauseSucceededFlow(
    private val upstream: Flow<CallRecordingsPageEvents>
) : Flow<CallRecordingsPageEvents> {

    /**
     * Each collect wraps the given collector anew, so every collection filters on its own;
     * upstream runs only while collected.
     */
    override suspend fun collect(
        collector: FlowCollector<CallRecordingsPageEvents>
    ): Unit = upstream.collect(PauseSucceededCollector(collector))
}
