/*
 * Maps rows of the structured postal address table into ContactAddressPlatformModel and keeps
 * every address part nullable. Labels follow the same scheme as the phone and email sources, with
 * three known types. Any exception while reading a row is reported, and that row maps to null.
 */
package datasources

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import cursors.readId
import cursors.readString
import cursors.readType
import app.contacts.model.ContactAddressPlatformModel
import app.sync.PlatformDatasource
import reporting.ErrorReporter

class PostalAddressDataSource : PlatformDatasource<ContactAddressPlatformModel> {
    override fun prepareQuery() =
            Unit

    override fun mapFromCursor(cursor: Cursor): ContactAddressPlatformModel? = try {
        val id = cursor.readId()
        // Type 2 gives "WORK". A type outside 1 to 3 uses the LABEL column instead, or "" when
        // that column is null.
        var label = labels[cursor.readType()]
        if (label != null && !label.isBlank()) label =
                label.split("[\\s_]+".toRegex()).joinToString(" ") { it.capitalize() }
        if (label == null) label = cursor.readString(StructuredPostal.LABEL) ?: ""
        val city = cursor.readString(StructuredPostal.CITY)
        val country = cursor.readString(StructuredPostal.COUNTRY)
        val neighborhood = cursor.readString(StructuredPostal.NEIGHBORHOOD)
        val street = cursor.readString(StructuredPostal.STREET)
        val pobox = cursor.readString(StructuredPostal.POBOX)
        val postcode = cursor.readString(StructuredPostal.POSTCODE)
        val region = cursor.readString(StructuredPostal.REGION)
        // These three reads call getColumnIndex directly, which returns -1 for an absent column.
        // Any exception raised by reading at that index is caught below, and the row becomes null.
        val contactId = cursor.getString(cursor.getColumnIndex(StructuredPostal.CONTACT_ID))
        // Any nonzero integer counts as primary.
        val isPrimary = cursor.getInt(cursor.getColumnIndex(StructuredPostal.IS_PRIMARY)) != 0
        val isSuperPrimary = cursor.getInt(cursor.getColumnIndex(StructuredPostal.IS_SUPER_PRIMARY)) != 0
        ContactAddressPlatformModel(
                id = id,
                type = label,
                city = city,
                country = country,
                street = street,
                neighbourhood = neighborhood,
                poBox = pobox,
                postalCode = postcode,
                region = region,
                isPrimary = isPrimary,
                isSuperPrimary = isSuperPrimary,
                contactId = contactId
        )
    } catch (error: Exception) {
        // Only Exception is caught here, whereas the contact source catches Throwable.
        ErrorReporter.instance().report(error)
        null
    }

    override val contentUri: Uri get() =
            StructuredPostal.CONTENT_URI

    private val labels = mapOf(
            1 to "HOME",
            2 to "WORK",
            3 to "OTHER"
    )

    // Type codes keyed by their label name
    private val labelTypes by lazy {
        labels.entries.associateBy({ it.value }, { it.key })
    }
}
