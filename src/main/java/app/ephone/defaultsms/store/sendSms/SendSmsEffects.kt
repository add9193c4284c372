/*
 * Carries out the side effects of send-SMS events as a redux middleware. It sends, resends or
 * schedules a message through SmsHandler, the SmsManager and WorkManager, then dispatches a
 * follow-up event back through the same dispatch. SendRequested leads to SendSucceeded or
 * SendFailed, ReSendRequested to ReSendSucceeded, and ScheduleSmsRequested to
 * ScheduleSmsSucceeded. SendFailed and ScheduleSmsSucceeded each end in a toast. The only state
 * kept across events is the flag that guards the one-time registration of the sent-status
 * receiver.
 */
package app.ephone.defaultsms.store.sendSms

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.provider.Settings
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.ephone.defaultsms.infrastructure.work.ScheduleSmsProcessor
import app.ui.common.DoToastEffect
import app.ui.formatTemplate
import app.ephone.sms.ReceiptNotifier
import app.ephone.sms.SmsHandler
import app.ephone.sms.SmsResultReceiver
import app.sms.dao.ThreadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import redux.Event
import redux.Middleware
import redux.State
import result.Result
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.toJavaDuration

class SendSmsEffects(private val context: Context, private val smsThreadDao: ThreadRepository): Middleware<State, Event> {
    /**
     * Set on the first resend so that the SENT broadcast receiver is registered once per instance;
     * compareAndSet keeps two concurrent resends from both registering it.
     */
    private val sentReceiverRegistered = AtomicBoolean(false)
    private suspend fun handleEvent(dispatch: (Event) -> Unit, event: SendSmsEvents) {
        when (event) {
            is SendSmsEvents.ReSendRequested -> {
                // Destructuring follows the data class's declaration order, so id is messageId;
                // reordering the fields of ReSendRequested would silently swap these values.
                val (id, address, smsRequest) = event

                val manager = SmsHandler.getSmsManager(context, smsRequest.withSimSubscription.orNull()?.subscriptionId)
                val resultReceiver = ReceiptNotifier(context)
                if (sentReceiverRegistered.compareAndSet(false, true)) {
                    context.registerReceiver(SmsResultReceiver(resultReceiver), IntentFilter("app.ephone.sms.SENT"))
                }

                // The row gets status 32 before the send is attempted, so it keeps that value even
                // if sendTextMessage throws.
                SmsHandler.updateSmsValues(context, mapOf("id" to id, "status" to 32))
                // random request code so that pending intents of separate messages do not collide
                val randomGenerator = Random()
                // nextInt() draws from the whole int range, so two live intents rarely share a code.
                val result = randomGenerator.nextInt()
                // These extras travel inside the sent PendingIntent, so the broadcast returned
                // after sending carries the message id, address and body.
                val intent = Intent("app.ephone.sms.SENT").apply {
                    putExtra("id", id)
                    putExtra("address", address)
                    putExtra("body", smsRequest.body)
                }
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_ONE_SHOT
                }
                val sentPI = PendingIntent.getBroadcast(context, result, intent, flags)

                manager.sendTextMessage(address, null, smsRequest.body, sentPI, null)

                // Success is dispatched as soon as sendTextMessage returns, before any SENT
                // broadcast reports the actual outcome.
                dispatch(SendSmsEvents.ReSendSucceeded(event.messageId))
            }
            is SendSmsEvents.ReSendSucceeded -> {}
            is SendSmsEvents.ReSendFailed -> {}
            is SendSmsEvents.SendRequested -> {
                val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                // The lookup key joins the device's ANDROID_ID and the thread id: for example,
                // "abc" and thread 42 give "abc_42", while a missing thread id gives "abc_null".
                val thread = withContext(Dispatchers.IO) {
                    smsThreadDao.findThread(androidId + "_" + event.smsRequest.threadId.orNull())
                }

                // Only a thread that is found and has isLocked set makes the send private; a
                // missing thread counts as not private.
                var isPrivate = false
                if (thread != null && thread.isLocked) {
                    isPrivate = true
                }

                val result = SmsHandler.send(
                    context,
                    event.smsRequest.destinationAddresses,
                    event.smsRequest.body,
                    event.smsRequest.withSimSubscription.orNull()?.subscriptionId,
                    event.smsRequest.threadId.orNull(),
                    isPrivate
                )

                when (result) {
                    is Result.Success -> {
                        val messageId = result.value
                        dispatch(SendSmsEvents.SendSucceeded(messageId))
                    }
                    is Result.Failure -> {
                        val failure = result.error
                        dispatch(SendSmsEvents.SendFailed(failure))
                    }
                }
            }
            is SendSmsEvents.SendFailed -> {
                val message = formatTemplate(
                    "app.sms.send_failed",
                    mapOf()
                )
                // Messages under 20 characters get the short toast, so a 15-character text shows
                // short and a 20-character one shows long.
                val short = message.length < 20
                // The toast runs on the main thread, launched in GlobalScope so that it is not
                // tied to this coroutine's lifetime.
                GlobalScope.launch(Dispatchers.Main) {
                    DoToastEffect(message, short)
                }
            }
            is SendSmsEvents.SendSucceeded -> {}
            is SendSmsEvents.ScheduleSmsRequested -> {
                val workManager = WorkManager.getInstance(context)

                // The tag is the target instant in epoch milliseconds, so an instant 5000 ms after
                // the epoch gives "sms_schedule_5000". With KEEP below, a second request for the
                // same millisecond is ignored while the first is still pending.
                val tag = "sms_schedule_${event.time.toEpochMilliseconds()}"

                val delay = event.time.minus(Clock.System.now())

                // The worker receives the body, the address array, the SIM's iccId (possibly null)
                // and the thread id, where -1L stands for no thread.
                val sendSmsWork = OneTimeWorkRequestBuilder<ScheduleSmsProcessor>()
                    .setInitialDelay(delay.toJavaDuration())
                    .setInputData(
                        workDataOf(
                            "content" to event.smsRequest.body,
                            "addresses" to event.smsRequest.destinationAddresses.toTypedArray(),
                            "selected_sim" to event.smsRequest.withSimSubscription.orNull()?.iccId,
                            "threadId" to (event.smsRequest.threadId.orNull() ?: -1L)
                        )
                    )
                    .build()

                workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, listOf(sendSmsWork))
                // Dispatched once the work is enqueued, not when the worker actually sends the
                // message.
                dispatch(SendSmsEvents.ScheduleSmsSucceeded)
            }
            SendSmsEvents.ScheduleSmsSucceeded -> {
                GlobalScope.launch(Dispatchers.Main) {
                    DoToastEffect("SMS Scheduled Successfully", false)
                }
            }
            is SendSmsEvents.ScheduleSmsFailed -> {}
        }
    }

    override suspend fun onEvent(
        dispatch: (Event) -> Unit,
        event: Event,
        prevState: State,
        currentState: State
    ) {
        // Every event reaching this middleware is cast to SendSmsEvents, so it must only receive
        // events of that hierarchy; any other type throws ClassCastException.
        handleEvent(dispatch, event as SendSmsEvents)
    }
}
