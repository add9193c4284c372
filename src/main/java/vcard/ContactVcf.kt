package vcard

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import optional.Empty
import optional.Optional
import optional.toOptional

/**
 * The vCard of one device contact, as the contacts provider serves it: the contact's lookup key
 * appended to Contacts.CONTENT_VCARD_URI. Empty when no device contact has this id (or the id is
 * not a number).
 */
fun getContactVcfUri(context: Context, contactId: String): Optional<Uri> {
    val id = contactId.toLongOrNull() ?: return Empty
    val lookupKey = context.contentResolver.query(
        ContactsContract.Contacts.CONTENT_URI,
        arrayOf(ContactsContract.Contacts.LOOKUP_KEY),
        ContactsContract.Contacts._ID + " = ?",
        arrayOf(id.toString()),
        null
    )?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    } ?: return Empty
    return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey).toOptional()
}
