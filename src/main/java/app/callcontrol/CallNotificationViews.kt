/*
 * Builds the incoming-call RemoteViews for a notification: it fills the title and a fixed
 * subtitle, and wires the accept and decline buttons to pending intents that start
 * CallNotificationIntentHandlerService. The two intents target the same service and differ only by
 * their action string, which the service reads to decide what to do.
 */
package app.callcontrol

import android.content.Intent
import android.widget.RemoteViews
import app.koin.KoinAccess
import app.notify.NotificationIntents
import app.startup.AppStoreContext
import com.jalvelio.ephone.R
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.CallNotificationIntentHandlerService

object CallNotificationViews : KoinAccess {

    fun buildIncomingCallView(title: String): RemoteViews {
        // The layout is resolved against the hard-coded package name given here.
        val view = RemoteViews("com.jalvelio.ephone", R.layout.incoming_call_notification_view).apply {

            setTextViewText(R.id.incoming_title, title)
            setTextViewText(R.id.incoming_subtitle, "Incoming Call")

            val acceptIntent = Intent(AppStoreContext.context, CallNotificationIntentHandlerService::class.java).apply {
                action = "ACTION_ACCEPT_CALL"
            }
            // NotificationIntents.createServiceIntent wraps the intent into the pending intent the
            // button fires.
            val acceptServicePendingIntent = NotificationIntents.createServiceIntent(acceptIntent)
            setOnClickPendingIntent(R.id.incoming_accept, acceptServicePendingIntent)

            val rejectIntent = Intent(AppStoreContext.context, CallNotificationIntentHandlerService::class.java).apply {
                action = "ACTION_REJECT_CALL"
            }
            val rejectServicePendingIntent = NotificationIntents.createServiceIntent(rejectIntent)
            setOnClickPendingIntent(R.id.incoming_decline, rejectServicePendingIntent)
        }
        return view
    }

}
