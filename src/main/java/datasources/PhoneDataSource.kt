/*
 * Maps rows of the phone data table into ContactPhonePlatformModel. Type codes 1 to 20 map to
 * label names that are reformatted into words, and any other code falls back to the row's own
 * label text. A missing id or contact id is reported through ErrorReporter with the cursor's
 * column names, and the row is then skipped.
 */
package datasources

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.ephone.contacts.core.domain.models.ColumnNotFound
import cursors.readBoolean
import cursors.readLongOrNull
import cursors.readString
import cursors.readType
import app.contacts.model.ContactPhonePlatformModel
import app.sync.PlatformDatasource
import reporting.ErrorReporter

class PhoneDataSource : PlatformDatasource<ContactPhonePlatformModel> {
    override fun prepareQuery() =
            Unit

    override fun mapFromCursor(cursor: Cursor): ContactPhonePlatformModel? {
        // A null id reports ColumnNotFound, listing every column the cursor has, and the row then
        // maps to null.
        val id = cursor.readLongOrNull(Phone._ID) ?: return null.also {
            ErrorReporter.instance().report(ColumnNotFound(Phone._ID, cursor.columnNames.toList()))
        }
        var label = labels[cursor.readType()]
        // capitalize only uppercases the first character, so "FAX_WORK" becomes "FAX WORK" and
        // "TTY_TDD" becomes "TTY TDD".
        if (label != null && !label.isBlank()) label = label.split("[\\s_]+".toRegex())
            .joinToString(" ") { it.capitalize() }
        if (label == null) label = cursor.readString(Phone.LABEL) ?: ""
        // A missing number drops the row without reporting it, unlike a missing id or contact id.
        val number = cursor.readString(Phone.NUMBER) ?: return null
        val contactId = cursor.readString(Phone.CONTACT_ID) ?: return null.also {
            ErrorReporter.instance().report(ColumnNotFound(Phone.CONTACT_ID, cursor.columnNames.toList()))
        }
        // A missing primary or super-primary flag defaults to false.
        val isPrimary = cursor.readBoolean(Phone.IS_PRIMARY) ?: false
        val isSuperPrimary = cursor.readBoolean(Phone.IS_SUPER_PRIMARY) ?: false
        return ContactPhonePlatformModel(id, label, number, contactId, isPrimary, isSuperPrimary)
    }

    override val contentUri: Uri get() =
            Phone.CONTENT_URI

    private val labels = mapOf(
            1 to "HOME",
            2 to "MOBILE",
            3 to "WORK",
            4 to "FAX_WORK",
            5 to "FAX_HOME",
            6 to "PAGER",
            7 to "OTHER",
            8 to "CALLBACK",
            9 to "CAR",
            10 to "COMPANY_MAIN",
            11 to "ISDN",
            12 to "MAIN",
            13 to "OTHER_FAX",
            14 to "RADIO",
            15 to "TELEX",
            16 to "TTY_TDD",
            17 to "WORK_MOBILE",
            18 to "WORK_PAGER",
            19 to "ASSISTANT",
            20 to "MMS"
    )

    // Type codes keyed by their label name
    private val labelTypes by lazy {
        labels.entries.associateBy({ it.value }, { it.key })
    }
}
