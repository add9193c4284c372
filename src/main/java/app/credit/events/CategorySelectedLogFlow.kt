package app.credit.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold adapter over upstream. Each CategorySelected produces exactly one LogEventCommand, and
 * collection stops when upstream completes or a downstream emit throws.
 */
internal class CategorySelectedLogFlow(
    private val upstream: Flow<CreditStoreEvents.CategorySelected>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CategorySelectedCollector(collector))
    }

    private class CategorySelectedCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<CreditStoreEvents.CategorySelected> {

        /**
         * The event's contents are not recorded: eventParams is empty and featureTag is UNKNOWN.
         */
        override suspend fun emit(value: CreditStoreEvents.CategorySelected) {
            val command = LogEventCommand(
                EventInfo(
                    "CategorySelected",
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
