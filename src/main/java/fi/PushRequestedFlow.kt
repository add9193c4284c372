package fi

import app.ephone.navigation.state.NavigationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the PushRequested events of the navigation store.
 */
class PushRequestedFlow(
    private val upstream: Flow<NavigationEvents>,
) : Flow<NavigationEvents.PushRequested> {
    override suspend fun collect(collector: FlowCollector<NavigationEvents.PushRequested>) {
        upstream.collect { event ->
            if (event is NavigationEvents.PushRequested) {
                collector.emit(event)
            }
        }
    }
}
