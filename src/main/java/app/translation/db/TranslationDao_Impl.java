/*
 * Maps the Translations table for TranslationDao: a blocking full read, a Flow that re-queries on
 * table changes, a newest-timestamp lookup, and writes that each open their own transaction inside
 * a callable. Callables and adapters built here receive this DAO and use its public database and
 * adapter fields, which every call shares. The database field is cast back to EPhoneDatabase for
 * the adapters made per call. The constructor's parameter type guarantees that the cast holds.
 */
package app.translation.db;

import android.database.Cursor;
import android.os.CancellationSignal;


import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Writes are handed to androidx.room.CoroutinesRoom.f or r5.p_2.b together with the caller's continuation. getAll
 * instead reads on the calling thread.
 */
public final class TranslationDao_Impl implements TranslationDao {

    /**
     * Final and assigned only from the constructor's EPhoneDatabase, which is why the
     * EPhoneDatabase casts in insertVariants and deleteAll cannot fail.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Created once per DAO and exposed as a public field for code that holds this DAO.
     */
    public final TranslationUpsertAdapter insertAdapter;

    /**
     * Created once per DAO, like insertAdapter.
     */
    public final TranslationInsertIgnoreAdapter insertIgnoreAdapter;

    // region Constructor
    public TranslationDao_Impl(
        final EPhoneDatabase database
    ) {

        this.database = database;
        this.insertAdapter = new TranslationUpsertAdapter(database);
        this.insertIgnoreAdapter = new TranslationInsertIgnoreAdapter(database);

    }
    // endregion

    // region Get all
    @Override
    public ArrayList getAll() {

        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT * FROM Translations",
            0
        );

        final androidx.room.RoomDatabase database = this.database;

        // The read below blocks its thread, so it is refused from within a suspending transaction.
        database.assertNotSuspendingTransaction();

        final Cursor cursor = androidx.room.util.DBUtil.query(
            database,
            query,
            false
        );

