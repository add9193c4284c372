/*
 * Reads and writes ContactEmailDBModel rows through Room. Each blocking write runs between
 * beginTransaction and endTransaction and commits only after setTransactionSuccessful, so a thrown
 * statement rolls back. Deletion is soft: rows get isDeleted = 1 and updatedAt set to the current
 * time in milliseconds. This happens either for one contact, through the shared update statement,
 * or for an id list, through a statement built per call. Reads map cursor rows to models, and
 * applyChanges passes its lists and flag to SyncBatchFunction inside a suspending Room
 * transaction.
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

import app.contact.db.ContactEmailDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ContactEmailDaoImpl implements ContactEmailDao {
    /**
     * Replacing batch inserter used by insertAll.
     */
    public final ContactEmailInsertAdapter emailInsertAdapter;
    /**
     * Shared statement for soft-deleting by contactId; each acquire must be paired with a release
     * so later calls can reuse it.
     */
    public final ContactEmailUpdateAdapter emailUpdateAdapter;
    public final RoomDatabase database;

    public ContactEmailDaoImpl(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.emailInsertAdapter = new ContactEmailInsertAdapter(ePhoneDatabase);
        this.emailUpdateAdapter = new ContactEmailUpdateAdapter(ePhoneDatabase);
    }

    /**
     * A null contact id binds as SQL NULL, which equals nothing, so no row changes.
     */
    @Override
    public final void softDeleteByContactId(String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        ContactEmailUpdateAdapter contactEmailUpdateAdapter = this.emailUpdateAdapter;
        SupportSQLiteStatement supportSQLiteStatementA = contactEmailUpdateAdapter.acquire();
        if (str == null) {
            supportSQLiteStatementA.bindNull(1);
        } else {
            supportSQLiteStatementA.bindString(1, str);
        }
        // If the update throws, endTransaction rolls it back; release runs either way.
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatementA.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            contactEmailUpdateAdapter.release(supportSQLiteStatementA);
        }
    }

    /**
     * One placeholder is appended per element, so three ids yield IN (?,?,?), bound at positions 1
     * to 3 in list order; null elements bind NULL and match no row.
     */
    public final void softDeleteByIds(List<String> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("UPDATE ContactEmailDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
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
        roomDatabase.beginTransaction();
        try {
            supportSQLiteStatementD.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    // The flag is not used; every row is returned.
    @Override // app.contacts.db.ContactEmailDao
    public final List<ContactEmailDBModel> getLocalModels(boolean z) {
        // A threshold of 0 keeps rows whose updatedAt is above 0.
        return getUpdatedSince(0L);
    }

    /**
     * The comparison is strict: with j = 1000, a row stamped exactly 1000 is left out. The query
     * comes from Room's pool and must be released after use.
     */
    public final ArrayList getUpdatedSince(long j) {
        RoomSQLiteQuery roomSQLiteQueryG = RoomSQLiteQuery.acquire("SELECT * FROM ContactEmailDBModel WHERE updatedAt > ?", 1);
        roomSQLiteQueryG.bindLong(1, j);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursorB = DBUtil.query(roomDatabase, roomSQLiteQueryG, false);
        try {
            // Indexes are looked up by name once before the loop, so column order does not matter;
            // a missing column throws.
            int iB = CursorUtil.getColumnIndexOrThrow(cursorB, "id");
            int iB2 = CursorUtil.getColumnIndexOrThrow(cursorB, "platformId");
            int iB3 = CursorUtil.getColumnIndexOrThrow(cursorB, "contactId");
            int iB4 = CursorUtil.getColumnIndexOrThrow(cursorB, "email");
            int iB5 = CursorUtil.getColumnIndexOrThrow(cursorB, "type");
            int iB6 = CursorUtil.getColumnIndexOrThrow(cursorB, "isPrimary");
            int iB7 = CursorUtil.getColumnIndexOrThrow(cursorB, "isSuperPrimary");
            int iB8 = CursorUtil.getColumnIndexOrThrow(cursorB, "isDeleted");
            int iB9 = CursorUtil.getColumnIndexOrThrow(cursorB, "deviceId");
            int iB10 = CursorUtil.getColumnIndexOrThrow(cursorB, "createdAt");
            int iB11 = CursorUtil.getColumnIndexOrThrow(cursorB, "updatedAt");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                String string = cursorB.isNull(iB) ? null : cursorB.getString(iB);
                Long lValueOf = cursorB.isNull(iB2) ? null : Long.valueOf(cursorB.getLong(iB2));
                String string2 = cursorB.isNull(iB3) ? null : cursorB.getString(iB3);
                String string3 = cursorB.isNull(iB4) ? null : cursorB.getString(iB4);
                String string4 = cursorB.isNull(iB5) ? null : cursorB.getString(iB5);
                // Any nonzero integer reads as true, matching the 1/0 written by the insert
                // adapter.
                boolean z = cursorB.getInt(iB6) != 0;
                boolean z2 = cursorB.getInt(iB7) != 0;
                boolean z3 = cursorB.getInt(iB8) != 0;
                String string5 = cursorB.isNull(iB9) ? null : cursorB.getString(iB9);
                long j2 = cursorB.getLong(iB10);
                long j3 = cursorB.getLong(iB11);
                arrayList.add(new ContactEmailDBModel(string, lValueOf, string2, string3, string4, z, z2, z3, string5, j2, j3));
            }
            return arrayList;
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the pooled query returned.
            cursorB.close();
            roomSQLiteQueryG.release();
        }
    }

    @Override
    public final void insertAll(List<ContactEmailDBModel> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The whole list is stored or, on any failure, none of it.
        roomDatabase.beginTransaction();
        try {
            this.emailInsertAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Runs SyncBatchFunction with the three lists, the flag and 0 through Room's withTransaction;
     * the suspended result comes back through the continuation.
     */
    @Override // app.contacts.db.ContactEmailDao
    public final Object applyChanges(ArrayList list, ArrayList list2, ArrayList list3, boolean z, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new SyncBatchFunction(this, list, list2, list3, z, 0), continuation);
    }
}
