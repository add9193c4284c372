/*
 * Sends the composed message using the current store state. It builds one request from the
 * composed text, the deduplicated recipients, the current SIM subscription and the thread id. It
 * then clears the composer and dispatches either a scheduled or an immediate send, depending on
 * the schedule state. It always dismisses the schedule afterwards.
 */
package app.sms.compose

import androidx.compose.runtime.State
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import optional.toOptional
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import drataVik.ComposeStoreEventProcessor
import sendsms.SendSmsStore
import app.sms.flow2.SmsMessageState
import app.sms.flow2.SmsMessageStore
import sms.SendSmsRequest

suspend fun sendSmsSuspendLambda(
    toList: List<String>,
    simState: SimSubscriptionSwitcherStore,
    store: SmsMessageStore,
    composeStore: ComposeStoreEventProcessor,
    sendStore: SendSmsStore,
    state: State<SmsMessageState>
) {
    val thread = state.value.thread.orNull()
    // the thread id is the part after the first "_"
    val threadId: Long? = thread?.id?.split("_")?.getOrNull(1)?.toLongOrNull()
    // The request is built before the text field is reset, so it still carries the composed text.
    val request = SendSmsRequest(
        body = state.value.composedText,
        toList.toSet().toList(),
        withSimSubscription = simState.currentSubscription,
        threadId.toOptional(),
    )

    // reset text field
    store.dispatch(SmsMessageEvents.SmsComposerEvents.TextChanged(""))
    // clean up from what we were using verify and send.
    if (composeStore.getCurrentState().composing) {
        composeStore.dispatch(ComposeStoreEvents.StopComposing)
    }

    val currentState = state.value
    val scheduleStatus = currentState.schedule.orNull()
    // futureTime is forced non-null, so a scheduled status without a time throws here.
    if (scheduleStatus != null && scheduleStatus.scheduled) {
        // Send with the intention of scheduling
        sendStore.dispatch(
            SendSmsEvents.ScheduleSmsRequested(
                scheduleStatus.futureTime!!,
                request
            )
        )
    } else {
        // Send normally
        sendStore.dispatch(SendSmsEvents.SendRequested(request))
    }

    store.dispatch(SmsMessageEvents.ScheduleEvents.DismissSchedule)
}
