/*
 * Forwards only the upstream strings that ValueValidator.isValid accepts, in upstream order, and
 * silently drops the rest.
 */
package app.localization.flow

import app.empty.ValueValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNonBlankFlow(
    private val upstream: Flow<String>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            if (ValueValidator.isValid(it)) collector.emit(it)
        }
    }
}
