// Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric lacks. Written
// from the app's callers: the platform datasources (datasources/*, ContactIMPlatformDatasource) read contacts,
// data and the phone/email/postal views, and ContactDetailPage a contact through its lookup URI; the contacts library
// stand-in (stubs/java/contacts) inserts raw contacts and their data rows, and deletes and updates them;
// ContactDataSource deletes and stars contacts. An in-memory SQLite database answers query/insert/update/delete with
// the given selection and arguments. Register it with
// `Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)`.
package device.contacts

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts

class ContactsProviderStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, " +
                "starred INTEGER NOT NULL DEFAULT 0, lookup TEXT, photo_uri TEXT, has_phone_number INTEGER NOT NULL DEFAULT 0)"
        )
        db.execSQL(
            "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_type TEXT, " +
                "account_name TEXT, deleted INTEGER NOT NULL DEFAULT 0)"
        )
        db.execSQL(
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, " +
                "is_primary INTEGER NOT NULL DEFAULT 0, is_super_primary INTEGER NOT NULL DEFAULT 0, " +
                (1..14).joinToString("") { "data$it TEXT, " } + "data15 BLOB)"
        )
        // The data rows as the provider shows them: each with its contact's id and display columns.
        db.execSQL(
            "CREATE VIEW data_view AS SELECT data.*, raw_contacts.contact_id AS contact_id, contacts.display_name AS display_name, " +
                "contacts.starred AS starred, contacts.lookup AS lookup, contacts.photo_uri AS photo_uri " +
                "FROM data JOIN raw_contacts ON raw_contacts._id = data.raw_contact_id JOIN contacts ON contacts._id = raw_contacts.contact_id"
        )
        return true
    }

    /** The table (or view) a URI names, with the condition its path adds. */
    private class Target(val table: String, val selection: String?, val args: List<String>)

    private fun target(uri: Uri): Target {
        val path = uri.pathSegments
        val id = path.getOrNull(1)?.toLongOrNull()
        return when {
            path == listOf("data", "phones") -> Target("data_view", "mimetype = ?", listOf(Phone.CONTENT_ITEM_TYPE))
            path == listOf("data", "emails") -> Target("data_view", "mimetype = ?", listOf(Email.CONTENT_ITEM_TYPE))
            path == listOf("data", "postals") -> Target("data_view", "mimetype = ?", listOf(StructuredPostal.CONTENT_ITEM_TYPE))
            path.firstOrNull() == "data" -> Target("data_view", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            path.firstOrNull() == "raw_contacts" -> Target("raw_contacts", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            // contacts/lookup/<key>[/<id>]: the contact of that lookup key (keys are unique here), as the platform answers.
            path.size > 2 && path.take(2) == listOf("contacts", "lookup") -> Target("contacts", "lookup = ?", listOf(path[2]))
            path.firstOrNull() == "contacts" -> Target("contacts", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    private fun where(target: Target, selection: String?, args: Array<out String>?): Pair<String?, Array<String>> {
        val parts = listOfNotNull(target.selection, selection?.takeIf { it.isNotBlank() }).map { "($it)" }
        return (if (parts.isEmpty()) null else parts.joinToString(" AND ")) to (target.args + args.orEmpty()).toTypedArray()
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val target = target(uri)
        val (where, args) = where(target, selection, selectionArgs)
        return db.query(target.table, projection, where, args, null, null, sortOrder)
            .also { it.setNotificationUri(context!!.contentResolver, uri) }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val row = ContentValues(values ?: ContentValues())
        val id = when (target(uri).table) {
            "raw_contacts" -> {
                // Every new raw contact starts a contact of its own.
                val contactId = db.insertOrThrow("contacts", Contacts.DISPLAY_NAME, ContentValues())
                db.execSQL("UPDATE contacts SET lookup = ? WHERE _id = ?", arrayOf("r$contactId", contactId))
                row.put(RawContacts.CONTACT_ID, contactId)
                db.insertOrThrow("raw_contacts", null, row)
            }
            "data_view" -> db.insertOrThrow("data", null, row).also {
                refreshContactOf(row.getAsLong(Data.RAW_CONTACT_ID))
            }
            else -> throw UnsupportedOperationException("Insert into $uri")
        }
        changed()
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val target = target(uri)
        val (where, args) = where(target, selection, selectionArgs)
        val table = if (target.table == "data_view") "data" else target.table
        val rawContactIds = if (table == "data") ids("data_view", "raw_contact_id", where, args) else emptyList()
        val count = db.update(table, values, where, args)
        rawContactIds.forEach(::refreshContactOf)
        if (count > 0) changed()
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val target = target(uri)
        val (where, args) = where(target, selection, selectionArgs)
        val count = when (target.table) {
            "contacts" -> ids("contacts", "_id", where, args).onEach { contactId ->
                db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts WHERE contact_id = ?)", arrayOf(contactId))
                db.execSQL("DELETE FROM raw_contacts WHERE contact_id = ?", arrayOf(contactId))
                db.execSQL("DELETE FROM contacts WHERE _id = ?", arrayOf(contactId))
            }.size
            "raw_contacts" -> ids("raw_contacts", "_id", where, args).onEach { rawContactId ->
                db.execSQL("DELETE FROM data WHERE raw_contact_id = ?", arrayOf(rawContactId))
                db.execSQL("DELETE FROM raw_contacts WHERE _id = ?", arrayOf(rawContactId))
            }.size.also {
                db.execSQL("DELETE FROM contacts WHERE _id NOT IN (SELECT contact_id FROM raw_contacts)")
            }
            else -> {
                val rawContactIds = ids("data_view", "raw_contact_id", where, args)
                val dataIds = ids("data_view", "_id", where, args)
                dataIds.forEach { db.execSQL("DELETE FROM data WHERE _id = ?", arrayOf(it)) }
                rawContactIds.distinct().forEach(::refreshContactOf)
                dataIds.size
            }
        }
        if (count > 0) changed()
        return count
    }

    override fun getType(uri: Uri): String? = null

    private fun ids(table: String, column: String, where: String?, args: Array<String>): List<Long> =
        db.query(table, arrayOf(column), where, args, null, null, null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }.toList()
        }

    /**
     * Recomputes the contact columns that come from data rows: the display name (the structured name's parts, else
     * the first number or email), has_phone_number and the photo URI.
     */
    private fun refreshContactOf(rawContactId: Long) {
        val contactId = ids("raw_contacts", "contact_id", "_id = ?", arrayOf(rawContactId.toString())).firstOrNull() ?: return
        val rows = db.query(
            "data_view", null, "contact_id = ?", arrayOf(contactId.toString()), null, null, "_id"
        ).use { cursor ->
            generateSequence {
                if (!cursor.moveToNext()) null
                else cursor.getString(cursor.getColumnIndexOrThrow(Data.MIMETYPE)) to
                    (1..14).associate { "data$it" to cursor.getString(cursor.getColumnIndexOrThrow("data$it")) }
            }.toList()
        }
        fun first(mimeType: String) = rows.firstOrNull { it.first == mimeType }?.second
        val name = first(StructuredName.CONTENT_ITEM_TYPE)?.let { parts ->
            parts[StructuredName.DISPLAY_NAME] ?: listOf(
                StructuredName.PREFIX, StructuredName.GIVEN_NAME, StructuredName.MIDDLE_NAME,
                StructuredName.FAMILY_NAME, StructuredName.SUFFIX
            ).mapNotNull { parts[it]?.takeIf(String::isNotBlank) }.joinToString(" ").takeIf(String::isNotBlank)
        } ?: first(Phone.CONTENT_ITEM_TYPE)?.get(Phone.NUMBER) ?: first(Email.CONTENT_ITEM_TYPE)?.get(Email.ADDRESS)
        val hasPhone = first(Phone.CONTENT_ITEM_TYPE) != null
        val photoUri = if (rows.any { it.first == Photo.CONTENT_ITEM_TYPE }) {
            Uri.withAppendedPath(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId), Contacts.Photo.CONTENT_DIRECTORY).toString()
        } else null
        db.update("contacts", ContentValues().apply {
            put(Contacts.DISPLAY_NAME, name)
            put(Contacts.HAS_PHONE_NUMBER, if (hasPhone) 1 else 0)
            put(Contacts.PHOTO_URI, photoUri)
        }, "_id = ?", arrayOf(contactId.toString()))
    }

    /** Tells the observers of every URI that shows contacts that they changed. */
    private fun changed() {
        listOf(Contacts.CONTENT_URI, RawContacts.CONTENT_URI, Data.CONTENT_URI, Phone.CONTENT_URI, Email.CONTENT_URI, StructuredPostal.CONTENT_URI)
            .forEach { context!!.contentResolver.notifyChange(it, null) }
    }
}
