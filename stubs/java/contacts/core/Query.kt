// Stand-in for the contacts library's query (see Contacts.kt).
package contacts.core

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import contacts.core.entities.Contact

/** Finds contacts matching the where clause, each with its raw contacts read back from their data rows. */
class Query(private val context: Context) {
    private var where: Where? = null

    fun where(where: Where): Query = apply { this.where = where }

    fun find(): List<Contact> {
        val resolver = context.contentResolver
        val contactIds = mutableListOf<Long>()
        resolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID),
            where?.selection,
            where?.args,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) contactIds.add(cursor.getLong(0))
        }
        return contactIds.map { Contact(it, rawContactIds(resolver, it).map { id -> RawContactData.read(resolver, id) }) }
    }

    private fun rawContactIds(resolver: ContentResolver, contactId: Long): List<Long> {
        val ids = mutableListOf<Long>()
        resolver.query(
            RawContacts.CONTENT_URI,
            arrayOf(RawContacts._ID),
            "${RawContacts.CONTACT_ID} = ?",
            arrayOf(contactId.toString()),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) ids.add(cursor.getLong(0))
        }
        return ids
    }
}
