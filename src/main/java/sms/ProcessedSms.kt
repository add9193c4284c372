package sms

import app.contact.model.BasicContact
import format.StringFormat
import messages.SmsMessage2

/**
 * contact may be null; type defaults to 5 and is printed by name in toString.
 */
data class ProcessedSms(
        val messageId: Long,
        val message: SmsMessage2,
        val contact: BasicContact?,
        val extractedEntities: Map<String, String> = emptyMap(),
        val type: Int = 5
) {
    // type holds an enum value as an int, so its name is printed instead of the number
    override fun toString(): String =
            "ProcessedSms(messageId=$messageId, message=$message, contact=$contact, extractedEntities=$extractedEntities, type=${StringFormat.nameOf(type)})"
}
