/*
 * initialize launches a coroutine on the default dispatcher that merges the state flows of every
 * Koin-registered StateFlowSource and records each value as a user property.
 */
package app.ephone.actions

import analytics2.AnalyticsSink
import analytics.StateFlowSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class StoreStateAnalyticsInitializer(
    private val analyticsService: AnalyticsSink
) : ReadyCallback {
    private val koinApplication by lazy { GlobalContext.get() }
    private val scope = CoroutineScope(Dispatchers.Default)
    override fun initialize() {
        scope.launch {
            val stateLoggers = koinApplication.getAll<StateFlowSource>()
                .map(StateFlowSource::getStateFlow)
            // With no sources registered, merging an empty array completes at once and nothing is
            // recorded; otherwise each value is set as it arrives.
            merge(*stateLoggers.toTypedArray()).collect(
                StoreStateAnalyticsCollector(analyticsService)
            )
        }
    }
}