        try {

            // Six columns are resolved by name before the loop; a missing one throws and the
            // finally block still cleans up.
            final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int languageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "languageId");
            final int contextId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contextId");
            final int variantId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "variantId");
            final int value = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
            final int updatedAtMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtMillis");

            // Sized from the cursor's row count, so filling it never regrows the list.
            final ArrayList results = new ArrayList(
                cursor.getCount()
            );

            while ( cursor.moveToNext() ) {

                // The five string columns each keep SQL NULL as a null field, not an empty string.
                final String idResult;
                if ( cursor.isNull(id) )
                    idResult = null;
                else idResult = cursor.getString(id);

                final String languageIdResult;
                if ( cursor.isNull(languageId) )
                    languageIdResult = null;
                else languageIdResult = cursor.getString(languageId);

                final String contextIdResult;
                if ( cursor.isNull(contextId) )
                    contextIdResult = null;
                else contextIdResult = cursor.getString(contextId);

                final String variantIdResult;
                if ( cursor.isNull(variantId) )
                    variantIdResult = null;
                else variantIdResult = cursor.getString(variantId);

                final String valueResult;
                if ( cursor.isNull(value) )
                    valueResult = null;
                else valueResult = cursor.getString(value);

                results.add(
                    new TranslationModel(
                        idResult,
                        languageIdResult,
                        contextIdResult,
                        variantIdResult,
                        valueResult,
                        cursor.getLong(updatedAtMillis)
                    )
                );

            }

            return results;

        }

        finally {

            // The cursor closes before query.release(), and both run even when mapping a row throws.
            cursor.close();
            query.release();

        }

    }
    // endregion

    // region Observe all
    @Override
    public Flow observeAll() {

        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT * FROM Translations",
            0
        );

        // The only table watched; changes to Languages or TranslationVariants do not re-run this
        // flow.
        final String[] tables = new String[]{ "Translations" };
        // The callable keeps the query and is called again on each emission.
        final QueryTranslationsCallable callable = new QueryTranslationsCallable(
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

    // region Latest update
    @Override
    public Object getLatestUpdatedAtMillis(
        final kotlin.coroutines.Continuation continuation
    ) {

        // DESC with LIMIT 1 returns at most one row, the largest updatedAtMillis; an empty table
        // returns no row.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT updatedAtMillis FROM Translations ORDER BY updatedAtMillis DESC LIMIT 1",
            0
        );

        // false means a read outside a write transaction; the CancellationSignal lets coroutine
        // cancellation stop the query.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            false,
            new CancellationSignal(),
            new LatestTranslationUpdateCallable(
                this,
                query
            ),
            continuation
        );

    }
    // endregion

    @Override
    public Object deleteNotInLanguages(
        List languageCodes,
        kotlin.coroutines.Continuation state
    ) {

        // Runs as a write transaction; the codes list reaches the callable unchanged.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            true,
            new DeleteTranslationsNotInLanguagesCallable(
                this,
                languageCodes
            ),
            state
        );

    }

    @Override
    public Object insertOrIgnoreTranslations(
        List translations,
        kotlin.coroutines.Continuation state
    ) {

        // Runs as a write transaction with the translations list passed through as given.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            true,
            new InsertIgnoreTranslationsCallable(
                this,
                translations
            ),
            state
        );

    }

    @Override
    public Object deleteNotInVariants(
        List variantIds,
        kotlin.coroutines.Continuation state
    ) {

        // DeleteTranslationsNotInCall keeps only rows whose variantId is listed, so passing an
        // empty list removes every translation.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            true,
            new DeleteTranslationsNotInCall(
                this,
                variantIds
            ),
            state
        );

    }

    /**
     * TranslationDao.super.replaceAll reaches the interface's default body, which this override
     * would otherwise hide. The lambda passes on the continuation that withTransaction supplies,
     * while the caller's continuation goes only to withTransaction itself.
     */
    @Override
    public Object replaceAll(
        List languages,
        List variants,
        List contexts,
        boolean deleteAllTranslations,
        kotlin.coroutines.Continuation continuation
    ) {

        // replaceAll runs the interface's body in one transaction, unlike the single-table
        // writes, which use CoroutinesRoom.execute.
        return androidx.room.RoomDatabaseKt.withTransaction(
            this.database,
            (kotlin.coroutines.Continuation<? super kotlin.Unit> cont) -> TranslationDao.super.replaceAll(
                languages,
                variants,
                contexts,
                deleteAllTranslations,
                cont
            ),
            continuation
        );

    }

    @Override
    public final Object upsertTranslations(
        List translations,
        kotlin.coroutines.Continuation state
    ) {

        // Runs as a write transaction, with the list passed through to the callable.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            true,
            new UpsertTranslationsCallable(
                this,
                translations
            ),
            state
        );

    }

    // The older members of TranslationDao, done the way Room does them.
    @Override
    public Object insertTranslations(final List translations, final kotlin.coroutines.Continuation continuation) {
        // Same IGNORE insert as insertOrIgnoreTranslations.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertIgnoreTranslationsCallable(this, translations), continuation);
    }

    @Override
    public Object deleteTranslations(final List translations, final kotlin.coroutines.Continuation continuation) {
        // Rows are matched on id alone through deleteByIds.
        return deleteByIds(translations, continuation);
    }

    @Override
    public Object deleteByVariants(final List translations, final kotlin.coroutines.Continuation continuation) {
        // Delegates to deleteByIds, so each given TranslationModel is matched on its id, not on
        // its variant.
        return deleteByIds(translations, continuation);
    }

    // @Delete matches each row by its primary key.
    private Object deleteByIds(final List translations, final kotlin.coroutines.Continuation continuation) {
        // A new adapter is compiled on each call, and its single placeholder takes one entity's id
        // at a time.
        final androidx.room.EntityDeletionOrUpdateAdapter<TranslationModel> adapter = new androidx.room.EntityDeletionOrUpdateAdapter<TranslationModel>(this.database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Translations` WHERE `id` = ?";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final TranslationModel entity) {
                statement.bindString(1, entity.getId());
            }
        };
        return androidx.room.CoroutinesRoom.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                // handleMultiple runs the DELETE once per element. An element that is not a
                // TranslationModel fails the cast in bind, and the transaction then rolls back.
                adapter.handleMultiple((Iterable<? extends TranslationModel>) translations);
                this.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object insertVariants(final List variants, final kotlin.coroutines.Continuation continuation) {
        // Writes to TranslationVariants, not Translations, with the same INSERT OR REPLACE SQL
        // that TranslationVariantDao_Impl uses; a new adapter is created per call.
        final TranslationVariantInsertOrReplace adapter = new TranslationVariantInsertOrReplace((EPhoneDatabase) this.database);
        return androidx.room.CoroutinesRoom.execute(this.database, true, () -> {
            this.database.beginTransaction();
            try {
                adapter.insert((Iterable) variants);
                this.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final kotlin.coroutines.Continuation continuation) {
        // This statement empties TranslationVariants. It is acquired inside the callable and
        // released in finally after endTransaction, so it is returned even when the delete throws.
        final TranslationVariantDeleteAll statement = new TranslationVariantDeleteAll((EPhoneDatabase) this.database);
        return androidx.room.CoroutinesRoom.execute(this.database, true, () -> {
            final androidx.sqlite.db.SupportSQLiteStatement delete = statement.acquire();
            this.database.beginTransaction();
            try {
                delete.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
                statement.release(delete);
            }
        }, continuation);
    }
}
