// Stand-in for the contacts library (see Contacts.kt): reads and writes the data rows of one raw contact.
package contacts.core

import android.content.ContentResolver
import android.content.ContentValues
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.Data
import contacts.core.entities.MutableAddress
import contacts.core.entities.MutableEmail
import contacts.core.entities.MutableName
import contacts.core.entities.MutablePhone
import contacts.core.entities.MutableRawContact

internal object RawContactData {
    private val editedKinds = listOf(
        StructuredName.CONTENT_ITEM_TYPE,
        Phone.CONTENT_ITEM_TYPE,
        Email.CONTENT_ITEM_TYPE,
        StructuredPostal.CONTENT_ITEM_TYPE
    )

    /** Inserts the name, phones, emails and addresses of [rawContact] as data rows of raw contact [id]. */
    fun write(resolver: ContentResolver, id: Long, rawContact: MutableRawContact) {
        rawContact.name?.let { name ->
            insert(resolver, id, StructuredName.CONTENT_ITEM_TYPE) {
                put(StructuredName.PREFIX, name.prefix)
                put(StructuredName.GIVEN_NAME, name.givenName)
                put(StructuredName.MIDDLE_NAME, name.middleName)
                put(StructuredName.FAMILY_NAME, name.familyName)
                put(StructuredName.SUFFIX, name.suffix)
            }
        }
        rawContact.phones.forEach { phone ->
            insert(resolver, id, Phone.CONTENT_ITEM_TYPE) {
                put(Phone.NUMBER, phone.number)
                put(Phone.TYPE, phone.type?.value)
                put(Phone.LABEL, phone.label)
                put(Phone.IS_PRIMARY, if (phone.isPrimary) 1 else 0)
            }
        }
        rawContact.emails.forEach { email ->
            insert(resolver, id, Email.CONTENT_ITEM_TYPE) {
                put(Email.ADDRESS, email.address)
                put(Email.TYPE, email.type?.value)
                put(Email.LABEL, email.label)
                put(Email.IS_PRIMARY, if (email.isPrimary) 1 else 0)
            }
        }
        rawContact.addresses.forEach { address ->
            insert(resolver, id, StructuredPostal.CONTENT_ITEM_TYPE) {
                put(StructuredPostal.STREET, address.street)
                put(StructuredPostal.NEIGHBORHOOD, address.neighborhood)
                put(StructuredPostal.CITY, address.city)
                put(StructuredPostal.REGION, address.region)
                put(StructuredPostal.COUNTRY, address.country)
                put(StructuredPostal.TYPE, address.type?.value)
                put(StructuredPostal.LABEL, address.label)
                put(StructuredPostal.IS_PRIMARY, if (address.isPrimary) 1 else 0)
            }
        }
    }

    /** Deletes the name, phone, email and postal address rows of raw contact [id]. */
    fun clear(resolver: ContentResolver, id: Long) {
        resolver.delete(
            Data.CONTENT_URI,
            "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} IN (?, ?, ?, ?)",
            arrayOf(id.toString()) + editedKinds
        )
    }

    fun writePhoto(resolver: ContentResolver, id: Long, photo: ByteArray) {
        removePhoto(resolver, id)
        insert(resolver, id, Photo.CONTENT_ITEM_TYPE) { put(Photo.PHOTO, photo) }
    }

    fun removePhoto(resolver: ContentResolver, id: Long): Int = resolver.delete(
        Data.CONTENT_URI,
        "${Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?",
        arrayOf(id.toString(), Photo.CONTENT_ITEM_TYPE)
    )

    /** Reads raw contact [id] back from its data rows. */
    fun read(resolver: ContentResolver, id: Long): MutableRawContact {
        val rawContact = MutableRawContact().also { it.id = id }
        resolver.query(
            Data.CONTENT_URI,
            null,
            "${Data.RAW_CONTACT_ID} = ?",
            arrayOf(id.toString()),
            null
        )?.use { cursor ->
            fun text(column: String): String? = cursor.getColumnIndex(column).takeIf { it >= 0 }?.let { cursor.getString(it) }
            fun primary(): Boolean = text(Data.IS_PRIMARY) == "1"
            while (cursor.moveToNext()) {
                when (text(Data.MIMETYPE)) {
                    StructuredName.CONTENT_ITEM_TYPE -> rawContact.name = MutableName().apply {
                        prefix = text(StructuredName.PREFIX)
                        givenName = text(StructuredName.GIVEN_NAME)
                        middleName = text(StructuredName.MIDDLE_NAME)
                        familyName = text(StructuredName.FAMILY_NAME)
                        suffix = text(StructuredName.SUFFIX)
                    }
                    Phone.CONTENT_ITEM_TYPE -> rawContact.phones.add(MutablePhone().apply {
                        number = text(Phone.NUMBER)
                        label = text(Phone.LABEL)
                        isPrimary = primary()
                    })
                    Email.CONTENT_ITEM_TYPE -> rawContact.emails.add(MutableEmail().apply {
                        address = text(Email.ADDRESS)
                        label = text(Email.LABEL)
                        isPrimary = primary()
                    })
                    StructuredPostal.CONTENT_ITEM_TYPE -> rawContact.addresses.add(MutableAddress().apply {
                        street = text(StructuredPostal.STREET)
                        neighborhood = text(StructuredPostal.NEIGHBORHOOD)
                        city = text(StructuredPostal.CITY)
                        region = text(StructuredPostal.REGION)
                        country = text(StructuredPostal.COUNTRY)
                        label = text(StructuredPostal.LABEL)
                        isPrimary = primary()
                    })
                }
            }
        }
        return rawContact
    }

    private fun insert(resolver: ContentResolver, id: Long, mimeType: String, fill: ContentValues.() -> Unit) {
        val values = ContentValues().apply {
            put(Data.RAW_CONTACT_ID, id)
            put(Data.MIMETYPE, mimeType)
            fill()
        }
        resolver.insert(Data.CONTENT_URI, values)
    }
}
