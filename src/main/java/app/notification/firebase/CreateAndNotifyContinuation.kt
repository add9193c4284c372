package app.notification.firebase

import com.jalvelio.ephone.external.firebase.RemoteNotificationData

/**
 * Builds a local notification for a push payload and shows it via [NotificationManager.notify].
 */
class CreateAndNotifyContinuation(
    private val remoteMessage: RemoteNotificationData
) {

    /** Builds the notification and displays it with notification id 0. */
    suspend fun createAndNotify() {
        val manager = FirebaseNotificationManager.notificationManager
        val notification = FirebaseNotificationManager.createNotification(remoteMessage)
        // Fixed id 0 means each new push replaces the one still shown instead of appearing beside
        // it.
        manager.notify(0, notification)
    }
}
