package fi

import app.ephone.navigation.state.NavigationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the PopRequested events of the navigation store.
 */
class PopRequestedFlow(
    private val upstream: Flow<NavigationEvents>,
) : Flow<NavigationEvents.PopRequested> {
    override suspend fun collect(collector: FlowCollector<NavigationEvents.PopRequested>) {
        upstream.collect { event ->
            if (event is NavigationEvents.PopRequested) {
                collector.emit(event)
            }
        }
    }
}
