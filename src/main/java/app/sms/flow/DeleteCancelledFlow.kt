/*
 * Turns each delete-cancelled SMS thread event from the filter flow into one analytics log
 * command. The command has Firebase logging on, no custom Firebase event name, and no parameters.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteCancelledFlow(
    private val source: DeleteCancelledFilterFlow
) : Flow<LogEventCommand> {


    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {

        source.collect {

            // The cast assumes the source yields only Cancelled events. Any other type throws
            // ClassCastException, which ends collection.
            it as SmsEvents.ThreadEvents.DeleteEvents.Cancelled

            // Emitting inside source.collect gives one command per event, in the source's order.
            collector.emit(
                LogEventCommand(

                    EventInfo(

                        "Cancelled",

                        "/SmsEvents/ThreadEvents/DeleteEvents",

                        "UNKNOWN",

                        1,

                        listOf("sms", "sms-thread", "delete"),

                        listOf()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
