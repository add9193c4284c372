/*
 * Forwards only the upstream strings that ValueValidator.isValid accepts, in order. It runs the
 * same check as FilterNonBlankFlow, and MapVariantPropertyFlow takes this type as its input.
 */
package app.localization.flow

import app.empty.ValueValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterValidFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            if (ValueValidator.isValid(it)) {
                collector.emit(it)
            }
        }
    }
}
