/*
 * Maps every delete-initiated SMS thread event from its filter flow to a single analytics log
 * command. The command is tagged sms, sms-thread and delete, with an empty parameter list.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteInitiatedFlow(
    private val source: DeleteInitiatedFilterFlow
) : Flow<LogEventCommand> {


    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {

        source.collect {

            // Any event of another type throws ClassCastException here and stops the collection.
            it as SmsEvents.ThreadEvents.DeleteEvents.Initiated

            // emit suspends until the downstream collector handles the command, so the next source
            // event waits for it.
            collector.emit(
                LogEventCommand(

                    EventInfo(

                        "Initiated",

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
