package com.jalvelio.ephone.modules.sms.application.smsMessage

import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import drataVik.ComposeStoreEventProcessor
import optional.toOptional
import sendsms.SendSmsStore
import sms.SendSmsRequest
import app.sms.flow2.SmsMessageState
import app.sms.flow2.SmsMessageStore

/**
 * Share location effect - builds a Google Maps link from the coordinates and
 * puts it into the compose text field, or sends it right away when not composing.
 */
class ShareLocationEffect(
    private val events: SmsMessageEvents,
    private val stateHolder: ComposeStoreEventProcessor,
    private val composerSink: SmsMessageStore,
    private val threadStore: SmsMessageState,
    private val sendSink: SendSmsStore,
    private val simState: SimSubscriptionSwitcherStore,
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException if any event other than ShareLocation is passed in.
        val shareLocation = events as SmsMessageEvents.AttachmentEvents.ShareLocation

        // Build google maps link
        val googleMapUrl =
            "https://www.google.com/maps/search/?api=1&query=${shareLocation.latitude},${shareLocation.longitude}"

        // While composing, the link is dispatched as the whole changed text rather than sent.
        if (stateHolder.currentState.composing) {
            // Edit mode - update text field
            composerSink.dispatch(
                SmsMessageEvents.SmsComposerEvents.TextChanged(text = googleMapUrl),
            )
        } else {
            // Send immediately
            val threadId = threadStore.thread.getOrNull()?.id?.split("_")?.getOrNull(1)?.toLongOrNull()
            // The thread id is the second "_" segment of the loaded thread's id as a Long, e.g.
            // "t_42" gives 42. With no thread, or no numeric second segment, it is null and goes out as an empty option.
            val requester =
                SendSmsEvents.SendRequested(
                    smsRequest =
                        SendSmsRequest(
                            body = googleMapUrl,
                            destinationAddresses = shareLocation.addresses,
                            withSimSubscription = simState.getCurrentSubscription(),
                            threadId = threadId.toOptional(),
                        ),
                )
            sendSink.dispatch(requester)
        }
    }
}
