/*
 * Builds an Android notification from push data; it does not post it, and callers pass the result
 * to notificationManager. The optional image is loaded by suspending, so the builder is only
 * configured after that load. The builder then gets the fixed channel, the title and text, the
 * image if one loaded, a tap target, and one button per action.
 */
package app.notification.firebase

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat

import app.startup.AppStoreContext

import com.jalvelio.ephone.R
import com.jalvelio.ephone.external.firebase.RemoteNotificationData
import com.jalvelio.ephone.modules._main.presentation.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import image.RemoteImageLoader

/**
 * Erstellt [Notification]-Objekte für Firebase-Pushes.
 */
object FirebaseNotificationManager {

    /**
     * Resolved once, on first access, so AppStoreContext.context must already be set by then.
     */
    val notificationManager: NotificationManager by lazy {
        AppStoreContext.context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    /**
     * Erstellt die [Notification] über [NotificationCompat.Builder].
     */
    suspend fun createNotification(
        remoteNotificationData: RemoteNotificationData
    ): Notification {
        // Bild nur laden, wenn eine URL mitgeliefert wurde.
        val bitmap = remoteNotificationData.imageURL?.let {
            // Suspends while the image downloads. With no imageURL the bitmap stays null and the
            // picture settings below are skipped.
            RemoteImageLoader.loadBitmap(it)
        }

        val notificationBuilder =
            NotificationCompat.Builder(AppStoreContext.context, "com.jalvelio.ephone.notifications.firebase")
                .apply {

                    // From Android 8 the channel's own importance governs, and the channel must
                    // already exist. The priority only affects older versions.
                    setCategory(Notification.CATEGORY_RECOMMENDATION)
                    setChannelId("com.jalvelio.ephone.notifications.firebase")
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    setAutoCancel(true)
                    // Auto-cancel removes the notification when it is tapped. Alert-once keeps
                    // sound and vibration from repeating when a notification with the same id is
                    // posted again.
                    setOnlyAlertOnce(true)

                    setContentTitle(remoteNotificationData.title)
                    setContentText(remoteNotificationData.content)
                    setSmallIcon(R.drawable.logo)
                    // The one bitmap serves as both the collapsed large icon and the expanded big
                    // picture.
                    if (bitmap != null) {
                        setLargeIcon(bitmap)
                        setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                        )
                    }

                    val clickURL = remoteNotificationData.clickURL
                    // A clickURL opens in whatever app handles that URI via ACTION_VIEW. Without
                    // one, a tap opens MainActivity.
                    val contentIntent = if (clickURL != null) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(clickURL))
                        PendingIntent.getActivity(
                            AppStoreContext.context,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        val intent = Intent(AppStoreContext.context, MainActivity::class.java)
                        // NEW_TASK is set because the activity is started through a PendingIntent
                        // from outside any existing task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        PendingIntent.getActivity(
                            AppStoreContext.context,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    setContentIntent(contentIntent)

                    // All PendingIntents here use request code 0 and differ only by their Intent's
                    // data or component. Two actions with the same URL therefore resolve to the
                    // same PendingIntent.
                    remoteNotificationData.actions.forEach {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.url))
                        val pi = PendingIntent.getActivity(
                            AppStoreContext.context,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                        // Icon 0 means the button carries no icon, only its label.
                        this.addAction(
                            NotificationCompat.Action.Builder(0, it.label, pi).build()
                        )
                    }
                }
        return notificationBuilder.build()
    }

}
