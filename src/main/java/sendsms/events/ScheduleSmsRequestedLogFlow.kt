package sendsms.events

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/** Turns every scheduling request into a user analytics event carrying the scheduled time. */
public class ScheduleSmsRequestedLogFlow(
    @JvmField public val upstream: ScheduleSmsRequestedFlow,
) : Flow<LogEventCommand> {
    /**
     * Each collect call starts its own upstream collection and logs exactly one event per upstream
     * value, in upstream order.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(
        object : FlowCollector<SendSmsEvents.ScheduleSmsRequested> {
            // Suspends until downstream accepts the event, so upstream waits. The time is sent as
            // epoch milliseconds: one second past the epoch logs 1000.
            override suspend fun emit(
                value: SendSmsEvents.ScheduleSmsRequested,
            ) = collector.emit(
                LogEventCommand(
                    EventInfo(
                        "SMSScheduled",
                        "/SendSmsEvents",
                        "USER",
                        1,
                        listOf("sms", "request"),
                        listOf(EventParam("scheduledFor", Json.encodeToJsonElement(value.time.toEpochMilliseconds()))),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                ),
            )
        },
    )
}
