/*
 * Maps the Languages table of id, name, code, order and active for LanguageDao. getAll reads on
 * the calling thread, and observeAll returns a Flow that LanguageListCall re-queries when
 * Languages changes. The writes wrap a callable that opens its own transaction and hand it to
 * CoroutinesRoom.execute; insertOrReplace instead runs under withTransaction. The insert adapter
 * and the delete statement are created once here and reached by the callables through this DAO's
 * public fields, so every call shares them.
 */
package app.translation.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import account2.AccountOperationFunction;
import kotlinx.coroutines.flow.Flow;

public final class LanguageDao_Impl implements LanguageDao {

    public final androidx.room.RoomDatabase database;

    /**
     * Its SQL is INSERT OR REPLACE, so rows whose key conflicts are overwritten;
     * LanguageInsertCall uses it.
     */
    public final LanguageInsertAdapter languageInsert;
    /**
     * Compiled once and lent out to LanguageDeleteAllCall through acquire and release.
     */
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

        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT * FROM Languages",
            0
        );

        final androidx.room.RoomDatabase database = this.database;

        // Throws when the current thread is inside a suspending transaction, because this read
        // blocks the thread it runs on.
        database.assertNotSuspendingTransaction();

        final Cursor cursor = androidx.room.util.DBUtil.query(
            database,
            query,
            false
        );

        try {

            // Indexes are resolved once by column name, so the row mapping below does not depend
            // on the table's column order; a missing column throws before any row is read.
            final int id = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int name = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int code = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "code");
            final int order = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "order");
            final int active = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "active");

            // Sized to the row count up front, so adding the rows never regrows the list.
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

                // Any nonzero stored value is true: 1 or 2 give true and 0 gives false, matching
                // the 1/0 that LanguageInsertAdapter writes.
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

            // Closing the cursor and releasing the query run even when a row fails to map; the
            // query must not be used after release.
            cursor.close();
            query.release();

        }

    }
    // endregion

    // region Observe all
    @Override
    public Flow observeAll() {

        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT * FROM Languages",
            0
        );

        // The flow re-runs the callable whenever Room reports a change to Languages. The query is
        // reused on every run and released only when LanguageListCall is finalized, so it is not
        // released here.
        final String[] tables = new String[]{ "Languages" };
        final LanguageListCall callable = new LanguageListCall(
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
        final List languages,
        final kotlin.coroutines.Continuation continuation
    ) {

        // The 1 selects what AccountOperationFunction runs. This path goes through r5.p_2.b, while
        // insert below uses androidx.room.CoroutinesRoom.f.
        final AccountOperationFunction function = new AccountOperationFunction(
            1,
            LanguageDao_Impl.this,
            languages
        );

        // Suspends on the given continuation until the transaction ends; the languages list goes
        // to AccountOperationFunction unchanged.
        return androidx.room.RoomDatabaseKt.withTransaction(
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
        final kotlin.coroutines.Continuation continuation
    ) {

        // true asks execute to run the callable as a write transaction; because LanguageInsertCall
        // uses the REPLACE adapter, this insert also overwrites existing rows.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            true,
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
        final kotlin.coroutines.Continuation continuation
    ) {

        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM Languages",
            0
        );

        // false marks a read that needs no transaction; the fresh CancellationSignal lets
        // cancelling the coroutine cancel the running query.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            false,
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
        final kotlin.coroutines.Continuation continuation
    ) {

        // Empties Languages through the shared delete statement, in a write transaction.
        return androidx.room.CoroutinesRoom.execute(
            this.database,
            true,
            new LanguageDeleteAllCall(this),
            continuation
        );

    }

}
