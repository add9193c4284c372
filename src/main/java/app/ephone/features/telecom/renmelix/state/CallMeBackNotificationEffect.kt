/*
 * Shows a notification for a received call-me-back message, pausing first when the event's
 * defaultSms flag is false. The event must be a CallMeBackReceived, and the notifier and its
 * manager are read from the store's current notifier value.
 */
package app.ephone.features.telecom.renmelix.state

import android.os.Build
import app.callcontrol.CallMeBackChannel
import app.callcontrol.ChannelDefaults
import channelcompat.ChannelOptions
import channelcompat.ChannelSupport
import kotlinx.coroutines.delay
import reporting.ErrorReporter

class CallMeBackNotificationEffect(
    private val event: CallMeBackStoreEvents,
    private val store: CallMeBackStoreEffects,
) {
    suspend operator fun invoke() {
        event as CallMeBackStoreEvents.CallMeBackReceived

        if (!event.defaultSms) {
            // Waits one second in that case; with defaultSms true the notification is posted at
            // once.
            delay(1000)
        }

        val notifier = store.notifier.value
        val callMeBackMessage = event.callMeBackMessage
        val notificationBuilder = notifier.notificationManager

        try {
            // The channel is set up only from API 26 on, and older versions post directly; any
            // exception from setup or posting is reported and not rethrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ChannelSupport.prepare()
                val notificationChannel = CallMeBackChannel.create()
                ChannelDefaults.applyTo(notificationChannel)
                ChannelOptions.applyTo(notificationChannel)
                notificationBuilder.value.createNotificationChannel(notificationChannel)
            }
            notificationBuilder.value.notify(
                456,
                notifier.buildCallMeBackNotification(callMeBackMessage)
            )
        } catch (e: Exception) {
            ErrorReporter.instance().report(e)
        }
    }
}
