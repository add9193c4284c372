package app.credit.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold adapter: each collect subscribes to upstream anew, and each PayDebtRequested is mapped to
 * one LogEventCommand.
 */
internal class PayDebtRequestedLogFlow(
    private val upstream: Flow<CreditStoreEvents.PayDebtRequested>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PayDebtRequestedCollector(collector))
    }

    private class PayDebtRequestedCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<CreditStoreEvents.PayDebtRequested> {

        /**
         * Only the occurrence is logged and nothing is read from value. Unlike the dismissal and
         * category events, this one is tagged USER.
         */
        override suspend fun emit(value: CreditStoreEvents.PayDebtRequested) {
            val command = LogEventCommand(
                EventInfo(
                    "PayDebtRequested",
                    "/CreditStoreEvents",
                    "USER",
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
