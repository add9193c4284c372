/*
 * Reads contacts from a Room database together with six kinds of child rows (phones, emails,
 * addresses, instant-messaging entries, bank accounts and wallet accounts) and groups them into
 * one ContactWithRelationsDBModel per contact. The two blocking readers run the contact query
 * inside a transaction and make a first pass over the cursor that creates an empty list per
 * contact id in six maps. They then hand each map to its load method, rewind, and make a second
 * pass that builds each contact and attaches the filled lists. Each load method runs one IN query
 * over its map's keys and appends every matching child row to the list stored under that row's
 * contactId. The maps are therefore shared state that the loaders fill in place, and they must be
 * complete before the loaders run. The observing reader passes the same filtered query to Room's
 * Flow support, which runs it again when any of the seven tables changes.
 */
package app.contacts.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.collection.ArrayMap;

import android.database.Cursor;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.flow.Flow;

import app.contact.db.ContactAddressDBModel;
import app.contact.db.ContactBankAccountDBModel;
import app.contact.db.ContactDBModel;
import app.contact.db.ContactEmailDBModel;
import app.contact.db.ContactImDBModel;
import app.contact.db.ContactPhoneDBModel;
import app.contact.db.ContactWalletAccountDBModel;
import app.contact.db.ContactWithRelationsDBModel;

/**
 * Implements ContactWithRelationDao on top of one RoomDatabase and keeps no other state, so each
 * call builds its own query, cursor and maps and calls do not share results.
 */
public final class ContactDaoImpl implements ContactWithRelationDao {
    /**
     * Every query in this class goes through this reference. The constructor's EPhoneDatabase is
     * stored as its RoomDatabase supertype, which is all these calls need.
     */
    public final RoomDatabase database;

    public ContactDaoImpl(EPhoneDatabase database) {
        this.database = database;
    }

