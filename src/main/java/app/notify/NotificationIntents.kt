/*
 * Wraps an intent in a PendingIntent that starts a service from the app-wide context.
 */
package app.notify

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.startup.AppStoreContext

object NotificationIntents {
    fun createServiceIntent(intent: Intent): PendingIntent {
        // The request code is the current time in milliseconds truncated to Int, so calls at
        // different instants get different codes; the flag is passed only on API 23 and up.
        return PendingIntent.getService(AppStoreContext.context, System.currentTimeMillis().toInt(), intent,
            if (Build.VERSION.SDK_INT >= 23) 67108864 else 0)
    }
}
