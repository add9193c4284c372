package fi

import app.ephone.navigation.state.NavigationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the Finished events of the navigation store.
 */
class FinishedEventFlow(
    private val upstream: Flow<NavigationEvents>,
) : Flow<NavigationEvents.Finished<*>> {
    override suspend fun collect(collector: FlowCollector<NavigationEvents.Finished<*>>) {
        upstream.collect { event ->
            if (event is NavigationEvents.Finished<*>) {
                collector.emit(event)
            }
        }
    }
}
