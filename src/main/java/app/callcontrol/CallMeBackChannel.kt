package app.callcontrol

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The channel the received call-me-back notifications are posted on
 * ("com.jalvelio.ephone.notifications.call_me_back", as CallMeBackNotificationBuilder builds them).
 * Creating it again keeps the user's channel settings.
 */
object CallMeBackChannel {
    private const val CHANNEL_ID = "com.jalvelio.ephone.notifications.call_me_back"

    fun create(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Call me back", NotificationManager.IMPORTANCE_HIGH)
}

/**
 * What every call notification channel shows: a badge on the launcher icon.
 */
object ChannelDefaults {
    fun applyTo(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }
}
