package cursors

import android.database.Cursor
import android.provider.BaseColumns
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * Column readers for the contacts provider rows. A column that is absent from the cursor or null
 * in this row reads as null.
 */
fun Cursor.readString(column: String): String? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getString(index)
}

fun Cursor.readLongOrNull(column: String): Long? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getLong(index)
}

// The provider stores flags as 0 or 1.
fun Cursor.readBoolean(column: String): Boolean? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getInt(index) != 0
}

// The row id; every provider row has one, so a missing column throws.
fun Cursor.readId(): Long = getLong(getColumnIndexOrThrow(BaseColumns._ID))

// The TYPE of a data row (home, work, mobile ...), the same column for every data kind; 0 (custom)
// when null.
fun Cursor.readType(): Int = getInt(getColumnIndexOrThrow(Phone.TYPE))
