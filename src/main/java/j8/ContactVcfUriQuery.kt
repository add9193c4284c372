/*
 * Resolves a contact's vCard URI by reading its lookup key from the platform contacts provider and
 * appending that key to the vCard content URI. A null cursor or no matching row yields
 * Empty.IdleState.
 */
package j8

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

import optional.Empty
import optional.Loaded
import optional.Optional

class ContactVcfUriQuery(
    private val context: Context,
    private val contactId: String,
) {
    operator fun invoke(): Optional<Uri> {
        // Query the lookup key of the contact with the given id
        val cursor = context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.LOOKUP_KEY
            ),
            "${ContactsContract.Contacts._ID} = ?",
            arrayOf(contactId),
            null
        )

        // use closes the cursor on every return inside the block.
        cursor?.use {
            if (it.count == 0) {
                return Empty.IdleState
            }
            // Only the first matching row's lookup key is read.
            it.moveToFirst()
            // Get the lookup key
            val lookupKey: String = it.getString(it.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))

            // Create vCard URI
            val vcardUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey)
            return Loaded(vcardUri)
        }

        return Empty.IdleState
    }
}
