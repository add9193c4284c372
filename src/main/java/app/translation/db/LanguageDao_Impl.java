package app.translation.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import account2.AccountOperationFunction;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds a single insert adapter and a delete-all statement. Both insert and the delete callables
 * reach them through the public fields.
 */
public final class LanguageDao_Impl implements LanguageDao {

    public final r5.m_2 database;

    public final LanguageInsertAdapter languageInsert;
    public final LanguageDeleteAll languageDelete;

    // region Constructor
    public LanguageDao_Impl(
        final EPhoneDatabase database
    ) {

        this.database = database;
        this.languageInsert = new LanguageInsertAdapter(database);
        this.languageDelete = new LanguageDeleteAll(database);

    }
    // endregion

    // region Get all
    @Override
    public ArrayList getAll() {

        final r5.r_2 query = r5.r_2.g(
            0,
            "SELECT * FROM Languages"
        );

        final r5.m_2 database = this.database;

        // b() runs before the cursor opens, and getAll reads on the calling thread.
        database.b();

        final Cursor cursor = u5.c_2.b(
            database,
            query,
            false
        );

        try {

            // Column indices are found by name, so SELECT * mapping does not depend on column
            // order.
            final int id = u5.b_2.b(cursor, "id");
            final int name = u5.b_2.b(cursor, "name");
            final int code = u5.b_2.b(cursor, "code");
            final int order = u5.b_2.b(cursor, "order");
            final int active = u5.b_2.b(cursor, "active");

            final ArrayList results = new ArrayList(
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

                // active is read as an integer, and any non-zero value means true.
                final boolean activeResult = ( cursor.getInt(active) != 0 );

                results.add(
                    new LanguageModel(
                        idResult,
                        nameResult,
                        codeResult,
                        cursor.getLong(order),
                        activeResult
                    )
                );

            }

            return results;

        }

        finally {

            // The query serves this one read, so it is released right away. LanguageListCall
            // instead keeps its query until finalize.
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
            "SELECT * FROM Languages"
        );

        final String[] tables = new String[]{ "Languages" };
        final LanguageListCall callable = new LanguageListCall(
            this,
            query
        );


        // Languages is the only table named for this flow, so changes elsewhere are not tied to
        // it.
        return pn.a_2.c(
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
        final List languages,
        final TranslationSyncContinuation continuation
    ) {

        // The 1 selects what AccountOperationFunction runs. This path goes through r5.p_2.b, while
        // insert below uses pn.a_2.f.
        final AccountOperationFunction function = new AccountOperationFunction(
            1,
            LanguageDao_Impl.this,
            languages
        );

        return r5.p_2.b(
            this.database,
            function,
            continuation
        );

    }
    // endregion

    // region Insert
    @Override
    public Object insert(
        final List languages,
        final y80.c_2 continuation
    ) {

        return pn.a_2.f(
            this.database,
            new LanguageInsertCall(
                this,
                languages
            ),
            continuation
        );

    }
    // endregion

    // region Count
    @Override
    public Object count(
        final TranslationStoreContinuation continuation
    ) {

        // COUNT(*) always yields one row, though LanguageCountCall still falls back to 0 if none
        // comes back.
        final r5.r_2 query = r5.r_2.g(
            0,
            "SELECT COUNT(*) FROM Languages"
        );

        return pn.a_2.e(
            this.database,
            new CancellationSignal(),
            new LanguageCountCall(
                this,
                query
            ),
            continuation
        );

    }
    // endregion

    public final Object deleteAll(
        final LanguageDaoContinuation continuation
    ) {

        return pn.a_2.f(
            this.database,
            new LanguageDeleteAllCall(this),
            continuation
        );

    }

}
