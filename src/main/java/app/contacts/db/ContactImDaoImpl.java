/*
 * Reads and writes ContactImDBModel rows through Room, following the same pattern as the email DAO
 * but without a per-contact delete. Writes run between beginTransaction and endTransaction and
 * commit only after setTransactionSuccessful, so a thrown statement rolls back. softDeleteByIds
 * flags the listed ids as deleted and stamps updatedAt with the current time in milliseconds.
 * getUpdatedSince and getLocalModels map cursor rows to models, and applyChanges defers to
 * ContactAccountBatchTask inside a suspending Room transaction.
 */
package app.contacts.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import app.contact.db.ContactImDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ContactImDaoImpl implements ContactImDao {
    /**
     * Replacing batch inserter used by insertAll.
     */
    public final ContactImInsertAdapter imInsertAdapter;
    public final RoomDatabase database;

    public ContactImDaoImpl(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.imInsertAdapter = new ContactImInsertAdapter(ePhoneDatabase);
    }

    /**
     * Builds one placeholder per id, so two ids give IN (?,?); the statement is compiled on each
     * call rather than shared. Null ids bind as NULL and match no row.
     */
    public final void softDeleteByIds(List<String> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("UPDATE ContactImDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        StringUtil.appendPlaceholders(sb2, list.size());
        sb2.append(")");
        SupportSQLiteStatement supportSQLiteStatementD = roomDatabase.compileStatement(sb2.toString());
        int i = 1;
        for (String str : list) {
            if (str == null) {
                supportSQLiteStatementD.bindNull(i);
            } else {
                supportSQLiteStatementD.bindString(i, str);
            }
            i++;
        }
        // Without setTransactionSuccessful, the endTransaction in the finally block rolls the
        // update back.
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatementD.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    // The flag is not used; every row is returned.
    @Override // app.contacts.db.ContactImDao
    public final List<ContactImDBModel> getLocalModels(boolean z) {
        // A threshold of 0 keeps rows whose updatedAt is above 0.
        return getUpdatedSince(0L);
    }

    /**
     * Selects rows with updatedAt strictly greater than j and maps each to a ContactImDBModel in
     * cursor order, closing the cursor and releasing the pooled query in finally.
     */
    public final ArrayList getUpdatedSince(long j) {
        RoomSQLiteQuery roomSQLiteQueryG = RoomSQLiteQuery.acquire("SELECT * FROM ContactImDBModel WHERE updatedAt > ?", 1);
        roomSQLiteQueryG.bindLong(1, j);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursorB = DBUtil.query(roomDatabase, roomSQLiteQueryG, false);
        try {
            // Indexes are resolved by name once, so a renamed or missing column throws before any
            // row is read.
            int iB = CursorUtil.getColumnIndexOrThrow(cursorB, "id");
            int iB2 = CursorUtil.getColumnIndexOrThrow(cursorB, "platformId");
            int iB3 = CursorUtil.getColumnIndexOrThrow(cursorB, "contactId");
            int iB4 = CursorUtil.getColumnIndexOrThrow(cursorB, "data");
            int iB5 = CursorUtil.getColumnIndexOrThrow(cursorB, "type");
            int iB6 = CursorUtil.getColumnIndexOrThrow(cursorB, "mimeType");
            int iB7 = CursorUtil.getColumnIndexOrThrow(cursorB, "protocol");
            int iB8 = CursorUtil.getColumnIndexOrThrow(cursorB, "protocolName");
            int iB9 = CursorUtil.getColumnIndexOrThrow(cursorB, "isPrimary");
            int iB10 = CursorUtil.getColumnIndexOrThrow(cursorB, "isSuperPrimary");
            int iB11 = CursorUtil.getColumnIndexOrThrow(cursorB, "isDeleted");
            int iB12 = CursorUtil.getColumnIndexOrThrow(cursorB, "deviceId");
            int iB13 = CursorUtil.getColumnIndexOrThrow(cursorB, "createdAt");
            int iB14 = CursorUtil.getColumnIndexOrThrow(cursorB, "updatedAt");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                String string = cursorB.isNull(iB) ? null : cursorB.getString(iB);
                Long lValueOf = cursorB.isNull(iB2) ? null : Long.valueOf(cursorB.getLong(iB2));
                String string2 = cursorB.isNull(iB3) ? null : cursorB.getString(iB3);
                String string3 = cursorB.isNull(iB4) ? null : cursorB.getString(iB4);
                String string4 = cursorB.isNull(iB5) ? null : cursorB.getString(iB5);
                String string5 = cursorB.isNull(iB6) ? null : cursorB.getString(iB6);
                // protocol is read as a primitive int without a null check, unlike the nullable
                // string columns.
                int i = cursorB.getInt(iB7);
                String string6 = cursorB.isNull(iB8) ? null : cursorB.getString(iB8);
                // Flags are nonzero-is-true, matching the 1/0 written by ContactImInsertAdapter.
                boolean z = cursorB.getInt(iB9) != 0;
                boolean z2 = cursorB.getInt(iB10) != 0;
                boolean z3 = cursorB.getInt(iB11) != 0;
                String string7 = cursorB.isNull(iB12) ? null : cursorB.getString(iB12);
                long j2 = cursorB.getLong(iB13);
                long j3 = cursorB.getLong(iB14);
                arrayList.add(new ContactImDBModel(string, lValueOf, string2, string3, string4, string5, i, string6, z, z2, z3, string7, j2, j3));
            }
            return arrayList;
        } finally {
            cursorB.close();
            roomSQLiteQueryG.release();
        }
    }

    public final void insertAll(List<ContactImDBModel> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The whole list commits together or, if insert throws, is rolled back.
        roomDatabase.beginTransaction();
        try {
            this.imInsertAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Hands the three lists and the flag, with 1 as the last argument, to ContactAccountBatchTask
     * run through Room's withTransaction; the result arrives through the continuation.
     */
    @Override // app.contacts.db.ContactImDao
    public final Object applyChanges(ArrayList list, ArrayList list2, ArrayList list3, boolean z, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new ContactAccountBatchTask(this, list, list2, list3, z, 1), continuation);
    }
}
