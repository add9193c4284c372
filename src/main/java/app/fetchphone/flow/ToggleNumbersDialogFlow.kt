/*
 * Turns each toggle-numbers-dialog event from the upstream filter flow into one analytics
 * LogEventCommand. Collecting this flow collects the upstream through a wrapping collector, which
 * builds each command and emits it downstream.
 */
package app.fetchphone.flow

import analytics2.LogEventCommand
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleNumbersDialogFlow(private val upstream: ToggleNumbersDialogFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ToggleNumbersDialogCollector(collector = collector))
    }

    class ToggleNumbersDialogCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<FetchPhoneNumberEvent.ToggleNumbersDialog> {
        override suspend fun emit(value: FetchPhoneNumberEvent.ToggleNumbersDialog) {
            // No field of the event is read, so every toggle yields the same command with an empty
            // param list. Any exception from the downstream emit propagates back out through the
            // upstream collect.
            LogEventCommand(
                EventInfo(
                    "ToggleNumbersDialog",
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
