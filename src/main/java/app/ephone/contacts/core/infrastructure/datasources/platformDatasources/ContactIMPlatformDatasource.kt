/*
 * Turns rows of the contacts Data table into ContactIMPlatformModel values for ten messenger MIME
 * types. It returns null for all other rows. prepareQuery does nothing and contentUri is the whole
 * Data table, so mapFromCursor does all the filtering one row at a time. For each kept row,
 * mapFromCursor picks an AddressType from the MIME type's position in imMimeTypes. It builds a
 * display label from the type code, or falls back to column data3. It reads the address from data3
 * or data1, depending on the AddressType.
 */
package app.ephone.contacts.core.infrastructure.datasources.platformDatasources

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import cursors.readBoolean as getBoolean
import cursors.readId as getRawId
import cursors.readString as getString
import cursors.readType as getTypeCode
import app.contacts.model.ContactIMPlatformModel
import app.sync.PlatformDatasource

class ContactIMPlatformDatasource : PlatformDatasource<ContactIMPlatformModel> {

    /**
     * Im type codes mapped to upper-case words, which mapFromCursor turns into title case.
     */
    private val typeLabels = mapOf(
        ContactsContract.CommonDataKinds.Im.TYPE_HOME to "HOME",
        ContactsContract.CommonDataKinds.Im.TYPE_WORK to "WORK",
        ContactsContract.CommonDataKinds.BaseTypes.TYPE_CUSTOM to "CUSTOM",
        ContactsContract.CommonDataKinds.Im.TYPE_OTHER to "OTHER"
    )

    /**
     * Inverse of typeLabels, built on first access, so "WORK" maps back to TYPE_WORK.
     */
    private val reverseTypeLabels by lazy {
        typeLabels.map { (k, v) -> v to k }.toMap()
    }

    /**
     * Order matters: mapFromCursor chooses the AddressType by index, so inserting or moving an
     * entry changes which messenger a row is assigned to.
     */
    private val imMimeTypes = listOf(
        // Telegram
        "vnd.android.cursor.item/vnd.org.telegram.messenger.android.call",
        "vnd.android.cursor.item/vnd.org.telegram.messenger.android.profile",
        "vnd.android.cursor.item/vnd.org.telegram.messenger.android.call.video",

        // Signal
        "vnd.android.cursor.item/vnd.org.thoughtcrime.securesms.call",
        "vnd.android.cursor.item/vnd.org.thoughtcrime.securesms.contact",

        // Tachyon
        "vnd.android.cursor.item/com.google.android.apps.tachyon.phone",
        "vnd.android.cursor.item/com.google.android.apps.tachyon.phone.audio",

        // Imo
        "vnd.android.cursor.item/vnd.com.imo.android.imoim.im.profile",
        "vnd.android.cursor.item/vnd.com.imo.android.imoim.audio.profile",
        "vnd.android.cursor.item/vnd.com.imo.android.imoim.video.profile",
    )
    private val contactMimeTypes = listOf(
        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Identity.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
    )

    override fun prepareQuery() {}

    override val contentUri: Uri get() {
        return ContactsContract.Data.CONTENT_URI
    }

    override fun mapFromCursor(rawCursor: Cursor): ContactIMPlatformModel? {
        // A row whose mimeType column is null is skipped.
        val mimeType = rawCursor.getString("mimeType") ?: return null

        if (!imMimeTypes.contains(mimeType)) return null

        val type = when {
            // Indexes 0–2 are Telegram, 3–4 Signal, 5–6 Tachyon and 7–9 Imo, matching the groups
            // in imMimeTypes.
            mimeType == imMimeTypes[0] || mimeType == imMimeTypes[1] || mimeType == imMimeTypes[2] -> AddressType.Telegram
            mimeType == imMimeTypes[3] || mimeType == imMimeTypes[4] -> AddressType.Signal
            mimeType == imMimeTypes[5] || mimeType == imMimeTypes[6] -> AddressType.Tachyon
            mimeType == imMimeTypes[7] || mimeType == imMimeTypes[8] || mimeType == imMimeTypes[9] -> AddressType.Imo
            else ->  AddressType.WeChat
        }



        val key = rawCursor.getRawId()
        val labelCode = rawCursor.getTypeCode()
        // A known code such as TYPE_HOME gives "HOME". Splitting on spaces or underscores and
        // capitalising each word gives "Home". An unknown code gives null.
        val rawLabel = typeLabels[labelCode]?.takeIf { it.isNotBlank() }
            ?.split(Regex("[\\s_]+"))
            ?.joinToString(separator = " ", transform = { word -> word.lowercase().replaceFirstChar { it.uppercase() } })
        // When no label comes from the code, data3 is used, and a null data3 becomes an empty
        // string.
        val label = rawLabel ?: rawCursor.getString("data3").orEmpty()

        // protocolName is the enum constant's name, such as "Signal". protocol below is its
        // ordinal, so reordering AddressType changes the stored number.
        val protocolName = type.name

        // Telegram rows keep the address in data3 and the other types in data1. A null column
        // gives an empty address rather than dropping the row.
        val address = when (type) {
            AddressType.Telegram -> rawCursor.getString("data3")

            AddressType.Signal,
            AddressType.Tachyon,
            AddressType.Imo,
            AddressType.WeChat -> rawCursor.getString("data1")
        }.orEmpty()

        // A missing contact_id discards the whole row. Missing primary flags default to false.
        return ContactIMPlatformModel(
            id = key,
            type = label,
            protocol = type.ordinal,
            protocolName = protocolName,
            mimeType =  mimeType,
            data = address,
            contactId = rawCursor.getString("contact_id") ?: return null,
            isPrimary = rawCursor.getBoolean("is_primary") ?: false,
            isSuperPrimary = rawCursor.getBoolean("is_super_primary") ?: false
            )
    }

    data class UnknownMimeTypeFound(override val message: String? = null) : Exception()
}
