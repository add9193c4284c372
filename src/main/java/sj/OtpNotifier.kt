/*
 * Shows and clears the OTP notification through the system NotificationManager, and returns each
 * outcome as a Result instead of throwing. createResultCallback registers the channel on Android
 * 8.0 and later, then posts the notification built by NotificationProvider. resultCallback cancels
 * it. Both use the same notification id, so each post replaces the previous OTP notification and
 * one cancel removes it.
 */
package sj

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import result.Result
import app.ephone.otp.OtpMessage
import app.notification.NotificationProvider
import app.notification.ResultCallbackProvider

class OtpNotifier(
    private val context: Context,
    private val notificationProvider: NotificationProvider
) : ResultCallbackProvider {

    /**
     * This is a getter, so every read cancels again; nothing is stored.
     */
    override val resultCallback: Result<Exception, Unit>
        get() = try {
            notificationManager.cancel(152)
            Result.Success(Unit)
        } catch (x: Exception) {
            Result.Failure(x)
        }

    override fun createResultCallback(otp: OtpMessage): Result<Exception, Unit> {
        return try {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = notificationProvider.createChannel()
                notificationManager.createNotificationChannel(channel)
            }

            // Notify the user.
            val notification = notificationProvider.buildNotification(otp)
            notificationManager.notify(152, notification)

            Result.Success(Unit)
        } catch (x: Exception) {
            Result.Failure(x)
        }
    }

    /**
     * Looked up on first use, so the Context is not queried at construction.
     */
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

}
