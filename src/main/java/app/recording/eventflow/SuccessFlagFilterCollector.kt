package app.recording.eventflow

import empty.isEmpty
import kotlinx.coroutines.flow.FlowCollector

class SuccessFlagFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // A value passes only when isEmpty() returns true; the rest are dropped.
        if (value.isEmpty()) {
            downstream.emit(value)
        }
    }
}
