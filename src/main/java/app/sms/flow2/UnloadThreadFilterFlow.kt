/*
 * Flow wrapper whose collect passes upstream values through an UnloadThreadCollector, so
 * collectors receive only UnloadThread events.
 */
package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnloadThreadFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(UnloadThreadCollector(collector))
    }
}
