/*
 * Holds the DAO, used only to reach its database, and one acquired query. Each call opens a fresh
 * cursor on that query, maps every row to a CallLogDBModel and closes the cursor. The query itself
 * outlives every call.
 */
package app.calllog2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import calllog.db.CallLogDBModel;

/**
 * Reads every row the statement returns into a list of CallLogDBModel. Each emission of the flow
 * built in CallLogDaoImpl.observe runs this.
 */
public final class CallLogQueryCallable implements Callable {
    /**
     * Only its db field is read.
     */
    public final CallLogDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CallLogQueryCallable(CallLogDaoImpl callLogDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = callLogDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // Unlike the DAO's blocking reads, this makes no transaction check before querying.
        Cursor b = DBUtil.query(this.dao.db, this.statement, false);
        try {
            // Columns are found by name. If one is missing, getColumnIndexOrThrow throws out of
            // call before any row is read.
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
            // An empty result gives an empty list.
            ArrayList arrayList = new ArrayList(b.getCount());
            while (b.moveToNext()) {
                // This uses the same mapping as CallLogDaoImpl's reads: isNull guards the nullable
                // columns, and isDeleted and isHidden are true for any nonzero value.
                arrayList.add(new CallLogDBModel(b.isNull(b2) ? null : b.getString(b2), b.isNull(b3) ? null : Long.valueOf(b.getLong(b3)), b.getLong(b4), b.isNull(b5) ? null : b.getString(b5), b.getLong(b6), b.isNull(b7) ? null : b.getString(b7), b.isNull(b8) ? null : b.getString(b8), b.isNull(b9) ? null : Long.valueOf(b.getLong(b9)), b.isNull(b10) ? null : b.getString(b10), b.isNull(b11) ? null : b.getString(b11), b.isNull(b12) ? null : b.getString(b12), b.getInt(b13) != 0, b.getInt(b14) != 0, b.isNull(b15) ? null : b.getString(b15), b.isNull(b16) ? null : b.getString(b16)));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here, unlike the DAO's reads, which also release their
            // query.
            b.close();
        }
    }

    // The query is reused by every flow emission, so it is only released once the callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
