// Stand-in for the device's blocked-numbers provider (authority com.android.blockednumber), which Robolectric lacks.
// Written from the app's caller, callstore.CallContextStore: it inserts a number into BlockedNumbers.CONTENT_URI
// (original_number), lists the original numbers, and unblocks through BlockedNumberContract.unblock, the provider's
// "unblock" call, which deletes the number's rows and answers how many ("num_deleted"). An in-memory SQLite table
// answers query/insert/delete with the given selection and arguments. Register it with
// `Robolectric.setupContentProvider(BlockedNumbersProviderStandIn::class.java, BlockedNumberContract.AUTHORITY)`.
package device.blocking

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.provider.BlockedNumberContract.BlockedNumbers
import device.calllog.rowWhere

class BlockedNumbersProviderStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE blocked (${BlockedNumbers.COLUMN_ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "${BlockedNumbers.COLUMN_ORIGINAL_NUMBER} TEXT NOT NULL, ${BlockedNumbers.COLUMN_E164_NUMBER} TEXT)"
        )
        return true
    }

    private fun where(uri: Uri, selection: String?, args: Array<out String>?) = rowWhere(uri, "blocked", BlockedNumbers.COLUMN_ID, selection, args)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val (where, args) = where(uri, selection, selectionArgs)
        return db.query("blocked", projection, where, args, null, null, sortOrder).also { it.setNotificationUri(context!!.contentResolver, uri) }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        where(uri, null, null)
        val id = db.insertOrThrow("blocked", null, values ?: ContentValues())
        changed()
        return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, id)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        return db.delete("blocked", where, args).also { if (it > 0) changed() }
    }

    /** BlockedNumberContract.unblock(context, number): the rows of that number go, and the count answers. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        require(method == "unblock") { "Unsupported method $method" }
        return Bundle().apply { putInt("num_deleted", delete(BlockedNumbers.CONTENT_URI, "${BlockedNumbers.COLUMN_ORIGINAL_NUMBER} = ?", arrayOf(arg.orEmpty()))) }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("Update is not supported")

    override fun getType(uri: Uri): String? = null

    private fun changed() {
        context!!.contentResolver.notifyChange(BlockedNumbers.CONTENT_URI, null)
    }
}
