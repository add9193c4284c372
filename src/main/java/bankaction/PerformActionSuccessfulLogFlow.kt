package bankaction

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.action.BankActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class PerformActionSuccessfulLogFlow(
	private val upstream: PerformActionSuccessfulFlow,
) : Flow<LogEventCommand> {
	override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
		upstream.collect(PerformActionSuccessfulCollector(collector))
	}

	private class PerformActionSuccessfulCollector<T> (
		private val collector: FlowCollector<LogEventCommand>,
	): FlowCollector<T> {
		override suspend fun emit(value: T) {
			// The cast throws ClassCastException unless upstream emits only
			// PerformActionSuccessful.
			val event = value as BankActionEvents.PerformActionSuccessful
			// Each of the six fields is encoded on its own, so every field type needs a
			// serializer. resetSession is true, as in the other bank-action events.
			val command = LogEventCommand(
				eventInfo = EventInfo(
					"PerformActionSuccessful",
					"/BankAction",
					"UNKNOWN",
					1,
					listOf("bank", "action"),
					listOf(
						EventParam("tag", Json.encodeToJsonElement(event.result.goal)),
						EventParam("ussd_response", Json.encodeToJsonElement(event.result.message)),
						EventParam("actionId", Json.encodeToJsonElement(event.action.id)),
						EventParam("actionName", Json.encodeToJsonElement(event.action.name)),
						EventParam("accountNumber", Json.encodeToJsonElement(event.accountNumber)),
						EventParam("bankName", Json.encodeToJsonElement(event.bankName))
					)
				),
				logToFirebase = true,
				firebaseEventName = null,
			)
			// Exactly one command per upstream value, in arrival order.
			collector.emit(command)
		}
	}
}
