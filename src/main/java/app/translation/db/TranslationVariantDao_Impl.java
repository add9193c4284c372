/*
 * Reads and writes the TranslationVariants table of id and name pairs. getAll maps it on the
 * calling thread, and observeAll returns a Flow driven by TranslationVariantQueryCall. Writes run
 * either through callables that open their own transaction under CoroutinesRoom.execute or, for
 * insertOrReplace, under withTransaction. The three statement holders are created once here; the
 * insert, insert-ignore and delete-all callables reach them through this DAO's public fields.
 */
package app.translation.db;

import android.database.Cursor;


import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class TranslationVariantDao_Impl implements TranslationVariantDao {

    public final androidx.room.RoomDatabase database;

    /**
     * Shared by insertOrReplace and TranslationVariantInsertCall, so both entry points overwrite
     * conflicting rows.
     */
    public final TranslationVariantInsertOrReplace variantInsertOrReplace;
    /**
     * Used by TranslationVariantInsertIgnoreCall; on a conflict the existing row is kept.
     */
    public final TranslationVariantInsertIgnore variantInsertIgnore;
    /**
     * Lent out to TranslationVariantDeleteAllCall through acquire and release.
     */
    public final TranslationVariantDeleteAll variantDelete;

    // region Constructor
    public TranslationVariantDao_Impl(
        final EPhoneDatabase database
    ) {

        this.database = database;
        this.variantInsertOrReplace = new TranslationVariantInsertOrReplace(database);
        this.variantInsertIgnore = new TranslationVariantInsertIgnore(database);
        this.variantDelete = new TranslationVariantDeleteAll(database);

    }
    // endregion

    // region Get all
    @Override
    public ArrayList getAll() {

        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT * FROM TranslationVariants",
            0
        );

        final androidx.room.RoomDatabase database = this.database;

        // getAll blocks its thread, so calling it inside a suspending transaction throws here.
        database.assertNotSuspendingTransaction();

        final Cursor cursor = androidx.room.util.DBUtil.query(database, query, false);

        try {

            // Both columns are resolved by name before the loop, so the select's column order does
            // not matter.
            final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int name = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");

            final ArrayList results = new ArrayList(
                cursor.getCount()
            );

            while ( cursor.moveToNext() ) {

                final String idResult;
                // SQL NULL in id or name becomes a null field in the model.
                if ( cursor.isNull(id) )
                    idResult = null;
                else idResult = cursor.getString(id);

                final String nameResult;
                if ( cursor.isNull(name) )
                    nameResult = null;
                else
                    nameResult = cursor.getString(name);

                results.add(
                    new TranslationVariantModel(
                        idResult,
                        nameResult
                    )
                );

            }

            return results;

        }

        finally {

            cursor.close();
            // Cursor and query are both released in finally, even if mapping a row throws.
            query.release();

        }

    }
    // endregion

    // region Observe all
    @Override
    public Flow observeAll() {

        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT * FROM TranslationVariants",
            0
        );

        // Only changes to TranslationVariants re-run this flow.
        final String[] tables = new String[]{ "TranslationVariants" };
        final TranslationVariantQueryCall callable = new TranslationVariantQueryCall(
            this,
            query
        );


        return androidx.room.CoroutinesRoom.createFlow(
            this.database,
            false,
            tables,
            callable
        );

    }
    // endregion

    // region Insert/Replace
    @Override
    public Object insertOrReplace(
        final List variants,
        final kotlin.coroutines.Continuation continuation
    ) {

        // This path goes through withTransaction, while insert and insertOrIgnore use
        // CoroutinesRoom.execute.
        final kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block = cont -> {
            // The adapter runs its statement once per element; the lambda ignores its continuation
            // because the insert does not suspend.
            variantInsertOrReplace.insert(variants);
            return kotlin.Unit.INSTANCE;
        };

        return androidx.room.RoomDatabaseKt.withTransaction(
            this.database,
            block,
            continuation
        );

    }
    // endregion

    // region Insert/Ignore
    @Override
    public Object insertOrIgnore(
        final List variants,
        final kotlin.coroutines.Continuation continuation
    ) {

        // On a key conflict the existing row is kept unchanged.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            true,
            new TranslationVariantInsertIgnoreCall(
                this,
                variants
            ),
            continuation
        );

    }
    // endregion

    @Override
    public Object insert(
            final List variants,
            final kotlin.coroutines.Continuation continuation
    ) {

        // Despite the separate name, TranslationVariantInsertCall uses the REPLACE adapter, so
        // this overwrites conflicting rows just as insertOrReplace does, only through execute
        // rather than withTransaction.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            true,
            new TranslationVariantInsertCall(
                this,
                variants
            ),
            continuation
        );

    }

    /**
     * Empties TranslationVariants through the shared delete statement in a write transaction.
     */
    public final Object deleteAll(
        final kotlin.coroutines.Continuation continuation
    ) {

        return androidx.room.CoroutinesRoom.execute(
            this.database,
            true,
            new TranslationVariantDeleteAllCall(this),
            continuation
        );

    }

    // @Delete: each given variant is matched by its primary key.
    @Override
    public Object deleteAll(
        final List variants,
        final kotlin.coroutines.Continuation continuation
    ) {

        // A new adapter is compiled per call; each variant's id is bound as the single
        // placeholder.
        final androidx.room.EntityDeletionOrUpdateAdapter<TranslationVariantModel> adapter = new androidx.room.EntityDeletionOrUpdateAdapter<TranslationVariantModel>(this.database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TranslationVariants` WHERE `id` = ?";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final TranslationVariantModel entity) {
                statement.bindString(1, entity.getId());
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                // One DELETE runs per element, inside the transaction opened just above, so a
                // failing element rolls back the earlier deletes too.
                adapter.handleMultiple((Iterable<? extends TranslationVariantModel>) variants);
                this.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        }, continuation);

    }

}
