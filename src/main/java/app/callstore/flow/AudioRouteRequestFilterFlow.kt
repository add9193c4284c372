/*
 * Narrows source to NewAudioRouteRequested events by collecting it through
 * AudioRouteRequestFilterCollector, and each collect re-collects source.
 */
package app.callstore.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioRouteRequestFilterFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        source.collect(AudioRouteRequestFilterCollector(collector))
    }

}
