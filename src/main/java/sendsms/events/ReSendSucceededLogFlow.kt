package sendsms.events

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Turns every successful re-send into a user analytics event. */
public class ReSendSucceededLogFlow(
    @JvmField public val upstream: ReSendSucceededFlow,
) : Flow<LogEventCommand> {
    /**
     * Nothing runs until collected. Each collect call starts its own upstream collection, and
     * exceptions from upstream or the collector reach the caller.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(
        object : FlowCollector<SendSmsEvents.ReSendSucceeded> {
            // The event ignores value, so every re-send yields one identical event.
            override suspend fun emit(
                value: SendSmsEvents.ReSendSucceeded,
            ) = collector.emit(
                LogEventCommand(
                    EventInfo(
                        "SMSSendSucceeded",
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
