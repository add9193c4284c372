/*
 * Reads and writes call log rows in table CallLogDBModel2 for a SyncSink, all through the one
 * RoomDatabase held in db. Blocking reads map each cursor row to a CallLogDBModel by column name.
 * observe wraps the same active-rows query in a CallLogQueryCallable, so a Flow re-emits after
 * writes to the table. Writes either soft-delete by id (push) or upsert models through
 * CallLogInsertionAdapter (insertAll), each in its own transaction. applyChanges runs a
 * TransactionBody inside Room's suspending transaction.
 */
package app.calllog2;

import android.database.Cursor;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.contacts.db.TransactionBody;

import calllog.db.CallLogDBModel;

public final class CallLogDaoImpl implements SyncSink {
    public final RoomDatabase db;
    /**
     * Built on the same database, so its inserts join transactions opened on db.
     */
    public final CallLogInsertionAdapter insertionAdapter;

    public CallLogDaoImpl(EPhoneDatabase ePhoneDatabase) {
        this.db = ePhoneDatabase;
        this.insertionAdapter = new CallLogInsertionAdapter(ePhoneDatabase);
    }

    /**
     * Returns rows not soft-deleted, newest date first. Indices are looked up by name, so the
     * order of the SELECT * columns does not matter, but a missing column throws before any row is
     * read.
     */
    public final ArrayList getActiveCallLogs() {
        final RoomSQLiteQuery g = RoomSQLiteQuery.acquire("SELECT * FROM CallLogDBModel2 WHERE isDeleted = 0 ORDER BY date DESC", 0);
        RoomDatabase roomDatabase = this.db;
        // Room throws here when the caller inherited a suspending transaction's context but is not
        // on that transaction's thread.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor b = DBUtil.query(roomDatabase, g, false);
        try {
            int b2 = CursorUtil.getColumnIndexOrThrow(b, "id");
            int b3 = CursorUtil.getColumnIndexOrThrow(b, "platformId");
            int b4 = CursorUtil.getColumnIndexOrThrow(b, "updatedAt");
            int b5 = CursorUtil.getColumnIndexOrThrow(b, "type");
            int b6 = CursorUtil.getColumnIndexOrThrow(b, "date");
            int b7 = CursorUtil.getColumnIndexOrThrow(b, "formattedDate");
            int b8 = CursorUtil.getColumnIndexOrThrow(b, "groupFormattedDate");
            int b9 = CursorUtil.getColumnIndexOrThrow(b, "durationMillis");
            int b10 = CursorUtil.getColumnIndexOrThrow(b, "number");
            int b11 = CursorUtil.getColumnIndexOrThrow(b, "sanitizedNumber");
            int b12 = CursorUtil.getColumnIndexOrThrow(b, "simId");
            int b13 = CursorUtil.getColumnIndexOrThrow(b, "isDeleted");
            int b14 = CursorUtil.getColumnIndexOrThrow(b, "isHidden");
            int b15 = CursorUtil.getColumnIndexOrThrow(b, "deviceId");
            int b16 = CursorUtil.getColumnIndexOrThrow(b, "groupingKey");
            ArrayList arrayList = new ArrayList(b.getCount());
            while (b.moveToNext()) {
                // Nullable columns are checked with isNull first, so absent values stay null.
                // isDeleted and isHidden are true for any nonzero integer.
                arrayList.add(new CallLogDBModel(b.isNull(b2) ? null : b.getString(b2), b.isNull(b3) ? null : Long.valueOf(b.getLong(b3)), b.getLong(b4), b.isNull(b5) ? null : b.getString(b5), b.getLong(b6), b.isNull(b7) ? null : b.getString(b7), b.isNull(b8) ? null : b.getString(b8), b.isNull(b9) ? null : Long.valueOf(b.getLong(b9)), b.isNull(b10) ? null : b.getString(b10), b.isNull(b11) ? null : b.getString(b11), b.isNull(b12) ? null : b.getString(b12), b.getInt(b13) != 0, b.getInt(b14) != 0, b.isNull(b15) ? null : b.getString(b15), b.isNull(b16) ? null : b.getString(b16)));
            }
            return arrayList;
        } finally {
            // Releasing the query hands it back to Room's pool, so g must not be used after
            // return.
            b.close();
            g.release();
        }
    }

