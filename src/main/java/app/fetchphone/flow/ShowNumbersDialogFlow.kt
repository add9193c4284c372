/*
 * Turns each show-numbers-dialog event from the upstream filter flow into one analytics
 * LogEventCommand. Collecting this flow collects the upstream with a wrapping collector, which
 * builds the command and emits it downstream in the same call.
 */
package app.fetchphone.flow

import analytics2.LogEventCommand
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class ShowNumbersDialogFlow(private val upstream: ShowNumbersDialogFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ShowNumbersDialogCollector(collector = collector))
    }

    class ShowNumbersDialogCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<FetchPhoneNumberEvent.ShowNumbersDialog> {
        override suspend fun emit(value: FetchPhoneNumberEvent.ShowNumbersDialog) {
            // Only value.triggerRequest is read from the event. It is encoded to a JsonElement and
            // sent as the single triggerRequest param, so two events with equal trigger values log
            // the same command.
            LogEventCommand(
                EventInfo(
                    "ShowNumbersDialog",
                    "/FetchPhoneNumberEvent",
                    "UNKNOWN",
                    1,
                    listOf("telecom", "fetchPhone"),
                    listOf(EventParam("triggerRequest", Json.encodeToJsonElement(value.triggerRequest)))
                ),
                true,
                null
            ).let {
                collector.emit(it)
            }
        }
    }
}
