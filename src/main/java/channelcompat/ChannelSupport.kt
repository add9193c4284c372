package channelcompat

import android.app.NotificationChannel
import android.app.Notification

/**
 * Lock-screen options of a channel: like the notifications posted on it
 * (NotificationCompat.VISIBILITY_PRIVATE), only basic information shows on a secure lock screen.
 */
object ChannelOptions {
    fun applyTo(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    }
}

/**
 * Called before a channel is built. Channels need nothing set up beforehand on the API levels
 * that have them (CallMeBackNotificationEffect calls it only from API 26), so it does nothing: the
 * call stands where R8 left its API-outline stub before the outlined NotificationChannel code, as
 * `b_2.d()` did in the quick-actions notification and `ChannelPreparer.prepare()` does in
 * MyFirebaseMessagingService.
 */
object ChannelSupport {
    fun prepare() = Unit
}
