/*
 * Room data access for airtime balances: saveItems writes an array through
 * AirtimeEntityInsertionAdapter in one transaction, and findItem reads one balance by accountId.
 * Both wrap their work in a Callable for CoroutinesRoom.execute, so the caller suspends while the
 * database work runs, and both use the single RoomDatabase given to the constructor.
 */
package app.airtime.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.AirtimeBalance;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class AirtimeDaoImpl implements ItemRepository {
    public final RoomDatabase database;
    public final AirtimeEntityInsertionAdapter insertionAdapter;


    public AirtimeDaoImpl(final EPhoneDatabase database) {
        this.database = database;
        this.insertionAdapter = new AirtimeEntityInsertionAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public final Object saveItems(final AirtimeBalance[] balances, final Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable inside a transaction; the returned Object is
        // Unit when done or a suspension marker while pending.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {
                // A null array is a no-op that returns before any transaction is opened.
                if (balances == null) {
                    return Unit.INSTANCE;
                }
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in
                // finally rolls back the whole batch instead of keeping some rows.
                AirtimeDaoImpl.this.database.beginTransaction();
                try {
                    AirtimeDaoImpl.this.insertionAdapter.insert(balances);
                    AirtimeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AirtimeDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object findItem(final String s, final Continuation<? super AirtimeBalance> continuation) {
        // The query comes from Room's shared pool and is handed back by release in the callable's
        // finally.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AirtimeDBModel WHERE accountId = ?", 1);
        // Since accountId = NULL is never true in SQL, a null id finds no row and yields null.
        if (s == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, s);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<AirtimeBalance>() {
            @Override
            public AirtimeBalance call() throws Exception {
                Cursor cursor = DBUtil.query(AirtimeDaoImpl.this.database, query, false);
                try {
                    final int column = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                    final int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                    final int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    AirtimeBalance airtimeBalance;
                    // Only the first row is read; no row gives null.
                    if (cursor.moveToFirst()) {
                        String string;
                        if (cursor.isNull(column)) {
                            string = null;
                        } else {
                            string = cursor.getString(column);
                        }
                        // Any non-zero active value, e.g. 1, maps to true; 0 maps to false.
                        airtimeBalance = new AirtimeBalance(string, cursor.getDouble(column2), cursor.getInt(column3) != 0);
                    } else {
                        airtimeBalance = null;
                    }
                    return airtimeBalance;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
