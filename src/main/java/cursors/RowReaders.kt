package cursors

import android.database.Cursor

/**
 * Readers for the SMS provider rows, beside the nullable ones in CursorReaders.kt. A column that the
 * provider always has is read plainly: a missing one throws, as getColumnIndexOrThrow does.
 */
fun Cursor.readLong(column: String): Long = getLong(getColumnIndexOrThrow(column))

fun Cursor.readFlag(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0

// Absent or null reads as null.
fun Cursor.readIntOrNull(column: String): Int? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getInt(index)
}

/**
 * Every row from the first, through [transform]; rows it maps to null are left out. The cursor is
 * not closed here.
 */
fun <T : Any> Cursor.mapRows(transform: (Cursor) -> T?): List<T> {
    val rows = ArrayList<T>()
    if (!moveToFirst()) return rows
    do {
        transform(this)?.let { rows.add(it) }
    } while (moveToNext())
    return rows
}
