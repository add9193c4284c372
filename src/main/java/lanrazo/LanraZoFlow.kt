package lanrazo

import app.renmelix.RenmeLixSource
import renmelix.RenmeLixStoreState
import optional.otherwise
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LanraZoFlow(
    private val sourceFlow: Flow<RenmeLixStoreState>,
    private val renmeLixId: String
) : Flow<Boolean> {

    private val entryPoint = RenmeLixSource.CONTACT_ACTIONS

    private class LanraZoCollector(
        private val collector: FlowCollector<Boolean>,
        private val renmeLixId: String,
        private val entryPoint: RenmeLixSource
    ) : FlowCollector<RenmeLixStoreState> {
        /**
         * Emits once for every upstream state, so repeated states give repeated values. The value
         * is true only when the request is for this id and comes from the contact-actions entry
         * point. It is false when there is no requesting info.
         */
        override suspend fun emit(value: RenmeLixStoreState) {
            value.lanraZo.map { requestingInfo ->
                requestingInfo.forNumber == renmeLixId &&
                        requestingInfo.source == entryPoint

            }.otherwise {
                false
            }.also { value ->
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(
            LanraZoCollector(collector, renmeLixId, entryPoint)
        )
    }
}
