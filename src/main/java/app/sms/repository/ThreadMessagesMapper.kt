/*
 * Maps database message rows to SmsMessage2 values by passing each row and the phone-keyed contact
 * map to SmsMessageRepositoryImpl.toMessage. Rows it maps to null are dropped.
 */
package app.sms.repository

import app.contact.db.ContactPhoneWithContactDBModel
import app.message.state.SmsMessage2
import app.sms.model.MessageDbModel

class ThreadMessagesMapper(
    private val repository: SmsMessageRepositoryImpl,
) {
    fun invoke(
        messages: List<MessageDbModel>,
        contacts: Map<String, ContactPhoneWithContactDBModel>,
    ): List<SmsMessage2> = messages.mapNotNull { repository.toMessage(it, contacts) }
}
