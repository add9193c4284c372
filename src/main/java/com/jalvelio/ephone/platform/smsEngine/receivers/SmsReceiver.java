/*
 * Accepts SMS broadcasts and ignores each one, doing no work in onReceive.
 */
package com.jalvelio.ephone.platform.smsEngine.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SmsReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
    }
}
