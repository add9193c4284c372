/*
 * Forwards every broadcast it receives to CallStore2 as AppNotificationStateChanged, ignoring the
 * intent's contents so the store can re-check notification settings.
 */
package com.jalvelio.ephone.modules.call.infrastructure.systemServices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2

class NotificationSettingStateChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        CallStore2.instance.dispatch(CallStoreEvents.AppNotificationStateChanged)
    }
}
