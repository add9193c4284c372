/*
 * Creates a new thread row, saves it, waits, reports the thread as opened, then sends or schedules
 * the typed message to the given recipients. The send runs in its own coroutine on the store's
 * main scope, so invoke returns before that dispatch happens.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.sms.flow2.SmsMessageState
import app.sms.model.ThreadDbModel
import optional.toOptional
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import org.koin.core.component.get
import sendsms.SendSmsStore
import sms.SendSmsRequest

class OpenThreadEffect(
    val store: SmsMessageEffects,
    val deviceId: String,
    val simID: Long?,
    val recipients: List<String>,
    val opened: (SmsMessageEvents) -> Unit,
    private val event: SmsMessageEvents.CreateThreadThenSend,
    private val state: SmsMessageState

) {
    suspend operator fun invoke() {
        val threadDao = store.threadDao
        // The ID comes from a string template. For example, deviceId "d1" with simID 2 gives
        // "d1_2", and a null simID gives "d1_null".
        val threadId = "${deviceId}_$simID"
        // The clock is read three separate times, so the three timestamps may differ by a few
        // milliseconds.
        val thread = ThreadDbModel(
            threadId,
            simID,
            false,
            "",
            0L,
            Clock.System.now().toEpochMilliseconds(),
            0,
            false,
            false,
            false,
            false,
            false,
            true,
            recipients,
            deviceId,
            Clock.System.now().toEpochMilliseconds(),
            true,
            Clock.System.now().toEpochMilliseconds(),
            "",
            0L
        )
        threadDao.saveAll(listOf(thread))
        // The opened callback runs only after a fixed 1000 ms pause following the save.
        delay(1000)
        opened(SmsMessageEvents.Opened(threadId, null))
        val sendSmsStore = store.get<SendSmsStore>()
        val subscriptionInfo = (store.get<SimSubscriptionSwitcherStore>()).currentSubscription
        val request = SendSmsRequest(event.text, recipients, subscriptionInfo, simID.toOptional())
        // The dispatch is launched on mainScope rather than the caller's scope, so cancelling the
        // caller does not cancel the send.
        store.mainScope.launch {
            // The schedule is read from the state passed in at construction, not the store's
            // current state.
            val isScheduled = state.schedule.valueOrNull()?.scheduled == true
            // On the scheduled path, futureTime must be non-null; otherwise the !! throws inside
            // the launched coroutine.
            sendSmsStore.dispatch(
                if (isScheduled) SendSmsEvents.ScheduleSmsRequested(state.schedule.valueOrNull()?.futureTime!!, request)
                else SendSmsEvents.SendRequested(request)
            )
        }

    }
}
