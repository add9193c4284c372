/*
 * Any missing piece stops the work silently: no extras, no "pdus" array, no message that can be
 * parsed, an empty joined body or no sender address.
 */
package com.jalvelio.ephone.modules.sms.infrastructure.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import cl.SmsPayload;

import cr.CollectionUtils;

import g0.NullChecks;

import java.util.ArrayList;
import java.util.List;

import xk.SmsEvent;
import xk.SmsEventBus;

/*
 * Reads the PDUs of an incoming SMS, joins the message bodies and publishes
 * them together with the sender address and timestamp on the SmsEventBus.
 */
public final class IncomingSmsReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        NullChecks.checkParameterNotNull(context, "context");

        Bundle extras = intent == null ? null : intent.getExtras();

        if (extras == null)
        {
            return;
        }

        Object pdus = extras.get("pdus");
        // A "pdus" value that is not an Object[] ends the call; entries that are not byte[] are
        // skipped one by one below.
        final Object[] pduArray = pdus instanceof Object[] ? (Object[]) pdus : null;

        if (pduArray == null)
        {
            return;
        }

        String format = extras.getString("format");
        final List<SmsMessage> messages = new ArrayList<SmsMessage>();

        for (Object pdu : pduArray)
        {
            final byte[] bytes = pdu instanceof byte[] ? (byte[]) pdu : null;

            SmsMessage message = null;

            if (bytes != null)
            {
                int i = Build.VERSION.SDK_INT;

                // From API 23 a message is decoded only when a format string is present, using the
                // two-argument createFromPdu; older versions use the one-argument form and ignore
                // the format.
                if (i < 23 || format != null)
                {
                    message = i >= 23 ? SmsMessage.createFromPdu(bytes, format) : SmsMessage.createFromPdu(bytes);
                }
            }

            if (message != null)
            {
                messages.add(message);
            }
        }

        // An empty list means no PDU could be decoded, so nothing is published.
        final List<SmsMessage> nonEmpty = messages.isEmpty() ? null : messages;
        if (nonEmpty == null)
        {
            return;
        }

        // The sender address and timestamp come from the first decoded part only.
        SmsMessage first = (SmsMessage) CollectionUtils.first(nonEmpty);
        // Joins the part bodies with an empty separator in PDU order, so parts "Your co" and "de
        // 42" become "Your code 42".
        String combined = CollectionUtils.joinToString(nonEmpty, "", null, null, 0, null, MessageBodyExtractor.instance, 30);

        String finalBody = combined.length() > 0 ? combined : null;

        if (finalBody == null)
        {
            return;
        }

        String from = first.getOriginatingAddress();

        if (from == null)
        {
            return;
        }

        long timestamp = first.getTimestampMillis();

        // The last argument is passed as null.
        SmsPayload payload = new SmsPayload(finalBody, from, timestamp, null);
        SmsEventBus.INSTANCE.publish(new SmsEvent.SmsArrived(payload));
    }
}
