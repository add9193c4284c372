/*
 * Builds the OTP notification and its channel. buildNotification fills a collapsed and an expanded
 * RemoteViews layout through buildRemoteViews. It also attaches tap and dismiss intents, both
 * handled by the same service and told apart by their action. The channel from createChannel must
 * exist before a notification posted with its id can appear.
 */
package vj

import androidx.core.app.NotificationCompat
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.ephone.smartnotification.otp.infrastructure.services.OTPNotificationIntentHandlerService
import com.jalvelio.ephone.R
import app.ui.translate
import app.ephone.otp.OtpMessage
import app.ephone.otp.OtpParcelableModel
import app.notification.NotificationProvider
import pendingintent.createImmutableServicePendingIntent

class OtpNotificationFactory(val context: Context) : NotificationProvider {

    override fun buildNotification(otp: OtpMessage): Notification {
        // The channel id must match the one created in createChannel, or the notification is tied
        // to a channel that does not exist.
        val builder = NotificationCompat.Builder(context, "com.jalvelio.ephone.notifications.otp")
            .setSmallIcon(R.drawable.ic_notification)
            .setContent(buildRemoteViews(otp, expanded = false))
            .setCustomBigContentView(buildRemoteViews(otp, expanded = true))

        val openAction = Intent(context, OTPNotificationIntentHandlerService::class.java).apply {
            action = "CONTENT"
            // The OtpMessage is flattened into a parcelable model so it can travel as an intent
            // extra. The received time becomes epoch milliseconds, and an absent SIM subscription
            // id becomes null.
            putExtra("otp", otp.let { model ->
                OtpParcelableModel(
                    id = model.id.value,
                    otpCode = model.code,
                    fromAddress = model.fromAddress,
                    fullMessageBody = model.fullMessageBody,
                    receivedOnMillis = model.receivedOn.toEpochMilliseconds(),
                    receivedWithSimSubscriptionId = model.receivedWithSimSubscriptionId.orNull()
                )
            })
        }

        // Tapping the notification starts the handler service with the "CONTENT" action and the
        // OTP extra.
        builder.setContentIntent(createImmutableServicePendingIntent(context, openAction))

        // The dismiss intent carries only the "DELETE" action and no OTP data.
        val deleteAction = Intent(context, OTPNotificationIntentHandlerService::class.java).apply {
            action = "DELETE"
        }

        builder.setDeleteIntent(createImmutableServicePendingIntent(context, deleteAction))

        return builder.build()
    }

    override fun createChannel(): NotificationChannel {
        val channel = NotificationChannel(
            "com.jalvelio.ephone.notifications.otp",
            "OTP",
            NotificationManager.IMPORTANCE_HIGH
        )
        // The channel has high importance but is silent, because sound and vibration are disabled.
        // On Android these settings cannot be changed by the app once the channel exists.
        channel.setSound(null, null)
        channel.enableVibration(false)
        return channel
    }

    fun buildRemoteViews(otp: OtpMessage, expanded: Boolean): RemoteViews {
        // The expanded layout feeds the big content view, and the small layout feeds the collapsed
        // one.
        val layout = if (expanded) {
            R.layout.otp_notification
        } else {
            R.layout.otp_notification_small
        }

        // RemoteViews resolves the layout in the package named here, so that name must be the
        // app's own package.
        return RemoteViews("com.jalvelio.ephone", layout).apply {
            if (expanded) {
                // Only the expanded layout gets the title text.
                setTextViewText(
                    R.id.title,
                    translate("app.name", emptyMap())
                )
            }

            // The code is spaced out for reading. For "1234", split("") gives ["", "1", "2", "3",
            // "4", ""]. Joining those with two spaces yields "  1  2  3  4  ", and trim leaves "1
            // 2  3  4".
            setTextViewText(
                R.id.otpText, otp.code.split("").joinToString("  ").trim()
            )

            setTextViewText(
                R.id.otpFrom,
                translate("app.notification.otp_from", mapOf("from" to otp.fromAddress))
            )

            setTextViewText(
                R.id.copyText,
                translate("app.notification.otp_copy", emptyMap())
            )

            // Both the copy area and the copy button fire the same copy pending intent from the
            // handler service.
            setOnClickPendingIntent(
                R.id.copy,
                OTPNotificationIntentHandlerService.createCopyPendingIntent(context, otp)
            )

            setOnClickPendingIntent(
                R.id.copyButton,
                OTPNotificationIntentHandlerService.createCopyPendingIntent(context, otp)
            )
        }
    }
}
