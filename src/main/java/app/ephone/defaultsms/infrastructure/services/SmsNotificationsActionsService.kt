/*
 * Handles notification actions for messages, each of which comes in as a service start command.
 * Dismiss and mark-as-read actions become events on the receive store. A reply action sends the
 * text through the send store, waits for the send result and then shows the reply as a silent
 * notification. The notification id, thread id and address are read from the intent extras, and
 * unknown actions do nothing.
 */
package app.ephone.defaultsms.infrastructure.services

import android.app.NotificationManager
import android.app.RemoteInput
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import optional.toOptional
import app.contact.model.BasicContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import localization.formatTemplate
import messages.SmsMessage2
import ba.NormalMessageNotification
import optional.Loaded
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sendsms.SendSmsStore
import sms.ProcessedSms
import sms.SendSmsRequest
import kotlinx.coroutines.flow.onSubscription

class SmsNotificationsActionsService : Service(), KoinComponent {
    private val notificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * These stores and the notification helper are resolved from Koin when the service is
     * constructed.
     */
    private val sendSmsStore: SendSmsStore = get()
    private val simSubscriptionsStore: SimSubscriptionSwitcherStore = get()
    private val smsRepository: NormalMessageNotification = get()

    /**
     * Binding returns a bare Binder with no interface behind it.
     */
    override fun onBind(intent: Intent?): IBinder = Binder()

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // A sticky restart can deliver a null intent, which is ignored.
        if (intent == null) {
            return START_STICKY
        }
        // getInt and getLong return 0 for a missing key, so these two are null only when the
        // intent has no extras at all.
        val notificationId = intent.extras?.getInt(EXTRA_NOTIFICATION_ID).toOptional()
        val threadId = intent.extras?.getLong(EXTRA_THREAD_ID).toOptional()
        val address = intent.extras?.getString(EXTRA_ADDRESS).toOptional()
        val receiveStore: SmsReceiveStore = get()

        // Actions not listed here fall through without effect.
        when (intent.action) {
            // Dismissing and mark-as-read dispatch the same event and differ only in markAsRead.
            ACTION_NOTIFICATION_ITEM_DISMISSED -> receiveStore.dispatch(
                SmsReceiveEvents.DismissSmsNotificationRequested(
                    notificationId,
                    threadId,
                    markAsRead = false,
                )
            )

            ACTION_NOTIFICATION_MARK_AS_READ_REQUESTED -> receiveStore.dispatch(
                SmsReceiveEvents.DismissSmsNotificationRequested(
                    notificationId,
                    threadId,
                    markAsRead = true,
                )
            )

            ACTION_NOTIFICATION_GROUP_DISMISSED -> receiveStore.dispatch(SmsReceiveEvents.DismissSmsNotificationGroupRequested)

            // No RemoteInput results, no text, or an address that is not Loaded drops the reply
            // without sending it.
            ACTION_NOTIFICATION_REPLY_REQUESTED -> RemoteInput.getResultsFromIntent(intent)?.let { data ->
                val inputText = data.getCharSequence(EXTRA_REPLY_KEY)
                if (inputText != null && address is Loaded) {
                    // Wait for the send result and show the reply in the notification.
                    CoroutineScope(Dispatchers.IO).launch {
                        // This suspends until the first success or failure event, and first() then
                        // stops collecting. The send is asked for once it listens (the store's
                        // events keep no past values).
                        val sendSmsResult = sendSmsStore.eventFlow
                            .onSubscription {
                                // The reply goes to the single address from the extras through the
                                // currently selected SIM, and the thread id is passed on as it was
                                // received.
                                sendSmsStore.dispatch(
                                    SendSmsEvents.SendRequested(
                                        smsRequest = SendSmsRequest(
                                            body = inputText.toString(),
                                            destinationAddresses = listOf((address as Loaded).value),
                                            withSimSubscription = simSubscriptionsStore.getCurrentSubscription(),
                                            threadId = threadId
                                        )
                                    )
                                )
                            }
                            .filter { it is SendSmsEvents.SendSucceeded || it is SendSmsEvents.SendFailed }
                            .first()
                        // This localized label serves as both the address and the contact name, so
                        // the notification shows the reply as sent by the user.
                        val text = formatTemplate("app.sms.you", emptyList())
                        // A failed send still shows the reply, with id 0.
                        val messageId = when (sendSmsResult) {
                            is SendSmsEvents.SendSucceeded -> sendSmsResult.messageId
                            else -> 0L
                        }
                        // sentAt is the device clock when the result arrived, not when the send
                        // was requested.
                        val sms = SmsMessage2(
                            id = messageId,
                            body = inputText.toString(),
                            address = text,
                            sentAt = Clock.System.now().toEpochMilliseconds(),
                            subscriptionId = simSubscriptionsStore.getCurrentSubscription()
                                .getOrNull()?.iccId,
                            threadId = threadId.getOrNull(),
                            isFlash = false,
                        )
                        // The contact has an empty number and no contact id, so it names the
                        // sender by label only.
                        val contact = BasicContact(number = "", text, profileImageURL = null, contactId = null)
                        // The original notification id is passed back with isSilent set, so
                        // showing the reply makes no sound or alert.
                        smsRepository.showNotification(
                            processedSms = ProcessedSms(messageId, sms, contact),
                            notificationId = notificationId,
                            isSilent = true,
                        )
                    }
                }
            }
        }

        return START_STICKY
    }

    /**
     * Intents sent to this service carry one of these action strings and these extra keys;
     * EXTRA_REPLY_KEY names the RemoteInput field that holds the reply text.
     */
    companion object {
        const val ACTION_NOTIFICATION_REPLY_REQUESTED = "app.ephone.notification.messages.reply_requested"
        const val ACTION_NOTIFICATION_ITEM_DISMISSED = "app.ephone.notification.messages.item_dismissed"
        const val ACTION_NOTIFICATION_GROUP_DISMISSED = "app.ephone.notification.messages.group_dismissed"
        const val ACTION_NOTIFICATION_MARK_AS_READ_REQUESTED = "app.ephone.notification.messages.mark_as_read_requested"

        const val EXTRA_NOTIFICATION_ID = "notificationId"
        const val EXTRA_THREAD_ID = "threadId"
        const val EXTRA_ADDRESS = "address"
        const val EXTRA_REPLY_KEY = "app.ephone.notification.messages.reply_key"
    }
}
