/*
 * An exception that holds the rejected phone number and uses it as its message.
 */
package com.jalvelio.ephone.modules.sms.presentation.composables.smsMessage

data class InvalidPhoneNumber(
    val phoneNumber: String,
) : Exception(phoneNumber)
