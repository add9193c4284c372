/*
 * Contract for creating a NotificationChannel and for building an Android Notification from an
 * OtpMessage.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import app.ephone.otp.OtpMessage

interface NotificationProvider {
    fun createChannel(): NotificationChannel
    fun buildNotification(otpMessage: OtpMessage): Notification
}
