/*
 * Turns the registration result stream into Result values: upstream items that are not Events are
 * dropped, then RegistrationEventCollector maps each Event.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import redux.Event
import result.Result

class RegistrationEventMapFlow(
    private val upstream: RegistrationResultFlow
) : Flow<Result<Event, Event>> {
    override suspend fun collect(
        collector: FlowCollector<Result<Event, Event>>
    ) {
        upstream.filterIsInstance<Event>().collect(RegistrationEventCollector(collector))
    }
}
