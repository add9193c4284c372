/*
 * Maps rows of the email data table into ContactEmailPlatformModel. The numeric type becomes a
 * readable label, or the row's own custom label is used when the type is not one of the four known
 * codes.
 */
package datasources

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import cursors.readBoolean
import cursors.readId
import cursors.readString
import cursors.readType
import app.contacts.model.ContactEmailPlatformModel
import app.sync.PlatformDatasource

class EmailDataSource : PlatformDatasource<ContactEmailPlatformModel> {
    override fun prepareQuery() {}

    override fun mapFromCursor(cursor: Cursor): ContactEmailPlatformModel? {
        val id = cursor.readId()
        // A known type such as 1 gives "HOME". It is split on spaces and underscores and the first
        // letter of each word is uppercased, so it stays "HOME". An unknown type leaves label
        // null, and the LABEL column, or "", is used instead.
        var label = labels[cursor.readType()]
        if (label != null && !label.isBlank()) label = label.split("[\\s_]+".toRegex())
            .joinToString(" ") { it.capitalize() }
        if (label == null) label = cursor.readString(Email.LABEL) ?: ""
        // A row without an address or a contact id is dropped as null and is not reported.
        val address = cursor.readString(Email.ADDRESS) ?: return null
        val contactId = cursor.readString(Email.CONTACT_ID) ?: return null
        val isPrimary = cursor.readBoolean(Email.IS_PRIMARY) ?: false
        val isSuperPrimary = cursor.readBoolean(Email.IS_SUPER_PRIMARY) ?: false
        return ContactEmailPlatformModel(id, label, address, contactId, isPrimary, isSuperPrimary)
    }

    override val contentUri: Uri get() =
            Email.CONTENT_URI

    private val labels = mapOf(
            1 to "HOME",
            4 to "MOBILE",
            2 to "WORK",
            3 to "OTHER"
    )

    // Type codes keyed by their label name
    private val labelTypes by lazy {
        labels.entries.associateBy({ it.value }, { it.key })
    }
}
