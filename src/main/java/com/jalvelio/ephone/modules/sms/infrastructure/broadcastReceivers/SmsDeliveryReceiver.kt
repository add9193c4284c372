/*
 * A broadcast receiver whose onReceive ignores every intent it gets; it reads neither the context
 * nor the intent, and either may be null.
 */
package com.jalvelio.ephone.modules.sms.infrastructure.broadcastReceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SmsDeliveryReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Delivery reports are ignored.
    }
}
