package com.jalvelio.ephone.modules.sms.application.sms

/**
 * Asked inside the delete-locked-conversation transaction, after the thread's messages are locked;
 * false rolls the transaction back.
 */
interface SmsDeleteThreadAction : () -> Boolean

/** Wraps a lambda as the action (the interface extends a function type, so no SAM conversion). */
fun SmsDeleteThreadAction(block: () -> Boolean): SmsDeleteThreadAction =
    object : SmsDeleteThreadAction {
        override fun invoke(): Boolean = block()
    }
