package com.jalvelio.ephone.modules.sms.infrastructure.broadcastReceivers;

import android.telephony.SmsMessage;

import g0.NullChecks;

import nr.OneArgFunction;

import or.FunctionBase;

/**
 * Maps each SmsMessage part to its body text for the join in IncomingSmsReceiver. Each body goes
 * through the not-null check before it is returned.
 */
public final class MessageBodyExtractor extends FunctionBase implements OneArgFunction
{
    public static final MessageBodyExtractor instance = new MessageBodyExtractor();

    public MessageBodyExtractor()
    {
        super(1);
    }

    @Override
    public Object invoke(Object value)
    {
        SmsMessage it = (SmsMessage) value;
        NullChecks.checkParameterNotNull(it, "it");
        String messageBody = it.getMessageBody();
        NullChecks.checkValueNotNull(messageBody, "it.messageBody");
        return messageBody;
    }
}
