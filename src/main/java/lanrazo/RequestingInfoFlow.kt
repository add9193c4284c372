/*
 * Maps a stream of call-me-back store states to booleans. Each boolean tells whether info is being
 * requested for one id from the contact-actions entry point. The flow is cold: each collect wraps
 * the caller's collector and subscribes to the source anew. It emits one boolean per state,
 * repeated values included.
 */
package lanrazo

import app.renmelix.CallMeBackSource
import renmelix.CallMeBackStoreState
import optional.otherwise
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RequestingInfoFlow(
    private val sourceFlow: Flow<CallMeBackStoreState>,
    private val callMeBackId: String
) : Flow<Boolean> {

    private val entryPoint = CallMeBackSource.CONTACT_ACTIONS

    private class RequestingInfoCollector(
        private val collector: FlowCollector<Boolean>,
        private val callMeBackId: String,
        private val entryPoint: CallMeBackSource
    ) : FlowCollector<CallMeBackStoreState> {
        override suspend fun emit(value: CallMeBackStoreState) {
            // The result is true only when forNumber equals the id and the source is
            // CONTACT_ACTIONS.
            value.requestingInfo.map { requestingInfo ->
                requestingInfo.forNumber == callMeBackId &&
                        requestingInfo.source == entryPoint

            }.otherwise {
                // A state with no requesting info emits false rather than being skipped.
                false
            }.also { value ->
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(
            RequestingInfoCollector(collector, callMeBackId, entryPoint)
        )
    }
}
