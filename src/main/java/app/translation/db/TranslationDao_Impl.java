package app.translation.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.contacts.db.TransactionBody;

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

    public final androidx.room.RoomDatabase database;

    public final TranslationUpsertAdapter insertAdapter;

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

        // b() runs before the cursor is opened.
        database.assertNotSuspendingTransaction();

        final Cursor cursor = androidx.room.util.DBUtil.query(
            database,
            query,
            false
        );

        try {

            // Indices are looked up by column name once per call, so SELECT * mapping does not
            // depend on column order.
            final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int languageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "languageId");
            final int contextId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "contextId");
            final int variantId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "variantId");
            final int value = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
            final int updatedAtMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtMillis");

            // The list is sized from the row count, and an empty table returns an empty list, not
            // null.
            final ArrayList results = new ArrayList(
                cursor.getCount()
            );

            while ( cursor.moveToNext() ) {

                // Text columns turn SQL NULL into Java null. updatedAtMillis has no null check and
                // is read as a primitive long.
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

        // Translations is the only table named for this flow. A query that reads another table
        // must add that table here.
        final String[] tables = new String[]{ "Translations" };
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

        // Picks the single newest updatedAtMillis. On an empty table no row comes back, and the
        // result then depends on LatestTranslationUpdateCallable.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT updatedAtMillis FROM Translations ORDER BY updatedAtMillis DESC LIMIT 1",
            0
        );

        // A new CancellationSignal is made for each call, so cancelling one read never affects
        // another.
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

        // Removal by language goes through DeleteTranslationsNotInLanguagesCallable, while removal
        // by variant below goes through DeleteTranslationsNotInCall.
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

    @Override
    public Object replaceAll(
        List languages,
        ArrayList variants,
        ArrayList contexts,
        boolean deleteAllTranslations,
        kotlin.coroutines.Continuation continuation
    ) {

        // replaceAll passes languages, variants and contexts together to one TransactionBody
        // through r5.p_2.b, unlike the single-table writes, which use androidx.room.CoroutinesRoom.f.
        return androidx.room.RoomDatabaseKt.withTransaction(
            this.database,
            new TransactionBody(
                this,
                languages,
                variants,
                contexts,
                deleteAllTranslations,
                5 // selects which transaction body runs
            ),
            continuation
        );

    }

    /**
     * Not declared on TranslationDao. It takes HomeState as its continuation, like the delete
     * methods.
     */
    public final Object upsertTranslations(
        List translations,
        kotlin.coroutines.Continuation state
    ) {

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

}
