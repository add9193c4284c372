package app.ephone.features.telecom.renmelix.state

import android.os.Build
import app.callcontrol.RenmeLixChannel
import app.callcontrol.ChannelDefaults
import channelcompat.ChannelOptions
import channelcompat.ChannelSupport
import kotlinx.coroutines.delay
import reporting.ErrorReporter

class RenmeLixNotificationEffect(
    private val event: RenmeLixStoreEvents,
    private val store: RenmeLixStoreEffects,
) {
    suspend operator fun invoke() {
        event as RenmeLixStoreEvents.RenmeLixReceived

        if (!event.defaultSms) {
            // When not the default SMS app, showing waits one second.
            delay(1000)
        }

        val notifier = store.notifier.value
        val renmeLixMessage = event.renmeLixMessage
        val notificationBuilder = notifier.notificationManager

        try {
            // Notification channels exist only from API 26, so older versions notify without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ChannelSupport.prepare()
                val notificationChannel = RenmeLixChannel.create()
                ChannelDefaults.applyTo(notificationChannel)
                ChannelOptions.applyTo(notificationChannel)
                notificationBuilder.value.createNotificationChannel(notificationChannel)
            }
            // The fixed id makes each new notification replace the previous one.
            notificationBuilder.value.notify(
                456,
                notifier.buildRenmeLixNotification(renmeLixMessage)
            )
        } catch (e: Exception) {
            ErrorReporter.instance().report(e)
        }
    }
}
