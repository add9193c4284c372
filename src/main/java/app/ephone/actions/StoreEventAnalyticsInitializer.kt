/*
 * initialize launches a coroutine on the default dispatcher that merges the event flows of all
 * Koin-registered EventFlowSource instances and logs each event.
 */
package app.ephone.actions

import analytics2.AnalyticsSink
import analytics.EventFlowSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class StoreEventAnalyticsInitializer(
    private val analyticsService: AnalyticsSink
) : ReadyCallback {
    private val koinApplication by lazy { GlobalContext.get() }
    private val scope = CoroutineScope(Dispatchers.Default)
    override fun initialize() {
        scope.launch {
            // Sources are looked up once, when the coroutine runs, so later registrations are
            // missed; the lazy GlobalContext lookup needs Koin started by then.
            val eventLoggers = koinApplication.getAll<EventFlowSource>()
                .map(EventFlowSource::getEventFlow)
            merge(*eventLoggers.toTypedArray()).collect(
                StoreEventAnalyticsCollector(analyticsService)
            )
        }
    }
}
