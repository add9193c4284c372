/*
 * Each collect wraps the downstream collector in a new KeyPressedCollector and collects upstream
 * through it, producing one command per event.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyPressedFlow(private val upstream: KeyPressedFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(KeyPressedCollector(collector))
    }
}
