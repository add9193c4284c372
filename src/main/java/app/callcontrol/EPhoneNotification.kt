/*
 * Pairs a notification with its optional channel.
 */
package app.callcontrol

import android.app.Notification
import android.app.NotificationChannel

data class EPhoneNotification constructor(val channel: NotificationChannel?, val notification: Notification)
