package sendsms.events

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/** Turns every scheduling failure into a user analytics event carrying the failure. */
public class ScheduleSmsFailedLogFlow(
    @JvmField public val upstream: ScheduleSmsFailedFlow,
) : Flow<LogEventCommand> {
    /**
     * Each collect call starts its own upstream collection and maps every upstream value to
     * exactly one event, in order.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(
        object : FlowCollector<SendSmsEvents.ScheduleSmsFailed> {
            // The param holds value.failure.failureName encoded as JSON. An exception while building
            // the event ends this collection and reaches the caller.
            override suspend fun emit(
                value: SendSmsEvents.ScheduleSmsFailed,
            ) = collector.emit(
                LogEventCommand(
                    EventInfo(
                        "SMSScheduleFailed",
                        "/SendSmsEvents",
                        "USER",
                        1,
                        listOf("sms", "failure"),
                        listOf(EventParam("failure", Json.encodeToJsonElement(value.failure.failureName))),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                ),
            )
        },
    )
}
