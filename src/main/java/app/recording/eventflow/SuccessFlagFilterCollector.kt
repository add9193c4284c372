/*
 * Passes a Boolean downstream only when isEmptyDeep reports true for it.
 */
package app.recording.eventflow

import app.empty.isEmptyDeep
import kotlinx.coroutines.flow.FlowCollector

class SuccessFlagFilterCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Values for which the check is false are dropped and never emitted.
        if (value.isEmptyDeep()) {
            downstream.emit(value)
        }
    }
}
