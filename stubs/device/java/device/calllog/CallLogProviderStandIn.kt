// Stand-in for the device's call-log provider (authority call_log), which Robolectric lacks. Written from the
// app's callers: the call-log platform datasource reads CallLog.Calls (_id, number, date, duration, type, new,
// is_read, countryiso, subscription_id), MissedCallNotification marks calls read by number, and the delete of
// selected calls removes rows by _id. An in-memory SQLite table answers query/insert/update/delete with the given
// selection and arguments. Register it with `Robolectric.setupContentProvider(CallLogProviderStandIn::class.java,
// CallLog.AUTHORITY)`.
package device.calllog

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CallLog.Calls

class CallLogProviderStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE calls (${Calls._ID} INTEGER PRIMARY KEY AUTOINCREMENT, ${Calls.NUMBER} TEXT, " +
                "${Calls.DATE} INTEGER, ${Calls.DURATION} INTEGER, ${Calls.TYPE} INTEGER, ${Calls.NEW} INTEGER, " +
                "${Calls.IS_READ} INTEGER, ${Calls.COUNTRY_ISO} TEXT, ${Calls.PHONE_ACCOUNT_ID} TEXT, " +
                "${Calls.PHONE_ACCOUNT_COMPONENT_NAME} TEXT, ${Calls.CACHED_NAME} TEXT)"
        )
        return true
    }

    private fun where(uri: Uri, selection: String?, args: Array<out String>?) = rowWhere(uri, "calls", Calls._ID, selection, args)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val (where, args) = where(uri, selection, selectionArgs)
        // The platform accepts "... DESC LIMIT n" as a sort order; SQLite's query takes the limit apart.
        val limit = sortOrder?.let { Regex("\\s+LIMIT\\s+(\\d+)\\s*$", RegexOption.IGNORE_CASE).find(it) }
        return db.query("calls", projection, where, args, null, null, limit?.let { sortOrder.substring(0, it.range.first) } ?: sortOrder, limit?.groupValues?.get(1))
            .also { it.setNotificationUri(context!!.contentResolver, uri) }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        where(uri, null, null)
        val id = db.insertOrThrow("calls", Calls.NUMBER, values ?: ContentValues())
        changed()
        return ContentUris.withAppendedId(Calls.CONTENT_URI, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        return db.update("calls", values, where, args).also { if (it > 0) changed() }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        return db.delete("calls", where, args).also { if (it > 0) changed() }
    }

    override fun getType(uri: Uri): String? = null

    private fun changed() {
        context!!.contentResolver.notifyChange(Calls.CONTENT_URI, null)
    }
}

/** The row id a URI like content://call_log/calls/7 names (its [table] segment, then the id), as an extra condition. */
internal fun rowWhere(uri: Uri, table: String, idColumn: String, selection: String?, args: Array<out String>?): Pair<String?, Array<String>> {
    require(uri.pathSegments.firstOrNull() == table) { "Unknown URI $uri" }
    val id = uri.pathSegments.getOrNull(1)
    val parts = listOfNotNull(id?.let { "$idColumn = ?" }, selection?.takeIf { it.isNotBlank() }).map { "($it)" }
    return (if (parts.isEmpty()) null else parts.joinToString(" AND ")) to (listOfNotNull(id) + args.orEmpty()).toTypedArray()
}
