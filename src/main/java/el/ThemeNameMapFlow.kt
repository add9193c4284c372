/*
 * Maps each theme state to the name of the user's theme preference and passes it straight
 * downstream, with no filtering or deduplication here.
 */
package el

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeNameMapFlow(private val source: Flow<ThemeState>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(ThemeNameCollector(collector))
  }

  class ThemeNameCollector(private val collector: FlowCollector<String>) : FlowCollector<ThemeState> {
    override suspend fun emit(value: ThemeState) {
      collector.emit(value.userThemePreference.name)
    }
  }
}
