package app.contacts.db;

import android.database.Cursor;

import app.contact.db.ContactImDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ContactImDaoImpl implements ContactImDao {
    public final ContactImInsertAdapter imInsertAdapter;
    public final r5.m_2 database;

    public ContactImDaoImpl(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.imInsertAdapter = new ContactImInsertAdapter(ePhoneDatabase);
    }

    /**
     * Soft-deletes by id. The rows stay, with isDeleted = 1 and a fresh updatedAt, so
     * getUpdatedSince still returns them. The list is read for its size and again to bind, so it
     * must not change in between.
     */
    public final void softDeleteByIds(List<String> list) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("UPDATE ContactImDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        hv.a_2.c(sb2, list.size());
        sb2.append(")");
        w5.e_2 supportSQLiteStatementD = roomDatabase.d(sb2.toString());
        // Positions run from 1 to n in list order. A null id matches no row.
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
    @Override // app.contacts.db.ContactImDao
    public final List<ContactImDBModel> getAll(boolean z) {
        // The filter is strict, so rows with an updatedAt of 0 or below are still left out.
        return getUpdatedSince(0L);
    }

    /**
     * Returns rows whose updatedAt is strictly above j, deleted ones included.
     */
    public final ArrayList getUpdatedSince(long j) {
        r5.r_2 roomSQLiteQueryG = r5.r_2.g(1, "SELECT * FROM ContactImDBModel WHERE updatedAt > ?");
        roomSQLiteQueryG.h0(1, j);
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursorB = u5.c_2.b(roomDatabase, roomSQLiteQueryG, false);
        try {
            int iB = u5.b_2.b(cursorB, "id");
            int iB2 = u5.b_2.b(cursorB, "platformId");
            int iB3 = u5.b_2.b(cursorB, "contactId");
            int iB4 = u5.b_2.b(cursorB, "data");
            int iB5 = u5.b_2.b(cursorB, "type");
            int iB6 = u5.b_2.b(cursorB, "mimeType");
            int iB7 = u5.b_2.b(cursorB, "protocol");
            int iB8 = u5.b_2.b(cursorB, "protocolName");
            int iB9 = u5.b_2.b(cursorB, "isPrimary");
            int iB10 = u5.b_2.b(cursorB, "isSuperPrimary");
            int iB11 = u5.b_2.b(cursorB, "isDeleted");
            int iB12 = u5.b_2.b(cursorB, "deviceId");
            int iB13 = u5.b_2.b(cursorB, "createdAt");
            int iB14 = u5.b_2.b(cursorB, "updatedAt");
            // The list is sized from the row count, so it is not grown while filling.
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                String string = cursorB.isNull(iB) ? null : cursorB.getString(iB);
                Long lValueOf = cursorB.isNull(iB2) ? null : Long.valueOf(cursorB.getLong(iB2));
                String string2 = cursorB.isNull(iB3) ? null : cursorB.getString(iB3);
                String string3 = cursorB.isNull(iB4) ? null : cursorB.getString(iB4);
                String string4 = cursorB.isNull(iB5) ? null : cursorB.getString(iB5);
                String string5 = cursorB.isNull(iB6) ? null : cursorB.getString(iB6);
                int i = cursorB.getInt(iB7);
                String string6 = cursorB.isNull(iB8) ? null : cursorB.getString(iB8);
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
            // Runs even if mapping a row throws, so the cursor and the query are always released.
            cursorB.close();
            roomSQLiteQueryG.i();
        }
    }

    /**
     * k() is in finally, so it runs even when the batch write throws. o() is reached only after
     * the write completes.
     */
    public final void insertAll(List<ContactImDBModel> list) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.imInsertAdapter.e(list);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * Same shape as the email DAO, except the work goes to ContactAccountBatchTask.
     */
    @Override // app.contacts.db.ContactImDao
    public final Object replaceAllInTransaction(ArrayList list, ArrayList list2, ArrayList list3, boolean z, w80.d_2 continuation) {
        return r5.p_2.b(this.database, new ContactAccountBatchTask(this, list, list2, list3, z, 1), continuation);
    }
}
