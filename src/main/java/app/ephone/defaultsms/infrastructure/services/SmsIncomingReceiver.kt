/*
 * Turns an incoming SMS broadcast into one SmsReceived event on the receive store. Each PDU in the
 * intent extras is decoded into a platform SmsMessage, mapped to an Sms and folded into a single
 * message. The receiving SIM is then looked up in the subscriptions store so that its ICC ID can
 * be attached.
 */
package app.ephone.defaultsms.infrastructure.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Telephony
import android.telephony.SmsMessage
import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.sms.DefaultSmsChecker
import messages.SmsMessage2
import org.koin.core.context.GlobalContext
import sms.Sms

class SmsIncomingReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        val isDefaultSmsApp = DefaultSmsChecker.isDefaultSmsApp(context)
        // When this app is the default SMS app, SMS_RECEIVED broadcasts stop here, so only
        // broadcasts with other actions go on; when it is not the default, every action goes on.
        if (intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION && isDefaultSmsApp) {
            return
        }

        // A broadcast without extras dispatches nothing.
        val bundle = intent.extras ?: return

        // A long message arrives split over several PDUs; the parts are joined into one.
        val messages = (bundle["pdus"] as Array<*>).map { pdu ->
            val format = bundle.getString("format")

            // From API 23 the "format" extra picks the PDU encoding; older releases use the
            // overload without a format.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SmsMessage.createFromPdu(pdu as ByteArray, format)
            } else {
                SmsMessage.createFromPdu(pdu as ByteArray)
            }
        }.map {
            // The address, date and message class come from the first PDU, and the bodies are
            // joined in array order, so "Hel" then "lo" gives "Hello". A missing "pdus" extra
            // makes the cast throw, and an empty array makes reduce throw.
            Sms(
                address = it.displayOriginatingAddress,
                body = it.displayMessageBody,
                date = it.timestampMillis,
                messageClass = it.messageClass,
            )
        }.reduce { left, right ->
            Sms(
                address = left.address,
                body = left.body + right.body,
                date = left.date,
                messageClass = left.messageClass,
            )
        }

        // Both stores are fetched from Koin's global context on each broadcast, so Koin must be
        // started before any broadcast arrives.
        val receiveSmsStore = GlobalContext.get().get<SmsReceiveStore>()
        val simSubscriptionsStore = GlobalContext.get().get<SimSubscriptionsStore>()

        // subscriptionId is null when the store has no subscriptions or none matches; a missing
        // extra reads as -1. The message counts as flash only when it is class 0 and this app is
        // the default.
        receiveSmsStore.dispatch(
            SmsReceiveEvents.SmsReceived(
                SmsMessage2(
                    id = null,
                    body = messages.body,
                    address = messages.address,
                    sentAt = messages.date,
                    // The platform names the receiving SIM's subscription in the "subscription" extra.
                    subscriptionId = simSubscriptionsStore.subscriptions?.firstOrNull { it.subscriptionId == intent.getIntExtra("subscription", -1) }?.iccId,
                    threadId = null,
                    isFlash = messages.messageClass == SmsMessage.MessageClass.CLASS_0 && isDefaultSmsApp,
                )
            )
        )
    }
}
