package app.ephone.defaultsms.store.sendSms

import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import sendsms.events.ReSendFailedFlow
import smsstore.ReSendFailedSource
import sendsms.events.ReSendRequestedFlow
import smsstore.ReSendRequestedSource
import sendsms.events.ReSendSucceededFlow
import smsstore.ReSendSucceededSource
import sendsms.events.ScheduleSmsFailedFlow
import smsstore.ScheduleSmsFailedSource
import sendsms.events.ScheduleSmsRequestedFlow
import smsstore.ScheduleSmsRequestedSource
import sendsms.events.ScheduleSmsSucceededFlow
import smsstore.ScheduleSmsSucceededSource
import sendsms.events.SendFailedFlow
import smsstore.SendFailedSource
import sendsms.events.SendRequestedFlow
import smsstore.SendRequestedSource
import smsstore.SendSmsEventSource
import sendsms.events.SendSucceededFlow
import smsstore.SendSucceededSource

object SendSmsFlows: EventFlowSource {
    override fun getEventFlow(): Flow<SendSmsEvents> {
        // The source is resolved from Koin's global container on every call, so Koin must already
        // be started or get throws.
        val eventSource: SendSmsEventSource = GlobalContext.get().get<SendSmsEventSource>()
        val events = eventSource.events()

        // There is one typed flow per event kind, all reading the same events source. merge
        // collects them concurrently, so events of different kinds keep no fixed order relative to
        // each other.
        return merge(
            SendRequestedFlow(SendRequestedSource(events)),
            SendFailedFlow(SendFailedSource(events)),
            SendSucceededFlow(SendSucceededSource(events)),
            ScheduleSmsSucceededFlow(ScheduleSmsSucceededSource(events)),
            ScheduleSmsFailedFlow(ScheduleSmsFailedSource(events)),
            ScheduleSmsRequestedFlow(ScheduleSmsRequestedSource(events)),
            ReSendSucceededFlow(ReSendSucceededSource(events)),
            ReSendFailedFlow(ReSendFailedSource(events)),
            ReSendRequestedFlow(ReSendRequestedSource(events))
        )
    }
}
