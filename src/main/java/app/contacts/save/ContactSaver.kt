/*
 * Writes a contact form to the device address book through the contacts library, either inserting
 * a new raw contact or overwriting the first raw contact of an existing contact. invoke picks the
 * path by whether the request carries a platform id, and commitWithPhoto falls back to create when
 * that id matches no device contact. Both paths build the same name, phone, email and address data
 * from the request, open the profile image URI on the IO dispatcher, and return the device contact
 * id. The photo is written through separate awaited photo calls, not as part of the insert or
 * update commit.
 */
package app.contacts.save

import android.content.Context
import android.net.Uri
import android.provider.Settings
import app.contact.db.ContactDBModel
import app.contact.model2.ContactError
import app.contacts.ContactAddress
import app.contacts.ContactSaveRequest
import app.contacts.db.ContactAddressDao
import app.contacts.db.ContactBankAccountDao
import app.contacts.db.ContactDao
import app.contacts.db.ContactEmailDao
import app.contacts.db.ContactPhoneDao
import app.contacts.db.ContactWalletAccountDao
import app.contacts.SeparatedFields.fieldAt
import optional.Empty
import optional.Loaded
import result.Result
import optional.toOptional
import contacts.async.commitAsync
import contacts.async.util.removePhotoAsync
import contacts.async.util.setPhotoAsync
import contacts.core.Contacts
import contacts.core.Fields
import contacts.core.entities.Address
import contacts.core.entities.Email
import contacts.core.entities.MutableAddress
import contacts.core.entities.MutableEmail
import contacts.core.entities.MutablePhone
import contacts.core.entities.MutableRawContact
import contacts.core.entities.Phone
import contacts.core.equalTo
import contacts.core.util.contact
import contacts.core.util.setName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class ContactSaver(
    internal val context: Context,
    internal val contactDao: ContactDao,
    internal val contactPhoneDao: ContactPhoneDao,
    internal val contactAddressDao: ContactAddressDao,
    internal val contactEmailDao: ContactEmailDao,
    internal val contactBankAccountDao: ContactBankAccountDao,
    internal val contactWalletAccountDao: ContactWalletAccountDao,
) {
    /**
     * Read once, at construction, from the Context held by the Koin global container rather than
     * the constructor's context. Koin must therefore already be started when a ContactSaver is
     * built.
     */
    internal val androidId: String = Settings.Secure.getString(
        GlobalContext.get().get<Context>().contentResolver,
        Settings.Secure.ANDROID_ID
    )

    /**
     * Saves the submitted form to the device contacts: a contact the device already knows (a
     * platform id on the request) is overwritten, any other is inserted. Answers the device
     * contact's id; the local rows follow from the contacts sync.
     */
    suspend operator fun invoke(request: ContactSaveRequest): Result<ContactError, String> {
        val platformId = request.platformId
        // A null platform id always means insert. A non-null one can still end in an insert when
        // commitWithPhoto finds no matching contact.
        val saved = if (platformId != null) commitWithPhoto(platformId, request) else create(request)
        // The Long contact id becomes its decimal string, for example 42 becomes "42".
        return saved.map { it.toString() }
    }

    /**
     * Inserts a new raw contact into the device contacts and returns the id of the resulting contact.
     */
    suspend fun create(request: ContactSaveRequest): Result<ContactError, Long> {
        // openInputStream does blocking I/O, so it runs on Dispatchers.IO. With no image URL the
        // stream is null and no photo is set. The stream stays open across the insert and is
        // closed by use further down.
        val photoStream = request.profileImage?.url?.value?.let { uri ->
            withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(Uri.parse(uri))
            }
        }

        val rawContact = MutableRawContact()
        // The photo is set on the inserted contact once the insert has committed.

        // Set the name sub-entity from the parts of the full name
        rawContact.setName {
            // Positions 0 through 4 of the name fill prefix, given, middle, family and suffix, in
            // that order.
            prefix = fieldAt(0, request.name)
            givenName = fieldAt(1, request.name)
            middleName = fieldAt(2, request.name)
            familyName = fieldAt(3, request.name)
            suffix = fieldAt(4, request.name)
        }

        // Each phone is stored with the CUSTOM type, so the label carries the app's own type name
        // rather than a built-in phone kind.
        request.phones.map {
            MutablePhone().apply {
                number = it.value
                isPrimary = it.primary
                type = Phone.Type.CUSTOM
                label = it.type.displayLabel
            }
        }.also { rawContact.phones.addAll(it) }

        // Emails follow the same scheme as phones: CUSTOM type plus a label.
        request.emails.map {
            MutableEmail().apply {
                address = it.value
                isPrimary = it.isPrimary
                type = Email.Type.CUSTOM
                label = it.type.getLabel()
            }
        }.also { rawContact.emails.addAll(it) }

        request.addresses.map { it.toNameEntity() }.also { rawContact.addresses.addAll(it) }

        // Suspends until the library has committed the insert. The result is needed to find the
        // contact that the new raw contact ended up in.
        val insertResult = Contacts(context).insert()
            .rawContacts(rawContact)
            .commitAsync()
            .await()

        // Resolves the contact created for this raw contact. It can be null, which leads to the
        // NotFound result below.
        val contact = insertResult.contact(context, rawContact)
        // use closes the stream even when contact is null and no photo is written. Otherwise the
        // photo goes to the first raw contact of a mutable copy, through its own awaited call.
        photoStream?.use { stream -> contact?.mutableCopy()?.rawContacts?.first()?.setPhotoAsync(context, stream)?.await() }
        // A null contact or a null id becomes Empty and so NotFound. Otherwise the id is returned.
        return when (val contactId = contact?.id.toOptional()) {
            is Empty -> Result.Failure(ContactError.NotFound())
            is Loaded -> Result.Success(contactId.value)
        }
    }

    /**
     * Overwrites the device contact [dbId] with the request's name, phones, emails, addresses and photo.
     * Falls back to [create] when no such contact exists.
     */
    suspend fun commitWithPhoto(dbId: Long, request: ContactSaveRequest): Result<ContactError, Long> {
        // Looks up the contact by its id. If none matches, a new contact is inserted and its new
        // id, not dbId, is returned.
        val contact = Contacts(context).query()
            .where(Fields.Contact.Id equalTo dbId)
            .find()
            .firstOrNull()
            ?: return create(request)

        val sourceInputStream = request.profileImage?.url?.value?.let { uri ->
            withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(Uri.parse(uri))
            }
        }

        val updateResult = Contacts(context).update()
            .rawContacts(
                contact.mutableCopy().rawContacts.first().apply {
                    // The current photo is removed on every update, so a request without an image
                    // leaves the contact with no photo. Both photo calls are awaited here, while
                    // the raw contact is being prepared and before the update commit below. use
                    // also accepts the nullable stream and closes it when done.
                    sourceInputStream.use { stream ->
                        removePhotoAsync(context).await()
                        if (stream != null) {
                            setPhotoAsync(context, stream).await()
                        }
                    }

                    // Set the name sub-entity from the parts of the full name
                    setName {
                        prefix = fieldAt(0, request.name)
                        givenName = fieldAt(1, request.name)
                        middleName = fieldAt(2, request.name)
                        familyName = fieldAt(3, request.name)
                        suffix = fieldAt(4, request.name)
                    }

                    // Wipe phones, emails, addresses and replace them with the edited set
                    phones.clear()
                    emails.clear()
                    addresses.clear()

                    // Uses the same mapping as create, so an edited contact ends up with the same
                    // type and label layout as a new one.
                    request.phones.map {
                        MutablePhone().apply {
                            number = it.value
                            isPrimary = it.primary
                            type = Phone.Type.CUSTOM
                            label = it.type.displayLabel
                        }
                    }.also { phones.addAll(it) }

                    request.emails.map {
                        MutableEmail().apply {
                            address = it.value
                            isPrimary = it.isPrimary
                            type = Email.Type.CUSTOM
                            label = it.type.getLabel()
                        }
                    }.also { emails.addAll(it) }

                    // Addresses are replaced using the same conversion as inserts.
                    request.addresses.map { it.toNameEntity() }.also { addresses.addAll(it) }
                }
            )
            .commitAsync()
            .await()

        // dbId is returned only when the commit reports the update written.
        return if (updateResult.isSuccessful) Result.Success(dbId)
        else Result.Failure(ContactError.Unknown("Error updating contact"))
    }

    /**
     * Copies the app address into the library's address entity: neighbourhood goes to neighborhood
     * and state goes to region, and any null part stays null. It is a member extension, so it can
     * only be called within ContactSaver.
     */
    fun ContactAddress.toNameEntity(): MutableAddress {
        return MutableAddress().apply {
            city = address.city?.value
            street = address.street?.value
            neighborhood = address.neighbourhood?.value
            country = address.country?.value
            region = address.state?.value
            // The qualified this points at the ContactAddress, because inside apply a plain
            // isPrimary would refer to the MutableAddress.
            isPrimary = this@toNameEntity.isPrimary
            type = Address.Type.CUSTOM
            label = this@toNameEntity.type.getLabel()
        }
    }

}
