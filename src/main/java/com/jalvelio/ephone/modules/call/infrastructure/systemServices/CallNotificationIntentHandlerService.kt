package com.jalvelio.ephone.modules.call.infrastructure.systemServices

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents

/**
 * Handles the accept and reject buttons of the incoming-call notification
 * (CallNotificationViews): each dispatches its request to the call store, which answers or rejects
 * the ringing call. Any other action is ignored.
 */
class CallNotificationIntentHandlerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_ACCEPT_CALL -> CallStore2.instance.dispatch(CallStoreEvents.Requests.CallAcceptRequested)
            ACTION_REJECT_CALL -> CallStore2.instance.dispatch(CallStoreEvents.Requests.CallRejectRequested)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_ACCEPT_CALL = "ACTION_ACCEPT_CALL"
        const val ACTION_REJECT_CALL = "ACTION_REJECT_CALL"
    }
}
