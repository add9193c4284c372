/*
 * Exposes a nullable string flow as a non-null one by collecting the upstream through a
 * NonNullStringCollector on each collect.
 */
package app.zalroren

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullStringFlow(
    private val upstream: Flow<String?>
) : Flow<String> {
    override suspend fun collect(
        collector: FlowCollector<String>
    ) = upstream.collect(
        NonNullStringCollector(collector)
    )
}
