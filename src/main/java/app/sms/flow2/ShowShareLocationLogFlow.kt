/*
 * Maps each value from the upstream share-location flow to one fixed analytics log command and
 * emits it downstream in the same order. Collecting this flow collects the upstream once through a
 * private collector, so no work happens before collect.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowShareLocationLogFlow(private val upstream: ShowShareLocationFlow) : Flow<LogEventCommand?> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand?>) {
        upstream.collect(ShareLocationCollector(collector))
    }

    private class ShareLocationCollector(private val collector: FlowCollector<LogEventCommand?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A null or wrongly typed value throws here and ends the collection; a matching value
            // only lets the emit run, since every command built below is identical.
            value as SmsMessageEvents.AttachmentEvents.ShowShareLocation
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "ShowShareLocation",
                        "/SmsMessageEvents/AttachmentEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-attachment"),
                        listOf()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
