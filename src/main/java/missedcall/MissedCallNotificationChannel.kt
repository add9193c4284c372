package missedcall

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The channel the missed-call notifications are posted on ("com.ephone.missed_call", as
 * MissedCallNotification builds them). Creating it again keeps the user's channel settings.
 */
object MissedCallNotificationChannel {
    private const val CHANNEL_ID = "com.ephone.missed_call"

    fun create(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Missed calls", NotificationManager.IMPORTANCE_HIGH).apply {
            setShowBadge(true)
        }
}
