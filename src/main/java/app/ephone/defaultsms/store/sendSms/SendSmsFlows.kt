/*
 * Exposes the send-SMS store's events to analytics as one stream of LogEventCommand. The store's
 * event flow is fetched from Koin, split by event type into nine typed flows and merged back into
 * a single flow.
 */
package app.ephone.defaultsms.store.sendSms

import analytics.EventFlowSource
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import sendsms.SendSmsStore
import sendsms.events.ReSendFailedFlow
import sendsms.events.ReSendFailedLogFlow
import sendsms.events.ReSendRequestedFlow
import sendsms.events.ReSendRequestedLogFlow
import sendsms.events.ReSendSucceededFlow
import sendsms.events.ReSendSucceededLogFlow
import sendsms.events.ScheduleSmsFailedFlow
import sendsms.events.ScheduleSmsFailedLogFlow
import sendsms.events.ScheduleSmsRequestedFlow
import sendsms.events.ScheduleSmsRequestedLogFlow
import sendsms.events.ScheduleSmsSucceededFlow
import sendsms.events.ScheduleSmsSucceededLogFlow
import sendsms.events.SendFailedFlow
import sendsms.events.SendRequestedFlow
import sendsms.events.SendSucceededFlow

object SendSmsFlows: EventFlowSource {
    override fun getEventFlow(): Flow<LogEventCommand> {
        // The store is resolved from Koin's global container on every call, so Koin must already
        // be started or get throws.
        val events = GlobalContext.get().get<SendSmsStore>().eventFlow

        // merge collects all nine sources concurrently and emits items as each one produces them,
        // so there is no order across sources. The first three receive streams already narrowed by
        // filterIsInstance, while the last six get the whole event stream and are each wrapped in
        // their matching LogFlow.
        return merge(
            SendRequestedFlow(events.filterIsInstance<SendSmsEvents.SendRequested>()),
            SendFailedFlow(events.filterIsInstance<SendSmsEvents.SendFailed>()),
            SendSucceededFlow(events.filterIsInstance<SendSmsEvents.SendSucceeded>()),
            ScheduleSmsSucceededLogFlow(ScheduleSmsSucceededFlow(events)),
            ScheduleSmsFailedLogFlow(ScheduleSmsFailedFlow(events)),
            ScheduleSmsRequestedLogFlow(ScheduleSmsRequestedFlow(events)),
            ReSendSucceededLogFlow(ReSendSucceededFlow(events)),
            ReSendFailedLogFlow(ReSendFailedFlow(events)),
            ReSendRequestedLogFlow(ReSendRequestedFlow(events))
        )
    }
}
