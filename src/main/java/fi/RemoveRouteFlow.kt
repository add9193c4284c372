package fi

import app.ephone.navigation.state.NavigationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the RemoveRoute events of the navigation store.
 */
class RemoveRouteFlow(
    private val upstream: Flow<NavigationEvents>,
) : Flow<NavigationEvents.RemoveRoute> {
    override suspend fun collect(collector: FlowCollector<NavigationEvents.RemoveRoute>) {
        upstream.collect { event ->
            if (event is NavigationEvents.RemoveRoute) {
                collector.emit(event)
            }
        }
    }
}
