/*
 * Turns each hide-numbers-dialog event from the upstream filter flow into one analytics
 * LogEventCommand. The outer flow's collect collects the upstream through a wrapping collector,
 * which emits the command downstream in the same call.
 */
package app.fetchphone.flow

import analytics2.LogEventCommand
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideNumbersDialogFlow(private val upstream: HideNumbersDialogFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(HideNumbersDialogCollector(collector = collector))
    }

    class HideNumbersDialogCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<FetchPhoneNumberEvent.HideNumbersDialog> {
        override suspend fun emit(value: FetchPhoneNumberEvent.HideNumbersDialog) {
            // The event adds no params and nothing from the incoming value is read, so every such
            // event yields an identical command.
            LogEventCommand(
                EventInfo(
                    "HideNumbersDialog",
                    "/FetchPhoneNumberEvent",
                    "UNKNOWN",
                    1,
                    listOf("telecom", "fetchPhone"),
                    emptyList()
                ),
                true,
                null
            ).let {
                collector.emit(it)
            }
        }
    }
}
