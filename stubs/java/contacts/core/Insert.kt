// Stand-in for the contacts library's insert (see Contacts.kt).
package contacts.core

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract.RawContacts
import contacts.core.entities.MutableRawContact

/** Inserts raw contacts (local, no account) with their data rows. */
class Insert(private val context: Context) {
    private val rawContacts = mutableListOf<MutableRawContact>()

    fun rawContacts(vararg rawContacts: MutableRawContact): Insert = apply { this.rawContacts.addAll(rawContacts) }

    fun commit(): Result {
        val resolver = context.contentResolver
        val ids = rawContacts.associateWith { rawContact ->
            val values = ContentValues().apply {
                putNull(RawContacts.ACCOUNT_TYPE)
                putNull(RawContacts.ACCOUNT_NAME)
            }
            resolver.insert(RawContacts.CONTENT_URI, values)?.let { uri ->
                val id = ContentUris.parseId(uri)
                rawContact.id = id
                RawContactData.write(resolver, id, rawContact)
                rawContact.pendingPhoto?.let { RawContactData.writePhoto(resolver, id, it) }
                rawContact.pendingPhoto = null
                id
            }
        }
        return Result(ids)
    }

    /** The id of each inserted raw contact; null where the provider refused it. */
    class Result(val rawContactIds: Map<MutableRawContact, Long?>) {
        val isSuccessful: Boolean get() = rawContactIds.values.all { it != null }
    }
}
