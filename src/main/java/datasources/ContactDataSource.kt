package datasources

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
     * Catches Throwable rather than only Exception, so even an Error while reading is reported and
     * gives null for this row.
     */
    override fun mapFromCursor(cursor: Cursor): ContactPlatformModel? = try {
        val id = cursor.readId()
        // Name and lookup key default to "", while the photo URI stays nullable.
        val displayName = cursor.readString(Contacts.DISPLAY_NAME) ?: ""
        val starred = cursor.readBoolean(Contacts.STARRED) ?: false
        val photo = cursor.readString(Contacts.PHOTO_URI)
        val lookupKey = cursor.readString(Contacts.LOOKUP_KEY) ?: ""
        ContactPlatformModel(
            displayName = displayName,
            photoUri = photo,
            lookupKey = lookupKey,
            id = id,
            starred = starred
        )
    } catch (error: Throwable) {
        ErrorReporter.instance().report(error)
        null
    }

    override fun getContentUri(): Uri =
        Contacts.CONTENT_URI
}
