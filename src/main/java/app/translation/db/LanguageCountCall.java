/*
 * Reads the integer in the first column of the first row that a COUNT query returns;
 * LanguageDao_Impl.count runs it through CoroutinesRoom.execute. The query is released after one
 * run, so each instance serves a single call.
 */
package app.translation.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class LanguageCountCall implements Callable {

    public final LanguageDao_Impl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public LanguageCountCall(
        final LanguageDao_Impl dao,
        final androidx.room.RoomSQLiteQuery query
    ) {

        this.dao = dao;
        this.query = query;

    }

    @Override
    public Object call() throws Exception {

        final Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false);

        try {
            final int count;

            // A cursor with no rows yields 0 instead of failing on getInt.
            if ( cursor.moveToFirst() )
                count = cursor.getInt(0);
            else
                count = 0;

            return count;
        }

        finally {
            cursor.close();
            query.release();
        }

    }

}
