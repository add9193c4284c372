package app.contacts.db;

import android.database.Cursor;

import app.contact.db.ContactEmailDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ContactEmailDaoImpl implements ContactEmailDao {
    public final ContactEmailInsertAdapter emailInsertAdapter;
    public final ContactEmailUpdateAdapter emailUpdateAdapter;
    public final r5.m_2 database;

    public ContactEmailDaoImpl(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.emailInsertAdapter = new ContactEmailInsertAdapter(ePhoneDatabase);
        this.emailUpdateAdapter = new ContactEmailUpdateAdapter(ePhoneDatabase);
    }

    /**
     * Marks every email of one contact as deleted and bumps updatedAt, so getUpdatedSince still
     * returns those rows. A null contactId matches nothing, because "contactId = NULL" is never
     * true in SQL.
     */
    @Override
    public final void softDeleteByContactId(String str) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        ContactEmailUpdateAdapter contactEmailUpdateAdapter = this.emailUpdateAdapter;
        w5.e_2 supportSQLiteStatementA = contactEmailUpdateAdapter.a();
        if (str == null) {
            supportSQLiteStatementA.O0(1);
        } else {
            supportSQLiteStatementA.v(1, str);
        }
        roomDatabase.c();
        try {
            supportSQLiteStatementA.A();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
            // The statement is handed back only after k() has run, on both success and failure.
            contactEmailUpdateAdapter.c(supportSQLiteStatementA);
        }
    }

    /**
     * Soft-deletes a list of ids. The list is read twice, once for its size and once to bind, so
     * it must not change in between.
     */
    public final void softDeleteByIds(List<String> list) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("UPDATE ContactEmailDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        hv.a_2.c(sb2, list.size());
        sb2.append(")");
        w5.e_2 supportSQLiteStatementD = roomDatabase.d(sb2.toString());
        // Bind positions start at 1 and follow list order, one per placeholder. A null id matches
        // no row.
        int i = 1;
        for (String str : list) {
            if (str == null) {
                supportSQLiteStatementD.O0(i);
            } else {
                supportSQLiteStatementD.v(i, str);
            }
            i++;
        }
        roomDatabase.c();
        try {
            supportSQLiteStatementD.A();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    // The flag is not used; every row is returned.
    @Override // app.contacts.db.ContactEmailDao
    public final List<ContactEmailDBModel> getAll(boolean z) {
        // The filter is strict, so passing 0 still leaves out rows whose updatedAt is 0 or below.
        return getUpdatedSince(0L);
    }

    /**
     * Returns rows whose updatedAt is strictly greater than j, soft-deleted ones included. A
     * caller passing the last updatedAt it saw will not get that row again.
     */
    public final ArrayList getUpdatedSince(long j) {
        r5.r_2 roomSQLiteQueryG = r5.r_2.g(1, "SELECT * FROM ContactEmailDBModel WHERE updatedAt > ?");
        roomSQLiteQueryG.h0(1, j);
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursorB = u5.c_2.b(roomDatabase, roomSQLiteQueryG, false);
        try {
            // Column positions are looked up by name once, so the mapping does not depend on the
            // table's column order.
            int iB = u5.b_2.b(cursorB, "id");
            int iB2 = u5.b_2.b(cursorB, "platformId");
            int iB3 = u5.b_2.b(cursorB, "contactId");
            int iB4 = u5.b_2.b(cursorB, "email");
            int iB5 = u5.b_2.b(cursorB, "type");
            int iB6 = u5.b_2.b(cursorB, "isPrimary");
            int iB7 = u5.b_2.b(cursorB, "isSuperPrimary");
            int iB8 = u5.b_2.b(cursorB, "isDeleted");
            int iB9 = u5.b_2.b(cursorB, "deviceId");
            int iB10 = u5.b_2.b(cursorB, "createdAt");
            int iB11 = u5.b_2.b(cursorB, "updatedAt");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                String string = cursorB.isNull(iB) ? null : cursorB.getString(iB);
                Long lValueOf = cursorB.isNull(iB2) ? null : Long.valueOf(cursorB.getLong(iB2));
                String string2 = cursorB.isNull(iB3) ? null : cursorB.getString(iB3);
                String string3 = cursorB.isNull(iB4) ? null : cursorB.getString(iB4);
                String string4 = cursorB.isNull(iB5) ? null : cursorB.getString(iB5);
                // Columns without a null branch are read directly with getInt or getLong.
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
            // Runs even if building a model throws, so the cursor and the query are always
            // released.
            cursorB.close();
            roomSQLiteQueryG.i();
        }
    }

    /**
     * The whole list is written between c() and o(). k() sits in finally so it also runs when the
     * write throws.
     */
    @Override
    public final void insertAll(List<ContactEmailDBModel> list) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.emailInsertAdapter.e(list);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * The three lists and the flag go unchanged to SyncBatchFunction, which runs through r5.p_2.b
     * with the continuation.
     */
    @Override // app.contacts.db.ContactEmailDao
    public final Object replaceAllInTransaction(ArrayList list, ArrayList list2, ArrayList list3, boolean z, w80.d_2 continuation) {
        return r5.p_2.b(this.database, new SyncBatchFunction(this, list, list2, list3, z, 0), continuation);
    }
}
