/*
 * Filters upstream strings, emitting only those for which isEmptyDeep() returns true, the same
 * check ThemeNameFlow makes.
 */
package el

import app.empty.isEmptyDeep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidThemeNameFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect{
        if (it.isEmptyDeep()) {
            collector.emit(it )
        }
    }
}
