package app.credit.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold adapter: nothing runs until collect is called, and each collect starts a fresh collection
 * of upstream. Every DismissedSelectedCredit yields exactly one LogEventCommand.
 */
internal class DismissedSelectedCreditLogFlow(
    private val upstream: Flow<Any?>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DismissedSelectedCreditCollector(collector))
    }

    private class DismissedSelectedCreditCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        /**
         * The event's own fields are ignored and only its arrival is logged, so eventParams stays
         * empty.
         */
        override suspend fun emit(value: Any?) {
            val command = LogEventCommand(
                EventInfo(
                    "DismissedSelectedCredit",
                    "/CreditStoreEvents",
                    "UNKNOWN",
                    1,
                    listOf("telecom", "credit"),
                    listOf()
                ),
                true,
                null
            )

            collector.emit(command)
        }
    }
}
