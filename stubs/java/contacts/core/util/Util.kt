// Stand-in for the contacts library's util extensions (see contacts/core/Contacts.kt).
package contacts.core.util

import android.content.Context
import contacts.core.Contacts
import contacts.core.Fields
import contacts.core.Insert
import contacts.core.entities.Contact
import contacts.core.entities.MutableName
import contacts.core.entities.MutableRawContact
import contacts.core.equalTo
import android.content.ContentUris
import android.provider.ContactsContract.RawContacts

/** Sets the raw contact's name, starting from the name it has (or a blank one). */
fun MutableRawContact.setName(configureName: MutableName.() -> Unit) {
    name = (name ?: MutableName()).apply(configureName)
}

/** The contact that the insert put [rawContact] in, read back from the device; null if it is not there. */
fun Insert.Result.contact(context: Context, rawContact: MutableRawContact): Contact? {
    val rawContactId = rawContactIds[rawContact] ?: return null
    val contactId = context.contentResolver.query(
        ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawContactId),
        arrayOf(RawContacts.CONTACT_ID),
        null,
        null,
        null
    )?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null } ?: return null
    return Contacts(context).query().where(Fields.Contact.Id equalTo contactId).find().firstOrNull()
}
