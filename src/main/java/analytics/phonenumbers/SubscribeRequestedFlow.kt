/*
 * Narrows a stream of subscription-store events to SubscribeRequested events only. Collecting this
 * flow collects the upstream through a collector that passes matching events downstream and drops
 * every other event.
 */
package analytics.phonenumbers

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeRequestedFlow(
	private val upstream: Flow<SimSubscriptionsEvent>
) : Flow<SimSubscriptionsEvent.SubscribeRequested> {

	@Suppress("UNCHECKED_CAST")
	override suspend fun collect(collector: FlowCollector<SimSubscriptionsEvent.SubscribeRequested>) {
		upstream.collect(SubscribeRequestedCollector(collector))
	}

	class SubscribeRequestedCollector(
		private val collector: FlowCollector<SimSubscriptionsEvent.SubscribeRequested>
	) : FlowCollector<SimSubscriptionsEvent> {

		override suspend fun emit(value: SimSubscriptionsEvent) {
			// Other event types are discarded without error, so this flow finishes only when the
			// upstream completes.
			when (value) {
				is SimSubscriptionsEvent.SubscribeRequested -> collector.emit(value)
				else -> Unit
			}
		}
	}
}
