/*
 * Reads device contacts from the Contacts table and changes them through the app's
 * ContentResolver. As a PlatformDatasource it names its table through contentUri, needs no query
 * setup in prepareQuery, and turns one cursor row into a ContactPlatformModel in mapFromCursor.
 * deleteContacts and markContactsFavorites each match rows by Contacts._ID, using one bound
 * placeholder per id.
 */
package datasources

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.Contacts
import cursors.readBoolean
import cursors.readId
import cursors.readString
import app.contacts.model.ContactPlatformModel
import app.sync.PlatformDatasource
import reporting.ErrorReporter

class ContactDataSource(
    private val context: Context
) : PlatformDatasource<ContactPlatformModel> {

    override fun prepareQuery() {}

    /**
     * Any error while reading the row is reported and the row maps to null. A missing name or
     * lookup key becomes an empty string, and a missing starred flag becomes false. The photo URI
     * stays nullable.
     */
    override fun mapFromCursor(cursor: Cursor): ContactPlatformModel? = try {
        val id = cursor.readId()
        val displayName = cursor.readString(Contacts.DISPLAY_NAME) ?: ""
        val starred = cursor.readBoolean(Contacts.STARRED) ?: false
        val photo = cursor.readString(Contacts.PHOTO_URI)
        val lookupKey = cursor.readString(Contacts.LOOKUP_KEY) ?: ""
        ContactPlatformModel(
            name = displayName,
            photoURI = photo,
            lookup = lookupKey,
            id = id,
            isStarred = starred
        )
    } catch (error: Throwable) {
        ErrorReporter.instance().report(error)
        null
    }

    override val contentUri: Uri get() =
        Contacts.CONTENT_URI

    /**
     * Removes the device contacts with these ids (with their raw contacts and data). An empty array
     * deletes nothing.
     */
    fun deleteContacts(platformIds: LongArray) {
        // An empty array returns here, so no provider call is made at all.
        if (platformIds.isEmpty()) return
        // For ids [5, 9] the selection is "_id IN (?,?)" with arguments ["5","9"], so the ids are
        // bound as arguments rather than spliced into the SQL.
        context.contentResolver.delete(
            Contacts.CONTENT_URI,
            "${Contacts._ID} IN (${platformIds.joinToString(",") { "?" }})",
            platformIds.map { it.toString() }.toTypedArray()
        )
    }

    /**
     * Sets the device's starred flag of these contacts.
     */
    fun markContactsFavorites(platformIds: LongArray, markFavorite: Boolean) {
        if (platformIds.isEmpty()) return
        // The starred column is written as 1 or 0, and rows are selected the same way as in
        // deleteContacts.
        context.contentResolver.update(
            Contacts.CONTENT_URI,
            ContentValues().apply { put(Contacts.STARRED, if (markFavorite) 1 else 0) },
            "${Contacts._ID} IN (${platformIds.joinToString(",") { "?" }})",
            platformIds.map { it.toString() }.toTypedArray()
        )
    }
}
