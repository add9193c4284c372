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
 * Writes are handed to pn.a_2.f or r5.p_2.b together with the caller's continuation. getAll
 * instead reads on the calling thread.
 */
public final class TranslationDao_Impl implements TranslationDao {

    public final r5.m_2 database;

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

        final r5.r_2 query = r5.r_2.g(
            0,
            "SELECT * FROM Translations"
        );

        final r5.m_2 database = this.database;

        // b() runs before the cursor is opened.
        database.b();

        final Cursor cursor = u5.c_2.b(
            database,
            query,
            false
        );

        try {

            // Indices are looked up by column name once per call, so SELECT * mapping does not
            // depend on column order.
            final int id = u5.b_2.b(cursor, "id");
            final int languageId = u5.b_2.b(cursor, "languageId");
            final int contextId = u5.b_2.b(cursor, "contextId");
            final int variantId = u5.b_2.b(cursor, "variantId");
            final int value = u5.b_2.b(cursor, "value");
            final int updatedAtMillis = u5.b_2.b(cursor, "updatedAtMillis");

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

            // The cursor closes before query.i(), and both run even when mapping a row throws.
            cursor.close();
            query.i();

        }

    }
    // endregion

    // region Observe all
    @Override
    public Flow observeAll() {

        final r5.r_2 query = r5.r_2.g(
            0,
            "SELECT * FROM Translations"
        );

        // Translations is the only table named for this flow. A query that reads another table
        // must add that table here.
        final String[] tables = new String[]{ "Translations" };
        final QueryTranslationsCallable callable = new QueryTranslationsCallable(
            this,
            query
        );


        return pn.a_2.c(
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
        final TranslationSyncContinuation continuation
    ) {

        // Picks the single newest updatedAtMillis. On an empty table no row comes back, and the
        // result then depends on LatestTranslationUpdateCallable.
        final r5.r_2 query = r5.r_2.g(
            0,
            "SELECT updatedAtMillis FROM Translations ORDER BY updatedAtMillis DESC LIMIT 1"
        );

        // A new CancellationSignal is made for each call, so cancelling one read never affects
        // another.
        return pn.a_2.e(
            this.database,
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
        HomeState state
    ) {

        // Removal by language goes through DeleteTranslationsNotInLanguagesCallable, while removal
        // by variant below goes through DeleteTranslationsNotInCall.
        return pn.a_2.f(
            this.database,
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
        y80.c_2 state
    ) {

        return pn.a_2.f(
            this.database,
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
        HomeState state
    ) {

        return pn.a_2.f(
            this.database,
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
        TranslationSyncContinuation continuation
    ) {

        // replaceAll passes languages, variants and contexts together to one TransactionBody
        // through r5.p_2.b, unlike the single-table writes, which use pn.a_2.f.
        return r5.p_2.b(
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
        HomeState state
    ) {

        return pn.a_2.f(
            this.database,
            new UpsertTranslationsCallable(
                this,
                translations
            ),
            state
        );

    }

}