    // Soft-deletes the given ids and stamps them with the current time in milliseconds.
    @Override
    public final void push(List<String> list) {
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder();
        // strftime('%s') gives whole seconds, so a time of s seconds is stored as s*1000 and its
        // last three digits are always zero.
        sb.append("UPDATE CallLogDBModel2  SET isDeleted=1,updatedAt=(strftime('%s')*1000) WHERE id IN (");
        // One placeholder per id: three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        SupportSQLiteStatement d = roomDatabase.compileStatement(sb.toString());
        // Bind positions start at 1. A null id is bound as NULL, which matches no row under SQL's
        // IN rules.
        int i = 1;
        for (String str : list) {
            if (str == null) {
                d.bindNull(i);
            } else {
                d.bindString(i, str);
            }
            i++;
        }
        // If executeUpdateDelete throws, endTransaction runs without setTransactionSuccessful and
        // the update rolls back.
        roomDatabase.beginTransaction();
        try {
            d.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Flow observe() {
        // The callable owns this query and keeps it for later emissions instead of releasing it
        // after one read.
        CallLogQueryCallable callLogQueryCallable = new CallLogQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM CallLogDBModel2  WHERE isDeleted = 0 ORDER BY date DESC", 0));
        // The table list makes the flow re-query whenever CallLogDBModel2 changes. false means
        // each read runs outside a transaction.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"CallLogDBModel2"}, callLogQueryCallable);
    }

    public final void insertAll(List<CallLogDBModel> list) {
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE lets a model with an existing key overwrite that
            // row. The whole list commits or rolls back together.
            this.insertionAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Object applyChanges(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, boolean z, Continuation continuation) {
        // Returns whatever withTransaction returns, which may be the coroutine suspension marker.
        return RoomDatabaseKt.withTransaction(this.db, new TransactionBody(this, arrayList, arrayList2, arrayList3, z, 4), continuation);
    }

    @Override
    public final List<CallLogDBModel> getLocalModels(boolean z) {
        // true returns every row with updatedAt above 0, soft-deleted ones included and in no set
        // order. false returns only active rows, newest first. A row with updatedAt 0 can only
        // come back through false.
        return z ? getCallLogsUpdatedAfter(0L) : getActiveCallLogs();
    }

    /**
     * The bound is strict: with j = 5000, a row updated at exactly 5000 is left out. There is no
     * ORDER BY, so row order is whatever SQLite returns.
     */
    public final ArrayList getCallLogsUpdatedAfter(long j) {
        RoomSQLiteQuery g = RoomSQLiteQuery.acquire("SELECT * FROM CallLogDBModel2  WHERE updatedAt > ?", 1);
        g.bindLong(1, j);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor b = DBUtil.query(roomDatabase, g, false);
        try {
            int b2 = CursorUtil.getColumnIndexOrThrow(b, "id");
            int b3 = CursorUtil.getColumnIndexOrThrow(b, "platformId");
            int b4 = CursorUtil.getColumnIndexOrThrow(b, "updatedAt");
            int b5 = CursorUtil.getColumnIndexOrThrow(b, "type");
            int b6 = CursorUtil.getColumnIndexOrThrow(b, "date");
            int b7 = CursorUtil.getColumnIndexOrThrow(b, "formattedDate");
            int b8 = CursorUtil.getColumnIndexOrThrow(b, "groupFormattedDate");
            int b9 = CursorUtil.getColumnIndexOrThrow(b, "durationMillis");
            int b10 = CursorUtil.getColumnIndexOrThrow(b, "number");
            int b11 = CursorUtil.getColumnIndexOrThrow(b, "sanitizedNumber");
            int b12 = CursorUtil.getColumnIndexOrThrow(b, "simId");
            int b13 = CursorUtil.getColumnIndexOrThrow(b, "isDeleted");
            int b14 = CursorUtil.getColumnIndexOrThrow(b, "isHidden");
            int b15 = CursorUtil.getColumnIndexOrThrow(b, "deviceId");
            int b16 = CursorUtil.getColumnIndexOrThrow(b, "groupingKey");
            ArrayList arrayList = new ArrayList(b.getCount());
            while (b.moveToNext()) {
                arrayList.add(new CallLogDBModel(b.isNull(b2) ? null : b.getString(b2), b.isNull(b3) ? null : Long.valueOf(b.getLong(b3)), b.getLong(b4), b.isNull(b5) ? null : b.getString(b5), b.getLong(b6), b.isNull(b7) ? null : b.getString(b7), b.isNull(b8) ? null : b.getString(b8), b.isNull(b9) ? null : Long.valueOf(b.getLong(b9)), b.isNull(b10) ? null : b.getString(b10), b.isNull(b11) ? null : b.getString(b11), b.isNull(b12) ? null : b.getString(b12), b.getInt(b13) != 0, b.getInt(b14) != 0, b.isNull(b15) ? null : b.getString(b15), b.isNull(b16) ? null : b.getString(b16)));
            }
            return arrayList;
        } finally {
            b.close();
            g.release();
        }
    }
}
