package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialerPadCollapsedFilterFlow(
	val `$this_asAnalyticsCommandFlow`: Flow<CallStoreEvents>,
) : Flow<CallStoreEvents.DialerPad.Collapsed> {
	override suspend fun collect(
		collector: FlowCollector<CallStoreEvents.DialerPad.Collapsed>,
	) {
		`$this_asAnalyticsCommandFlow`.collect {
			// Only Collapsed events pass, unchanged and in upstream order. Every other
			// CallStoreEvents value is discarded.
			if (it is CallStoreEvents.DialerPad.Collapsed) {
				collector.emit(it)
			}
		}
	}
}
