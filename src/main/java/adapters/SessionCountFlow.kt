/*
 * Turns a flow of lists into a flow of their sizes by collecting upstream through
 * SessionCountCollector.
 */
package adapters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ussd.UssdSession

class SessionCountFlow(
    private val upstream: Flow<List<*>>
): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            SessionCountCollector<List<*>>(collector)
        )
    }
}
