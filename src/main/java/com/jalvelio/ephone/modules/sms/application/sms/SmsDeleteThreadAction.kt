package com.jalvelio.ephone.modules.sms.application.sms

/**
 * Asked inside the delete-locked-conversation transaction, after the thread's messages are locked;
 * false rolls the transaction back.
 */
interface SmsDeleteThreadAction : () -> Boolean
