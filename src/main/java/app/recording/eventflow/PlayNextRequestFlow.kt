/*
 * Narrows an untyped source flow to play-next requests by collecting it through
 * PlayNextRequestCollector.
 */
package app.recording.eventflow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayNextRequestFlow(
    private val source: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(PlayNextRequestCollector(collector))
    }
}
