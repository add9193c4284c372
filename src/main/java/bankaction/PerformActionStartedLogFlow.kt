package bankaction

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.action.BankActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PerformActionStartedLogFlow(
    private val upstream: PerformActionStartedFlow,
) : Flow<LogEventCommand> {
	override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
		upstream.collect(PerformActionStartedCollector(collector))
	}

	private class PerformActionStartedCollector<T> (
		private val collector: FlowCollector<LogEventCommand>,
	): FlowCollector<T> {
		override suspend fun emit(value: T) {
			// The cast throws ClassCastException for any other value, so upstream must emit only
			// PerformActionStarted.
			val event = value as BankActionEvents.PerformActionStarted
			val command = LogEventCommand(
				eventInfo = EventInfo("PerformActionStarted", "/BankAction", "UNKNOWN", 1, listOf("bank", "action"), emptyList<EventParam>(),),
				logToFirebase = true,
				firebaseEventName = null,
			)
			// One command per upstream value, in arrival order. The params list is always empty.
			collector.emit(command)
		}
	}
}
