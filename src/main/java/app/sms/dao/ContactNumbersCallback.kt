package app.sms.dao

import app.sms.model.MessageDbModel

/**
 * Marks one chunk of removed messages as deleted, by id.
 */
class ContactNumbersCallback(private val dao: SmsMessageDao) : (List<MessageDbModel>) -> Unit {
    override fun invoke(messages: List<MessageDbModel>) { dao.markDeleted(messages.map { it.id }) }
}
