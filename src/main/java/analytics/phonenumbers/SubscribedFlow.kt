/*
 * Narrows a stream of subscription-store events to Subscribed events only. Collecting this flow
 * collects the upstream through a wrapping collector that forwards each match downstream.
 */
package analytics.phonenumbers

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribedFlow(
	private val upstream: Flow<SimSubscriptionsEvent>
) : Flow<SimSubscriptionsEvent.Subscribed> {

	@Suppress("UNCHECKED_CAST")
	override suspend fun collect(collector: FlowCollector<SimSubscriptionsEvent.Subscribed>) {
		upstream.collect(SubscribedCollector(collector))
	}

	class SubscribedCollector(
		private val collector: FlowCollector<SimSubscriptionsEvent.Subscribed>
	) : FlowCollector<SimSubscriptionsEvent> {

		override suspend fun emit(value: SimSubscriptionsEvent) {
			// Non-matching events are ignored, and any exception raised downstream propagates back
			// through the upstream collection.
			when (value) {
				is SimSubscriptionsEvent.Subscribed -> collector.emit(value)
				else -> Unit
			}
		}
	}
}
