package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect starts a fresh collection of upstream and forwards only CallSplitRequested events
 * unchanged, keeping their order. An upstream with none emits nothing.
 */
class SplitRequestedFlow(
	private val upstream: Flow<CallStoreEvents> // upstream yang memancarkan beberapa event CallStoreEvents
) : Flow<CallStoreEvents.Requests.CallSplitRequested> {
	override suspend fun collect(collector: FlowCollector<CallStoreEvents.Requests.CallSplitRequested>) {
		upstream.collect { event -> // event: CallStoreEvents
			when (event) {// Kita ambil hanya event = Requests.CallSplitRequested
				is CallStoreEvents.Requests.CallSplitRequested -> collector.emit(event)
				else -> Unit// abaikan dan lanjutkan
			}// kalau bukan CallSplitRequested, kita tidak emit apa-apa (filter)
		}
	}
}
