/*
 * Reads at most one Account row for a prepared single-id statement and turns it into an
 * AccountDbModel, or returns null when no row matches. AccountDaoImpl.fetchById builds and binds
 * the statement, and Room runs call() on its behalf. The cursor is closed and the statement
 * released in finally, so each instance serves exactly one call.
 */
package account2;

import android.database.Cursor;

import account.Gender;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AccountByIdQuery implements Callable {
    public final AccountDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public AccountByIdQuery(AccountDaoImpl accountDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = accountDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Columns are found by name, not by table order. Each lookup throws if the result
            // lacks that column, before any row is converted.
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
            AccountDbModel accountDbModel = null;
            // Only the first row is read, since the query's LIMIT 1 keeps at most one. An empty
            // cursor leaves the result null.
            if (query.moveToFirst()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                Long valueOf = query.isNull(columnIndexOrThrow5) ? null : Long.valueOf(query.getLong(columnIndexOrThrow5));
                // Gender has no isNull check here because toGender returns null for a null string.
                // An unrecognized stored name throws IllegalArgumentException, and finally still
                // closes the cursor and releases the statement.
                Gender gender = AccountDaoImpl.toGender(this.dao, query.getString(columnIndexOrThrow6));
                String string5 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string6 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                String string7 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                // deactivated is stored as an integer, and any nonzero value reads as true. This
                // matches the 1 or 0 that AccountInsertionAdapter writes.
                boolean z = query.getInt(columnIndexOrThrow10) != 0;
                String string8 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                // The service list is stored as JSON.
                List services = (List) ((Gson) AccountKoin.gsonDelegate.getValue()).fromJson(string8, new ServiceListTypeToken().getType());
                accountDbModel = new AccountDbModel(string, string2, string3, string4, valueOf, gender, string5, string6, string7, z, services);
            }
            return accountDbModel;
        } finally {
            query.close();
            // Releasing hands the acquired query back to Room's pool, so this statement must not
            // be used again once call() returns.
            this.statement.release();
        }
    }
}
