package app.translation

import optional.Optional
import result.Result
import app.source.ContactSource
import java.util.ArrayList

/**
 * Outcomes come back as Result values, and findContact wraps its answer in Optional instead of
 * null.
 */
interface ContactRepository {
    fun getSource(): ContactSource
    fun wrapSuccess(contactList: List<*>): Result.Success<*>
    fun findContact(query: String): Optional<*>
    suspend fun loadContact(contactId: String): Result<out SmsSendKind, Unit>
    suspend fun saveContact(name: String, email: String): Result<out Exception, Unit>
    suspend fun saveContacts(contacts: ArrayList<*>): Any
}
