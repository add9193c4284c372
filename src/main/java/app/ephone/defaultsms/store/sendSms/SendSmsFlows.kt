package app.ephone.defaultsms.store.sendSms

import analytics.EventFlowSource
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import sendsms.SendSmsStore
import sendsms.events.ReSendFailedFlow
import sendsms.events.ReSendFailedFlow2
import sendsms.events.ReSendRequestedFlow
import sendsms.events.ReSendRequestedFlow2
import sendsms.events.ReSendSucceededFlow
import sendsms.events.ReSendSucceededFlow2
import sendsms.events.ScheduleSmsFailedFlow
import sendsms.events.ScheduleSmsFailedFlow2
import sendsms.events.ScheduleSmsRequestedFlow
import sendsms.events.ScheduleSmsRequestedFlow2
import sendsms.events.ScheduleSmsSucceededFlow
import sendsms.events.ScheduleSmsSucceededFlow2
import sendsms.events.SendFailedFlow
import sendsms.events.SendRequestedFlow
import sendsms.events.SendSucceededFlow

object SendSmsFlows: EventFlowSource {
    override fun getEventFlow(): Flow<LogEventCommand> {
        // The store is resolved from Koin's global container on every call, so Koin must already
        // be started or get throws.
        val events = GlobalContext.get().get<SendSmsStore>().eventFlow

        // There is one typed flow per event kind, all reading the same events source. merge
        // collects them concurrently, so events of different kinds keep no fixed order relative to
        // each other.
        return merge(
            SendRequestedFlow(events.filterIsInstance<SendSmsEvents.SendRequested>()),
            SendFailedFlow(events.filterIsInstance<SendSmsEvents.SendFailed>()),
            SendSucceededFlow(events.filterIsInstance<SendSmsEvents.SendSucceeded>()),
            ScheduleSmsSucceededFlow2(ScheduleSmsSucceededFlow(events)),
            ScheduleSmsFailedFlow2(ScheduleSmsFailedFlow(events)),
            ScheduleSmsRequestedFlow2(ScheduleSmsRequestedFlow(events)),
            ReSendSucceededFlow2(ReSendSucceededFlow(events)),
            ReSendFailedFlow2(ReSendFailedFlow(events)),
            ReSendRequestedFlow2(ReSendRequestedFlow(events))
        )
    }
}
