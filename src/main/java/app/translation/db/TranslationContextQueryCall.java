/*
 * Repeatable callable that maps the held query's result to TranslationContextModel objects,
 * reading id, key and updatedAtMillis by column name. Each call opens and closes its own cursor,
 * so it can run many times against the same query. The query is released only in finalize, once
 * the callable is collected.
 */
package app.translation.db;

import android.database.Cursor;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TranslationContextQueryCall implements Callable {

    public final TranslationContextDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public TranslationContextQueryCall(
            final TranslationContextDaoImpl dao,
            final androidx.room.RoomSQLiteQuery query
    ) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {

        final Cursor cursor = androidx.room.util.DBUtil.query(this.dao.db, this.query, false);

        try {

            // Indexes are resolved by name on each run, so the mapping does not depend on the
            // selected column order; a missing column throws.
            final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int key = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "key");
            final int updatedAtMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtMillis");

            final ArrayList contexts = new ArrayList<>(
                cursor.getCount()
            );

            while ( cursor.moveToNext() ) {

                final String idResult;
                // Null id or key stays null in the model instead of becoming an empty string.
                if ( cursor.isNull(id) )
                    idResult = null;
                else idResult = cursor.getString(id);

                final String keyResult;
                if ( cursor.isNull(key) )
                    keyResult = null;
                else keyResult = cursor.getString(key);

                contexts.add(
                    new TranslationContextModel(
                        idResult,
                        keyResult,
                        cursor.getLong(updatedAtMillis)
                    )
                );

            }

            return contexts;

        }

        finally {
            // The query is not released here, so a later call can run it again.
            cursor.close();
        }

    }

    @Override
    public void finalize() {
        // Releasing in finalize ties the query's lifetime to this object's collection rather than
        // to any single run.
        query.release();
    }

}
