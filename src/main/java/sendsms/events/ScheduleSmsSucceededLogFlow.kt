package sendsms.events

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Turns every successful scheduling into a user analytics event. */
public class ScheduleSmsSucceededLogFlow(
    @JvmField public val upstream: ScheduleSmsSucceededFlow,
) : Flow<LogEventCommand> {
    /**
     * Nothing is logged until collected. Every collect call starts its own upstream collection.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(
        object : FlowCollector<SendSmsEvents.ScheduleSmsSucceeded> {
            // value is not read, so every scheduling success logs the same event. It has no params
            // and the same tags as a successful re-send.
            override suspend fun emit(
                value: SendSmsEvents.ScheduleSmsSucceeded,
            ) = collector.emit(
                LogEventCommand(
                    EventInfo(
                        "SMSScheduleSucceeded",
                        "/SendSmsEvents",
                        "USER",
                        1,
                        listOf("sms", "success"),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                ),
            )
        },
    )
}
