package fi

import app.ephone.navigation.state.NavigationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the DestinationChanged events of the navigation store.
 */
class DestinationChangedFlow(
    private val upstream: Flow<NavigationEvents>,
) : Flow<NavigationEvents.DestinationChanged> {
    override suspend fun collect(collector: FlowCollector<NavigationEvents.DestinationChanged>) {
        upstream.collect { event ->
            if (event is NavigationEvents.DestinationChanged) {
                collector.emit(event)
            }
        }
    }
}
