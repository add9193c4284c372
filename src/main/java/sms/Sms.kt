/*
 * Immutable SMS record; its empty companion lets extensions add factory functions on Sms.
 */
package sms

import android.telephony.SmsMessage

data class Sms(val address: String, val body: String, val date: Long, val messageClass: SmsMessage.MessageClass) {
    companion object
}
