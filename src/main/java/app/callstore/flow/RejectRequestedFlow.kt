/*
 * Maps every item that the reject-filter upstream emits to one CallRejectRequested
 * LogEventCommand, in upstream order; the item's contents are never read.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RejectRequestedFlow(
	private val upstream: RejectFilterFlow
) : Flow<LogEventCommand> {
	override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
		upstream.collect { event ->
			val info = EventInfo(
				"CallRejectRequested",
				"/CallStoreEvents/Requests",
				"UNKNOWN",
				1,
				listOf("call", "default-dialer", "request"),
				emptyList()
			)
			// A new command with the same fixed values is built for each item, so emitted commands
			// share no instance.
			val command = LogEventCommand(
				info,
				true,
				null
			)
			collector.emit(command)
		}
	}
}
