/*
 * Repeatable callable behind TranslationVariantDao_Impl.observeAll. Each call opens a cursor over
 * the held query, maps every row's id and name into a TranslationVariantModel, and closes the
 * cursor. The query stays live across emissions and is released only in finalize.
 */
package app.translation.db;

import android.database.Cursor;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TranslationVariantQueryCall implements Callable {

    public final TranslationVariantDao_Impl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public TranslationVariantQueryCall(
            final TranslationVariantDao_Impl dao,
            final androidx.room.RoomSQLiteQuery query
    ) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() throws Exception {

        final Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false);

        try {

            // Indexes are resolved by name on each run; a missing column throws before any row is
            // mapped.
            final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int name = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");

            // Capacity equals the row count, so the list is filled without regrowing.
            final ArrayList variants = new ArrayList<>(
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

                variants.add(
                    new TranslationVariantModel(
                        idResult,
                        nameResult
                    )
                );

            }

            return variants;

        }

        finally {
            // The query is left open so the next emission can run it again.
            cursor.close();
        }

    }

    @Override
    public void finalize() {
        // Ties the query's release to this callable's collection, after the flow stops holding it.
        query.release();
    }

}
