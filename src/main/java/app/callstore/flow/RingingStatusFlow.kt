package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect starts a fresh collection of upstream and passes on only ToRinging events, in
 * upstream order. Every other event is dropped.
 */
class RingingStatusFlow(
	private val upstream: Flow<CallStoreEvents> // upstream yang memancarkan beberapa event CallStoreEvents
) : Flow<CallStoreEvents.CallStatusChanged.ToRinging> {
	override suspend fun collect(collector: FlowCollector<CallStoreEvents.CallStatusChanged.ToRinging>) {
		upstream.collect { event -> // event: CallStoreEvents
			when (event) {// Kita ambil hanya event = CallStatusChanged.ToRinging
				is CallStoreEvents.CallStatusChanged.ToRinging -> collector.emit(event)
				else -> Unit// abaikan dan lanjutkan
			}// kalau bukan ToRinging, kita tidak emit apa-apa (filter)
		}
	}
}
