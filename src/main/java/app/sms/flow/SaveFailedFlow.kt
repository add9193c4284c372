/*
 * Converts each category save-failure event from its filter flow into an analytics log command.
 * The command carries one "failure" parameter, a label chosen from the event's payload kind.
 * Commands go downstream in the same order the filter flow yields events.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.translation.SmsPayloadKind

class SaveFailedFlow(
    private val source: SaveFailedFilterFlow
) : Flow<LogEventCommand> {


    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {

        source.collect {

            // This cast throws ClassCastException for any other event type.
            val failed = it as SmsEvents.CategoryEvents.EditCategoryEvents.SaveFailed

            // As a when expression without else, this must cover every SmsPayloadKind, so a new
            // kind stops compilation until it gets a label. For example, SmsPayloadKindMedia
            // yields "InvalidName".
            val failure = when (failed.failure) {

                SmsPayloadKind.SmsPayloadKindText -> "BlankName"

                SmsPayloadKind.SmsPayloadKindMedia -> "InvalidName"
            }

            // Json.encodeToJsonElement on the label String builds a JSON string primitive, so the
            // parameter holds the quoted label, such as "BlankName".
            collector.emit(
                LogEventCommand(

                    EventInfo(

                        "SaveFailed",

                        "/SmsEvents/CategoryEvents/EditCategoryEvents",

                        "UNKNOWN",

                        1,

                        listOf("sms", "sms-category", "edit", "failure"),

                        listOf(
                            EventParam("failure", Json.encodeToJsonElement(failure))
                        )
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
