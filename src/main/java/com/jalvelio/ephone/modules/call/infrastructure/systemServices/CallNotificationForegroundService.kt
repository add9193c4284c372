package com.jalvelio.ephone.modules.call.infrastructure.systemServices

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.call.state.CallStatus
import app.callcontrol.CallNotificationViews
import com.jalvelio.ephone.R
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import com.jalvelio.ephone.modules.call.presentation.CallActivity

/**
 * Keeps the app in the foreground while a call is up, with one notification for the primary call:
 * accept and reject buttons while it rings, otherwise the ongoing call, opening the call screen.
 * CallNotificationUpdater starts and stops it through showNotification and cancelNotification.
 */
class CallNotificationForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Nothing to show once the store has left the call: the service ends itself.
        val state = CallStore2.instance.currentState as? CallStoreState.InCall
        if (state == null) {
            // A service started with startForegroundService must still enter the foreground once.
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
            )
            startForeground(
                NOTIFICATION_ID,
                NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.call_icon).build(),
            )
            stopSelf()
            return START_NOT_STICKY
        }
        startForeground(NOTIFICATION_ID, buildNotification(this, state))
        return START_NOT_STICKY
    }

    companion object {
        private const val NOTIFICATION_ID = 4712
        private const val CHANNEL_ID = "calls"

        /**
         * Shows or refreshes the call notification; each call rebuilds it from the call store.
         */
        fun Context.showNotification() {
            startForegroundService(Intent(this, CallNotificationForegroundService::class.java))
        }

        fun Context.cancelNotification() {
            stopService(Intent(this, CallNotificationForegroundService::class.java))
        }

        private fun buildNotification(context: Context, state: CallStoreState.InCall): Notification {
            val manager = context.getSystemService(NotificationManager::class.java)!!
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
            )
            val callScreen = PendingIntent.getActivity(
                context,
                0,
                Intent(context, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE,
            )
            val title = state.primaryCall.profile.getDisplayName()
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.call_icon)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentIntent(callScreen)
            // A ringing call gets the accept/reject view and opens the call screen over the lock
            // screen; any other state shows the caller and "Ongoing call".
            if (state.primaryCall.status is CallStatus.RingingStatus) {
                builder
                    .setCustomContentView(CallNotificationViews.buildIncomingCallView(title))
                    .setFullScreenIntent(callScreen, true)
            } else {
                builder
                    .setContentTitle(title)
                    .setContentText("Ongoing call")
            }
            return builder.build()
        }
    }
}
