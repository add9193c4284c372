// Stand-in for the contacts library's update (see Contacts.kt).
package contacts.core

import android.content.Context
import contacts.core.entities.MutableRawContact

/** Rewrites the name, phone, email and postal address rows of raw contacts that the device already has. */
class Update(private val context: Context) {
    private val rawContacts = mutableListOf<MutableRawContact>()

    fun rawContacts(vararg rawContacts: MutableRawContact): Update = apply { this.rawContacts.addAll(rawContacts) }

    fun commit(): Result {
        val resolver = context.contentResolver
        val updated = rawContacts.associateWith { rawContact ->
            val id = rawContact.id ?: return@associateWith false
            RawContactData.clear(resolver, id)
            RawContactData.write(resolver, id, rawContact)
            true
        }
        return Result(updated)
    }

    class Result(val updated: Map<MutableRawContact, Boolean>) {
        val isSuccessful: Boolean get() = updated.values.all { it }
    }
}
