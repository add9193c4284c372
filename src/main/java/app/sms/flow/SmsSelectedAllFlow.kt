/*
 * Maps each value of a SelectedAllFilterFlow to one analytics LogEventCommand for a select-all in
 * an SMS thread. Each collect call starts a fresh upstream collection with its own mapper, so
 * collectors share no state.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsSelectedAllFlow(
    private val upstream: SelectedAllFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(SmsSelectedAllMapper(collector))
    }

    private class SmsSelectedAllMapper(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {

            // Any value other than SelectedAll, null included, fails this cast with
            // ClassCastException and ends collection, so the upstream must already be filtered.
            value as SmsEvents.ThreadEvents.SelectionEvents.SelectedAll

            // The command is built only from constants and takes no fields from the value, so
            // every select-all yields an identical command.
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "SelectedAll",
                        "/SmsEvents/ThreadEvents/SelectionEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-thread", "selection"),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
