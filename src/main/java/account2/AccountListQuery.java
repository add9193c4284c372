/*
 * Reads every row of the Account table into a list of AccountDbModel, decoding columns the same
 * way as AccountByIdQuery. It is the callable behind AccountDaoImpl.observeChanges, whose Flow
 * calls it again after each change to the Account table. One instance therefore runs many times
 * over the same statement. The cursor is closed after every run, while the statement is released
 * only in finalize.
 */
package account2;

import android.database.Cursor;

import account.Gender;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AccountListQuery implements Callable {
    public final AccountDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public AccountListQuery(AccountDaoImpl accountDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = accountDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Each lookup throws if the result lacks that column, before any row is converted.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "phone");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "referralCode");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "birthday");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "profilePictureURL");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "address");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "token");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "deactivated");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "services");
            // The list is sized from the cursor's row count. An empty table yields an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // moveToNext starts before the first row, so the loop visits each row once in cursor
            // order.
            while (query.moveToNext()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                Long valueOf = query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5));
                // toGender handles a NULL gender itself. An unknown stored name throws and ends
                // this run, and finally still closes the cursor.
                Gender gender = AccountDaoImpl.toGender(this.dao, query.getString(columnIndexOrThrow6));
                String string5 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string6 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                String string7 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                // A nonzero value reads as true, matching the 1 or 0 written by
                // AccountInsertionAdapter.
                boolean z = query.getInt(columnIndexOrThrow10) != 0;
                // A NULL column passes null to Gson below, which returns null for the list. The
                // stored text "null" also decodes to null.
                String string8 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                // The service list is stored as JSON.
                List services = (List) ((Gson) AccountKoin.gsonDelegate.getValue()).fromJson(string8, new ServiceListTypeToken().getType());
                arrayList.add(new AccountDbModel(string, string2, string3, string4, valueOf, gender, string5, string6, string7, z, services));
            }
            return arrayList;
        } finally {
            // The statement is not released here because the Flow reuses it on its next run.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // finalize runs only when the garbage collector reclaims this object, so the release
        // happens at no fixed point after the last run.
        this.statement.release();
    }
}
