/*
 * Maps an SmsMessage to its body text; IncomingSmsReceiver uses its shared instance to join
 * multipart messages.
 */
package com.jalvelio.ephone.modules.sms.infrastructure.broadcastReceivers;

import android.telephony.SmsMessage;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MessageBodyExtractor extends Lambda implements Function1
{
    /**
     * A single shared instance, since the mapping keeps no state.
     */
    public static final MessageBodyExtractor instance = new MessageBodyExtractor();

    public MessageBodyExtractor()
    {
        super(1);
    }

    @Override
    public Object invoke(Object value)
    {
        SmsMessage it = (SmsMessage) value;
        Intrinsics.checkNotNullParameter(it, "it");
        String messageBody = it.getMessageBody();
        // A null body throws here instead of reaching the joined text.
        Intrinsics.checkNotNullExpressionValue(messageBody, "it.messageBody");
        return messageBody;
    }
}
