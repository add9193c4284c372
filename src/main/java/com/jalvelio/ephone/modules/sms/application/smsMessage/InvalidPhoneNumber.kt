/*
 * An exception that carries the rejected text both as its field and as its message.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

data class InvalidPhoneNumber(val phoneNumber: String) :
    Exception(phoneNumber)
