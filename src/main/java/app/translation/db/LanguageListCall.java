/*
 * Callable behind LanguageDao_Impl.observeAll; CoroutinesRoom.createFlow calls it again each time
 * Languages changes. Each run opens a cursor over the held query, maps every row to a
 * LanguageModel in the same way LanguageDao_Impl.getAll does, and closes the cursor. The query
 * itself outlives the runs and is released only when this object is finalized.
 */
package app.translation.db;

import android.database.Cursor;

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class LanguageListCall implements Callable {

    public final LanguageDao_Impl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public LanguageListCall(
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

            // Indexes are looked up by name on every run; a missing column throws before mapping
            // starts.
            final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int name = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int code = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "code");
            final int order = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order");
            final int active = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "active");

            // Capacity equals the row count, so the list never grows while rows are added.
            final ArrayList languages = new ArrayList<>(
                cursor.getCount()
            );

            while ( cursor.moveToNext() ) {

                final String idResult;
                if ( cursor.isNull(id) )
                    idResult = null;
                else idResult = cursor.getString(id);

                final String nameResult;
                if ( cursor.isNull(name) )
                    nameResult = null;
                else nameResult = cursor.getString(name);

                final String codeResult;
                if ( cursor.isNull(code) )
                    codeResult = null;
                else codeResult = cursor.getString(code);

                // A stored 0 gives false; any other integer gives true.
                final boolean activeResult = ( cursor.getInt(active) != 0 );

                languages.add(
                    new LanguageModel(
                        idResult,
                        nameResult,
                        codeResult,
                        cursor.getLong(order),
                        activeResult
                    )
                );
            }

            return languages;
        }

        finally {
            // Only the cursor is closed per run. The query stays usable because the next emission
            // queries it again.
            cursor.close();
        }

    }

    @Override
    public void finalize() {
        // The query is released when the garbage collector finalizes this callable, after the flow
        // no longer holds it, not after each run.
        query.release();
    }

}
