package bankaction

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.action.BankActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class PerformActionFailedLogFlow(
	private val upstream: PerformActionFailedFlow,
) : Flow<LogEventCommand> {
	override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
		upstream.collect(PerformActionFailedCollector(collector))
	}

	private class PerformActionFailedCollector<T> (
		private val collector: FlowCollector<LogEventCommand>,
	): FlowCollector<T> {
		override suspend fun emit(value: T) {
			// The cast throws ClassCastException unless upstream emits only PerformActionFailed.
			val event = value as BankActionEvents.PerformActionFailed
			// The failure goes out as the JSON encoding of describe(). Its result type needs a
			// serializer, or encoding throws at runtime.
			val command = LogEventCommand(
				eventInfo = EventInfo("PerformActionFailed", "/BankAction", "UNKNOWN", 1, listOf("bank", "action"), listOf(
					EventParam("failure", Json.encodeToJsonElement(event.failure.describe()))
				),),
				logToFirebase = true,
				firebaseEventName = null,
			)
			collector.emit(command)
		}
	}
}
