package channelfactory

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The channel the pushes from Firebase are posted on ("com.jalvelio.ephone.notifications.firebase", as
 * FirebaseNotificationManager builds them). Creating it again keeps the user's channel settings.
 */
object ChannelFactory {
    private const val CHANNEL_ID = "com.jalvelio.ephone.notifications.firebase"

    fun create(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH)
}
