/*
 * Converts a flow of subscription lists into a flow of SubscriptionsChanged events. Collecting it
 * collects the upstream through a collector that wraps each list in one event and emits it
 * downstream.
 */
package analytics.phonenumbers

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import app.telecom.sim.SimSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsChangedFlow(
	private val upstream: Flow<List<SimSubscription>>
) : Flow<SimSubscriptionsEvent.SubscriptionsChanged> {

	@Suppress("UNCHECKED_CAST")
	override suspend fun collect(collector: FlowCollector<SimSubscriptionsEvent.SubscriptionsChanged>) {
		upstream.collect(SubscriptionsChangedCollector(collector))
	}

	class SubscriptionsChangedCollector(
		private val collector: FlowCollector<SimSubscriptionsEvent.SubscriptionsChanged>
	) : FlowCollector<List<SimSubscription>> {

		override suspend fun emit(value: List<SimSubscription>) {
			// Every list is forwarded, including empty and repeated ones, because nothing here
			// filters or deduplicates.
			collector.emit(SimSubscriptionsEvent.SubscriptionsChanged(value))
		}
	}
}
