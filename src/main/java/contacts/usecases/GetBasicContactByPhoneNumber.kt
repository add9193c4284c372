/*
 * Looks up a stored contact phone whose number matches a given number and turns it into a basic
 * contact; execute falls through to a search over all active contact phones, which are loaded on
 * the IO dispatcher and compared on the Default dispatcher.
 */
package contacts.usecases

import app.contact.model.BasicContact
import app.contacts.db.ContactPhoneDao
import app.data.PhoneNormalizer
import optional.Empty
import optional.Optional
import optional.toOptional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object GetBasicContactByPhoneNumber: KoinComponent {
    private val service: ContactPhoneDao = get()

    /**
     * Finds a basic contact by phone number.
     */
    suspend fun execute(phoneNumber: String): Optional<BasicContact> {
        withContext<Optional<BasicContact>>(Dispatchers.IO) {
            Empty
        }.let {
            if (!it.isEmpty()) {
                return it
            }
        }
        return fromAllFind(phoneNumber)
    }

    private suspend fun fromAllFind(phoneNumber: String): Optional<BasicContact> {
        val normalizedContactPhoneNumber = PhoneNormalizer.normalizeNumber(phoneNumber)
        val contactPhones = withContext(Dispatchers.IO) {
            service.getActivePhoneContacts()
        }
        return withContext(Dispatchers.Default) {
            // The first match wins, and no match gives an empty result.
            contactPhones.firstOrNull {
                val dbPN = it.phone.number
                // A stored phone matches when it equals the normalized input, when both are equal
                // after normalizing, or when both fit PHONE_PATTERN with the same last eight
                // digits; for example, 0912345678 and 912345678 both give 12345678.
                dbPN == normalizedContactPhoneNumber
                        || PhoneNormalizer.normalizeNumber(dbPN) == PhoneNormalizer.normalizeNumber(normalizedContactPhoneNumber)
                        || run {
                    val dbPNMatch = PhoneNumberPatterns.PHONE_PATTERN.find(PhoneNormalizer.normalizeNumber(dbPN))
                        ?: return@run false
                    val incomingPNMatch = PhoneNumberPatterns.PHONE_PATTERN.find(PhoneNormalizer.normalizeNumber(normalizedContactPhoneNumber))
                        ?: return@run false
                    dbPNMatch.groupValues[2] == incomingPNMatch.groupValues[2]
                }
            }.toOptional().map {
                // The returned number is the caller's original string, and name and photo are null
                // when the phone has no contact.
                val contact = it.contact
                BasicContact(
                    number = phoneNumber,
                    contactName = contact?.name,
                    profileImageURL = contact?.photoURI,
                    contactId = it.phone.contactId,
                )
            }
        }
    }
}
