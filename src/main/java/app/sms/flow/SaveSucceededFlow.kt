/*
 * Maps successful category saves to analytics log commands. Collecting this flow collects the
 * upstream once, and each SaveSucceeded event yields exactly one LogEventCommand with fixed event
 * info and Firebase logging turned on.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveSucceededFlow(private val upstream: Flow<SmsEvents.CategoryEvents.EditCategoryEvents.SaveSucceeded>)
    : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SaveSucceededCollector(collector))
    }

    /**
     * The generic T is not tied to the upstream type, so a runtime cast in emit checks each value.
     */
    private class SaveSucceededCollector<T>(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast throws ClassCastException for any other type, and that ends collection
            // before a command is emitted.
            value as SmsEvents.CategoryEvents.EditCategoryEvents.SaveSucceeded

            // Each saved category is turned into an analytics log command
            LogEventCommand(
                EventInfo(
                    "SaveSucceeded",
                    "/SmsEvents/CategoryEvents/EditCategoryEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "sms-category", "edit", "success"),
                    emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            ).let { collector.emit(it) }
        }
    }
}