    @Override
    public final ArrayList getAllContacts() {
        // Selects every contact row, including rows whose isDeleted flag is set, sorted by name.
        // The query takes zero bound arguments, and the acquired object goes back to Room's pool
        // in the inner finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ContactDBModel ORDER BY name", 0);
        RoomDatabase roomDatabase = this.database;
        // Room check that this blocking read is not being made from inside a suspending
        // transaction.
        roomDatabase.assertNotSuspendingTransaction();
        // The contact query and all six child queries run inside this one transaction, so the
        // child rows belong to the same database state as the contacts read here. endTransaction
        // in the outer finally commits only if setTransactionSuccessful was reached; otherwise it
        // rolls back, which for a pure read just ends the transaction.
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, acquire, true);
            try {
                // Column positions are looked up by name because SELECT * fixes no column order. A
                // missing column throws here rather than letting a later read use a wrong
                // position.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "platformId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "photoURI");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isStarred");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isDeleted");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "deviceId");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "lookup");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lookupUri");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                // One map per child table, keyed by contact id. Each value list is created in the
                // first pass and later filled in place by the matching load method, so the same
                // list object ends up inside the returned model.
                ArrayMap<String, ArrayList<ContactPhoneDBModel>> arrayMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactEmailDBModel>> arrayMap2 = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactAddressDBModel>> arrayMap3 = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactImDBModel>> arrayMap4 = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactBankAccountDBModel>> arrayMap5 = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactWalletAccountDBModel>> arrayMap6 = new ArrayMap<>();
                // First pass: it only collects ids. A contact id seen twice gets a single shared
                // list, because the null check skips the second put. For example, ids a, b, a
                // leave two keys in each map.
                while (query.moveToNext()) {
                    // A NULL id column yields a null key, which ArrayMap accepts; the load methods
                    // later bind that key as NULL.
                    String string = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap.getOrDefault(string, null)) == null) {
                        arrayMap.put(string, new ArrayList<>());
                    }
                    String string2 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap2.getOrDefault(string2, null)) == null) {
                        arrayMap2.put(string2, new ArrayList<>());
                    }
                    String string3 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap3.getOrDefault(string3, null)) == null) {
                        arrayMap3.put(string3, new ArrayList<>());
                    }
                    String string4 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap4.getOrDefault(string4, null)) == null) {
                        arrayMap4.put(string4, new ArrayList<>());
                    }
                    String string5 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap5.getOrDefault(string5, null)) == null) {
                        arrayMap5.put(string5, new ArrayList<>());
                    }
                    String string6 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap6.getOrDefault(string6, null)) == null) {
                        arrayMap6.put(string6, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second moveToNext loop starts again at
                // row 0. Without this step the cursor would already be past the end and the method
                // would return an empty list.
                query.moveToPosition(-1);
                // The six loaders must run at this point, after every id is collected and before
                // the second pass reads the lists back. Their order among themselves does not
                // matter, because each one touches only its own map.
                loadPhones(arrayMap);
                loadEmails(arrayMap2);
                loadAddresses(arrayMap3);
                loadIms(arrayMap4);
                loadBankAccounts(arrayMap5);
                loadWalletAccounts(arrayMap6);
                // Presized to the cursor's row count, since the second pass adds exactly one model
                // per contact row.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    ContactDBModel contactDBModel;
                    // A row with every contact column null yields no contact entity
                    if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8) && query.isNull(columnIndexOrThrow9) && query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11)) {
                        contactDBModel = null;
                    } else {
                        // Boolean columns are stored as integers, so any nonzero value reads as
                        // true: isStarred 1 gives true and 0 gives false. platformId is boxed into
                        // a Long only when the column is not NULL, while createdAt and updatedAt
                        // are read as plain longs.
                        contactDBModel = new ContactDBModel(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2)), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10), query.getLong(columnIndexOrThrow11));
                    }
                    // Looks up the list that loadPhones filled for this row's id. The empty-list
                    // fallback keeps a null list out of the model, and the same pattern repeats
                    // for the other five maps below.
                    ArrayList arrayList2 = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    ArrayList arrayList3 = (ArrayList) arrayMap2.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList();
                    }
                    ArrayList arrayList4 = (ArrayList) arrayMap3.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList4 == null) {
                        arrayList4 = new ArrayList();
                    }
                    ArrayList arrayList5 = (ArrayList) arrayMap4.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList5 == null) {
                        arrayList5 = new ArrayList();
                    }
                    ArrayList arrayList6 = (ArrayList) arrayMap5.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList6 == null) {
                        arrayList6 = new ArrayList();
                    }
                    ArrayList arrayList7 = (ArrayList) arrayMap6.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList7 == null) {
                        arrayList7 = new ArrayList();
                    }
                    // The argument order is contact, phones, emails, addresses, ims, bank accounts
                    // and wallet accounts, matching arrayMap through arrayMap6. The contact may be
                    // null for an all-NULL row, while its six lists are never null.
                    arrayList.add(new ContactWithRelationsDBModel(contactDBModel, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7));
                }
                // The transaction is marked successful only after every row has been built. An
                // exception thrown earlier leaves it unmarked, so the outer finally rolls it back.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                // Closing the cursor and releasing the query happen before endTransaction, because
                // this finally block is nested inside the transaction's try.
                query.close();
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Flow observeContacts() {
        // Uses the same soft-delete filter and name ordering as getContacts, but returns a Flow
        // instead of a list. The query object and this DAO are both passed to
        // ContactWithDetailsCallable.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ContactDBModel WHERE isDeleted = 0 ORDER BY name", 0);
        // Room's createFlow runs the callable inside a transaction (the true flag) and runs it
        // again whenever any listed table is invalidated. Because all six child tables are listed,
        // a change to a phone or email row also produces a fresh result, not only changes to
        // ContactDBModel.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"ContactPhoneDBModel", "ContactEmailDBModel", "ContactAddressDBModel", "ContactImDBModel", "ContactBankAccountDBModel", "ContactWalletAccountDBModel", "ContactDBModel"}, new ContactWithDetailsCallable(this, acquire));
    }

    @Override
    public final ArrayList getContacts() {
        // Differs from getAllContacts only in the isDeleted = 0 condition, which drops
        // soft-deleted contacts. Child rows are not filtered by their own isDeleted column, so a
        // kept contact can still carry child rows marked deleted.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ContactDBModel WHERE isDeleted = 0 ORDER BY name", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The transaction spans the contact read and the six relation reads, so the contact rows
        // and their children come from one state of the database.
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, acquire, true);
            try {
                // A column missing from ContactDBModel throws here, before any rows are read.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "platformId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "photoURI");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isStarred");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isDeleted");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "deviceId");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "lookup");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lookupUri");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                // These six lists are the values the loaders will append to. Building the maps
                // first lets each loader issue one query for all ids at once, rather than one
                // query per contact.
                ArrayMap<String, ArrayList<ContactPhoneDBModel>> arrayMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactEmailDBModel>> arrayMap2 = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactAddressDBModel>> arrayMap3 = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactImDBModel>> arrayMap4 = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactBankAccountDBModel>> arrayMap5 = new ArrayMap<>();
                ArrayMap<String, ArrayList<ContactWalletAccountDBModel>> arrayMap6 = new ArrayMap<>();
                // First cursor pass: it registers each id in all six maps and builds no models
                // yet.
                while (query.moveToNext()) {
                    String string = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap.getOrDefault(string, null)) == null) {
                        arrayMap.put(string, new ArrayList<>());
                    }
                    String string2 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap2.getOrDefault(string2, null)) == null) {
                        arrayMap2.put(string2, new ArrayList<>());
                    }
                    String string3 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap3.getOrDefault(string3, null)) == null) {
                        arrayMap3.put(string3, new ArrayList<>());
                    }
                    String string4 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap4.getOrDefault(string4, null)) == null) {
                        arrayMap4.put(string4, new ArrayList<>());
                    }
                    String string5 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap5.getOrDefault(string5, null)) == null) {
                        arrayMap5.put(string5, new ArrayList<>());
                    }
                    String string6 = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap6.getOrDefault(string6, null)) == null) {
                        arrayMap6.put(string6, new ArrayList<>());
                    }
                }
                // Moves back to position -1 so the second loop sees every row again, starting from
                // the first.
                query.moveToPosition(-1);
                // Each loader fills its own map in place and returns nothing. The lists read back
                // in the second pass are the same objects created in the first pass.
                loadPhones(arrayMap);
                loadEmails(arrayMap2);
                loadAddresses(arrayMap3);
                loadIms(arrayMap4);
                loadBankAccounts(arrayMap5);
                loadWalletAccounts(arrayMap6);
                // Capacity equals the number of contact rows, the size of the returned list.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    ContactDBModel contactDBModel;
                    // A row with every contact column null yields no contact entity
                    if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8) && query.isNull(columnIndexOrThrow9) && query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11)) {
                        contactDBModel = null;
                    } else {
                        // The two flag columns are passed as booleans, with nonzero meaning true.
                        // Nullable text columns and platformId pass null through when the column
                        // is NULL.
                        contactDBModel = new ContactDBModel(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : Long.valueOf(query.getLong(columnIndexOrThrow2)), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0, query.getInt(columnIndexOrThrow6) != 0, query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.getLong(columnIndexOrThrow10), query.getLong(columnIndexOrThrow11));
                    }
                    // The key is read again from the current row, so the id that registered the
                    // list in the first pass finds the same list here.
                    ArrayList arrayList2 = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    ArrayList arrayList3 = (ArrayList) arrayMap2.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList();
                    }
                    ArrayList arrayList4 = (ArrayList) arrayMap3.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList4 == null) {
                        arrayList4 = new ArrayList();
                    }
                    ArrayList arrayList5 = (ArrayList) arrayMap4.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList5 == null) {
                        arrayList5 = new ArrayList();
                    }
                    ArrayList arrayList6 = (ArrayList) arrayMap5.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList6 == null) {
                        arrayList6 = new ArrayList();
                    }
                    ArrayList arrayList7 = (ArrayList) arrayMap6.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList7 == null) {
                        arrayList7 = new ArrayList();
                    }
                    // Each row contributes exactly one model, in the name order of the query, even
                    // when two rows share an id.
                    arrayList.add(new ContactWithRelationsDBModel(contactDBModel, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7));
                }
                // Reached only when every row was built without an exception; only then does
                // endTransaction commit.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                // Runs whether the build finished or threw, so the cursor never outlives the call
                // and the query object always returns to the pool.
                query.close();
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Appends to each list in the map the address rows whose contactId equals that list's key. The
     * map is changed in place and nothing is returned.
     */
    public final void loadAddresses(ArrayMap<String, ArrayList<ContactAddressDBModel>> arrayMap) {
        java.util.Set keySet = (java.util.Set) arrayMap.keySet();
        // An empty map returns without issuing any query, so an empty contact list costs no child
        // query.
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 bound arguments
        if (arrayMap.size() > 999) {
            // The sub-map's values are the caller's own list objects, so the rows that the
            // recursive call appends land in the lists the caller later reads back.
            ArrayMap<String, ArrayList<ContactAddressDBModel>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (true) {
                // With 2500 keys, the loop calls itself after the 999th and 1998th keys with full
                // batches, then the else-if branch sends the last 502. i2 counts the keys in the
                // current batch and resets to 0 after each flush.
                if (i < size) {
                    arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                    i++;
                    i2++;
                    if (i2 == 999) {
                        loadAddresses(arrayMap2);
                        arrayMap2 = new ArrayMap<>(999);
                        i2 = 0;
                    }
                } else if (i2 > 0) {
                    loadAddresses(arrayMap2);
                    return;
                } else {
                    // Reached only when the key count is an exact multiple of 999, as with 1998
                    // keys, because the last full batch has already been flushed inside the loop.
                    return;
                }
            }
        } else {
            // The column list is explicit, so the positional reads 0 to 16 below follow this order
            // rather than the table's own order.
            StringBuilder startBuilder = new StringBuilder("SELECT `id`,`platformId`,`contactId`,`neighbourhood`,`street`,`city`,`state`,`country`,`latitude`,`longitude`,`type`,`isPrimary`,`isSuperPrimary`,`isDeleted`,`deviceId`,`createdAt`,`updatedAt` FROM `ContactAddressDBModel` WHERE `contactId` IN (");
            int size2 = arrayMap.size();
            // Adds one placeholder per key, separated by commas; three keys give (?,?,?).
            StringUtil.appendPlaceholders(startBuilder, size2);
            startBuilder.append(")");
            // The number of bound arguments equals the number of keys; the + 0 adds no fixed
            // parameters.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(startBuilder.toString(), size2 + 0);
            Iterator iterator = keySet.iterator();
            // SQLite bind positions start at 1, so the first key goes to position 1.
            int i3 = 1;
            while (true) {
                Iterator keyIterator = (Iterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String str = (String) keyIterator.next();
                if (str == null) {
                    // A null key is bound as NULL. In SQL, an IN test against NULL matches no row,
                    // so that key's list stays empty.
                    acquire.bindNull(i3);
                } else {
                    acquire.bindString(i3, str);
                }
                i3++;
            }
            // The false flag tells Room not to copy the cursor. The call runs inside whatever
            // transaction the caller has open.
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "contactId");
                // getColumnIndex returns -1 instead of throwing when the column is absent. The
                // method then returns with the lists unchanged, and the finally block still closes
                // the cursor.
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    // A row is appended only when its contactId is a key of this map. Rows are
                    // added in the order the database returns them, which this query does not fix
                    // with ORDER BY.
                    ArrayList arrayList = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndex), null);
                    if (arrayList != null) {
                        // latitude and longitude at positions 8 and 9 are read with getLong into
                        // nullable Longs. Positions 11 to 13 are the isPrimary, isSuperPrimary and
                        // isDeleted flags, where nonzero means true.
                        arrayList.add(new ContactAddressDBModel(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : Long.valueOf(query.getLong(1)), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7), query.isNull(8) ? null : Long.valueOf(query.getLong(8)), query.isNull(9) ? null : Long.valueOf(query.getLong(9)), query.isNull(10) ? null : query.getString(10), query.getInt(11) != 0, query.getInt(12) != 0, query.getInt(13) != 0, query.isNull(14) ? null : query.getString(14), query.getLong(15), query.getLong(16)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Fills each list in the map with the bank account rows for its contact id, using the same
     * empty-map return, 999-key batching and contactId routing as loadAddresses.
     */
    public final void loadBankAccounts(ArrayMap<String, ArrayList<ContactBankAccountDBModel>> arrayMap) {
        java.util.Set keySet = (java.util.Set) arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 bound arguments
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<ContactBankAccountDBModel>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i < size) {
                    arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                    i++;
                    i2++;
                    // 999 keys per query keeps each statement within SQLite's classic default
                    // limit of 999 bound parameters.
                    if (i2 == 999) {
                        loadBankAccounts(arrayMap2);
                        arrayMap2 = new ArrayMap<>(999);
                        i2 = 0;
                    }
                } else if (i2 > 0) {
                    loadBankAccounts(arrayMap2);
                    return;
                } else {
                    return;
                }
            }
        } else {
            // No id column is selected, so position 0 is platformId and contactId is at 1.
            // lastSentOn at 5 is read as a plain long with no NULL check, and the isPrimary and
            // isDeleted flags sit at 6 and 8.
            StringBuilder startBuilder = new StringBuilder("SELECT `platformId`,`contactId`,`bankAccountNumber`,`bankAccountName`,`configId`,`lastSentOn`,`isPrimary`,`deviceId`,`isDeleted`,`createdAt`,`updatedAt` FROM `ContactBankAccountDBModel` WHERE `contactId` IN (");
            int size2 = arrayMap.size();
            StringUtil.appendPlaceholders(startBuilder, size2);
            startBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(startBuilder.toString(), size2 + 0);
            Iterator iterator = keySet.iterator();
            int i3 = 1;
            while (true) {
                Iterator keyIterator = (Iterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String str = (String) keyIterator.next();
                if (str == null) {
                    acquire.bindNull(i3);
                } else {
                    acquire.bindString(i3, str);
                }
                i3++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                // If contactId is not among the result columns, no rows are attached and every
                // list keeps only what it held on entry.
                int columnIndex = CursorUtil.getColumnIndex(query, "contactId");
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    // Each row goes to the single list whose key equals its contactId, so rows for
                    // one contact accumulate in one list.
                    ArrayList arrayList = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndex), null);
                    if (arrayList != null) {
                        arrayList.add(new ContactBankAccountDBModel(query.isNull(0) ? null : Long.valueOf(query.getLong(0)), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.getLong(5), query.getInt(6) != 0, query.isNull(7) ? null : query.getString(7), query.getInt(8) != 0, query.getLong(9), query.getLong(10)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Fills each list in the map with the email rows for its contact id, changing the caller's
     * lists in place.
     */
    public final void loadEmails(ArrayMap<String, ArrayList<ContactEmailDBModel>> arrayMap) {
        java.util.Set keySet = (java.util.Set) arrayMap.keySet();
        // With no keys there is nothing to bind, so the method returns before building an IN
        // clause with zero placeholders.
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 bound arguments
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<ContactEmailDBModel>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i < size) {
                    arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                    i++;
                    i2++;
                    // Flushes a full batch of 999 and starts a fresh sub-map. The lists already
                    // passed on remain shared with the caller's map.
                    if (i2 == 999) {
                        loadEmails(arrayMap2);
                        arrayMap2 = new ArrayMap<>(999);
                        i2 = 0;
                    }
                } else if (i2 > 0) {
                    loadEmails(arrayMap2);
                    return;
                } else {
                    return;
                }
            }
        } else {
            // Positions used below: id 0, platformId 1, contactId 2, email 3, type 4, then the
            // three flags at 5 to 7, deviceId 8 and the two timestamps at 9 and 10.
            StringBuilder startBuilder = new StringBuilder("SELECT `id`,`platformId`,`contactId`,`email`,`type`,`isPrimary`,`isSuperPrimary`,`isDeleted`,`deviceId`,`createdAt`,`updatedAt` FROM `ContactEmailDBModel` WHERE `contactId` IN (");
            int size2 = arrayMap.size();
            StringUtil.appendPlaceholders(startBuilder, size2);
            startBuilder.append(")");
            // One bound argument per key, filled in by the loop below in the map's iteration
            // order.
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(startBuilder.toString(), size2 + 0);
            Iterator iterator = keySet.iterator();
            int i3 = 1;
            while (true) {
                Iterator keyIterator = (Iterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String str = (String) keyIterator.next();
                if (str == null) {
                    acquire.bindNull(i3);
                } else {
                    acquire.bindString(i3, str);
                }
                i3++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                int columnIndex = CursorUtil.getColumnIndex(query, "contactId");
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    ArrayList arrayList = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndex), null);
                    if (arrayList != null) {
                        // The flags isPrimary, isSuperPrimary and isDeleted map nonzero to true.
                        // createdAt and updatedAt are read without a NULL check.
                        arrayList.add(new ContactEmailDBModel(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : Long.valueOf(query.getLong(1)), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.getInt(5) != 0, query.getInt(6) != 0, query.getInt(7) != 0, query.isNull(8) ? null : query.getString(8), query.getLong(9), query.getLong(10)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Fills each list in the map with the instant-messaging rows for its contact id, in place,
     * batching above 999 keys the same way as the other loaders.
     */
    public final void loadIms(ArrayMap<String, ArrayList<ContactImDBModel>> arrayMap) {
        java.util.Set keySet = (java.util.Set) arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 bound arguments
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<ContactImDBModel>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i < size) {
                    arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                    i++;
                    i2++;
                    if (i2 == 999) {
                        loadIms(arrayMap2);
                        arrayMap2 = new ArrayMap<>(999);
                        i2 = 0;
                    }
                } else if (i2 > 0) {
                    loadIms(arrayMap2);
                    return;
                } else {
                    return;
                }
            }
        } else {
            // This loader selects fourteen columns, from id at position 0 to updatedAt at 13, and
            // the constructor call below reads them in the same positions.
            StringBuilder startBuilder = new StringBuilder("SELECT `id`,`platformId`,`contactId`,`data`,`type`,`mimeType`,`protocol`,`protocolName`,`isPrimary`,`isSuperPrimary`,`isDeleted`,`deviceId`,`createdAt`,`updatedAt` FROM `ContactImDBModel` WHERE `contactId` IN (");
            int size2 = arrayMap.size();
            StringUtil.appendPlaceholders(startBuilder, size2);
            startBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(startBuilder.toString(), size2 + 0);
            Iterator iterator = keySet.iterator();
            int i3 = 1;
            while (true) {
                Iterator keyIterator = (Iterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String str = (String) keyIterator.next();
                if (str == null) {
                    acquire.bindNull(i3);
                } else {
                    acquire.bindString(i3, str);
                }
                i3++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                // A missing contactId column makes the method return with the lists untouched; the
                // cursor is still closed by the finally block.
                int columnIndex = CursorUtil.getColumnIndex(query, "contactId");
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    ArrayList arrayList = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndex), null);
                    if (arrayList != null) {
                        // protocol at position 6 is passed on as a raw int, while the three flags
                        // at 8 to 10 become booleans by comparing with 0.
                        arrayList.add(new ContactImDBModel(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : Long.valueOf(query.getLong(1)), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.getInt(6), query.isNull(7) ? null : query.getString(7), query.getInt(8) != 0, query.getInt(9) != 0, query.getInt(10) != 0, query.isNull(11) ? null : query.getString(11), query.getLong(12), query.getLong(13)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Fills each list in the map with the phone rows for its contact id. This is the first loader
     * the contact readers call, though none of them depends on another.
     */
    public final void loadPhones(ArrayMap<String, ArrayList<ContactPhoneDBModel>> arrayMap) {
        java.util.Set keySet = (java.util.Set) arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 bound arguments
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<ContactPhoneDBModel>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i < size) {
                    arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                    i++;
                    i2++;
                    // After the 999th key of a batch, the sub-map is loaded and replaced; with
                    // 1000 keys this gives one batch of 999 and a final batch of 1.
                    if (i2 == 999) {
                        loadPhones(arrayMap2);
                        arrayMap2 = new ArrayMap<>(999);
                        i2 = 0;
                    }
                } else if (i2 > 0) {
                    loadPhones(arrayMap2);
                    return;
                } else {
                    return;
                }
            }
        } else {
            // This column order places isDeleted and updatedAt at positions 2 and 3, ahead of
            // contactId at 4, and the constructor call reads them in that order. The by-name
            // lookup of contactId is unaffected.
            StringBuilder startBuilder = new StringBuilder("SELECT `id`,`platformId`,`isDeleted`,`updatedAt`,`contactId`,`number`,`sanitizedNumber`,`type`,`isPrimary`,`isSuperPrimary`,`deviceId`,`createdAt` FROM `ContactPhoneDBModel` WHERE `contactId` IN (");
            int size2 = arrayMap.size();
            StringUtil.appendPlaceholders(startBuilder, size2);
            startBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(startBuilder.toString(), size2 + 0);
            Iterator iterator = keySet.iterator();
            int i3 = 1;
            while (true) {
                Iterator keyIterator = (Iterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String str = (String) keyIterator.next();
                if (str == null) {
                    acquire.bindNull(i3);
                } else {
                    acquire.bindString(i3, str);
                }
                i3++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                // Finds contactId by name, which here resolves to position 4, and uses that
                // position to route each row.
                int columnIndex = CursorUtil.getColumnIndex(query, "contactId");
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    ArrayList arrayList = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndex), null);
                    if (arrayList != null) {
                        // number and sanitizedNumber at positions 5 and 6 are kept as separate
                        // nullable strings. isDeleted at 2 and the flags at 8 and 9 become
                        // booleans by comparing with 0.
                        arrayList.add(new ContactPhoneDBModel(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : Long.valueOf(query.getLong(1)), query.getInt(2) != 0, query.getLong(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7), query.getInt(8) != 0, query.getInt(9) != 0, query.isNull(10) ? null : query.getString(10), query.getLong(11)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }

    /**
     * Fills each list in the map with the wallet account rows for its contact id, in place, with
     * the same batching and routing as the other five loaders.
     */
    public final void loadWalletAccounts(ArrayMap<String, ArrayList<ContactWalletAccountDBModel>> arrayMap) {
        java.util.Set keySet = (java.util.Set) arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 bound arguments
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<ContactWalletAccountDBModel>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (true) {
                if (i < size) {
                    arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                    i++;
                    i2++;
                    // A full batch of 999 is sent through a recursive call, whose size falls below
                    // the 999-key threshold and so takes the single-query branch.
                    if (i2 == 999) {
                        loadWalletAccounts(arrayMap2);
                        arrayMap2 = new ArrayMap<>(999);
                        i2 = 0;
                    }
                } else if (i2 > 0) {
                    loadWalletAccounts(arrayMap2);
                    return;
                } else {
                    return;
                }
            }
        } else {
            // Like the bank account query, this one selects no id column: platformId is at 0,
            // contactId at 1, walletPhoneNumber at 2, and lastSentOn at 4 is read as a plain long.
            StringBuilder startBuilder = new StringBuilder("SELECT `platformId`,`contactId`,`walletPhoneNumber`,`configId`,`lastSentOn`,`isPrimary`,`deviceId`,`isDeleted`,`createdAt`,`updatedAt` FROM `ContactWalletAccountDBModel` WHERE `contactId` IN (");
            int size2 = arrayMap.size();
            StringUtil.appendPlaceholders(startBuilder, size2);
            startBuilder.append(")");
            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(startBuilder.toString(), size2 + 0);
            Iterator iterator = keySet.iterator();
            int i3 = 1;
            while (true) {
                Iterator keyIterator = (Iterator) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String str = (String) keyIterator.next();
                if (str == null) {
                    acquire.bindNull(i3);
                } else {
                    acquire.bindString(i3, str);
                }
                i3++;
            }
            Cursor query = DBUtil.query(this.database, acquire, false);
            try {
                // When contactId is absent, the method returns early and leaves every wallet list
                // as it was.
                int columnIndex = CursorUtil.getColumnIndex(query, "contactId");
                if (columnIndex == -1) {
                    return;
                }
                while (query.moveToNext()) {
                    ArrayList arrayList = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndex), null);
                    if (arrayList != null) {
                        // The isPrimary and isDeleted flags at positions 5 and 7 become booleans.
                        // The createdAt and updatedAt timestamps at 8 and 9 are read as plain
                        // longs, with no NULL check.
                        arrayList.add(new ContactWalletAccountDBModel(query.isNull(0) ? null : Long.valueOf(query.getLong(0)), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.getLong(4), query.getInt(5) != 0, query.isNull(6) ? null : query.getString(6), query.getInt(7) != 0, query.getLong(8), query.getLong(9)));
                    }
                }
            } finally {
                query.close();
            }
        }
    }
}
