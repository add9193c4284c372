/*
 * Loads contacts together with six related lists: phones, emails, addresses, IMs, bank accounts
 * and wallet accounts. call runs inside a database transaction and makes two passes over one
 * cursor. The first pass registers every contact id as a key with an empty list in six maps, and
 * each map is then passed to the matching loader on the fetcher. The second pass builds one
 * ContactWithRelationsDBModel per row from the contact columns and the lists stored under its id.
 * call never releases the query; finalize does, so the same callable can run more than once.
 */
package app.contacts.db;

import androidx.collection.ArrayMap;

import android.database.Cursor;
import app.contact.db.ContactDBModel;
import app.contact.db.ContactWithRelationsDBModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ContactWithDetailsCallable implements Callable {
    public final ContactDaoImpl fetcher;
    /**
     * Prepared query whose rows supply the contact columns; it is returned to Room's pool only in
     * finalize.
     */
    public final RoomSQLiteQuery statement;

    public ContactWithDetailsCallable(ContactDaoImpl contactFetcher, RoomSQLiteQuery statement) {
        this.fetcher = contactFetcher;
        this.statement = statement;
    }

    @Override
    public final Object call() {

        ContactDaoImpl contactFetcher = this.fetcher;
        RoomSQLiteQuery query = this.statement;

        RoomDatabase database = contactFetcher.database;
        // The main query and the six relation loads run inside one transaction;
        // setTransactionSuccessful is reached only after every row is built.
        database.beginTransaction();

        try {
            Cursor cursor = DBUtil.query(database, query, true);
            try {
                // Every column index is resolved before reading rows, and a missing column throws.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int platformIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int photoUriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "photoURI");
                int starredColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isStarred");
                int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                int lookupColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lookup");
                int lookupUriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lookupUri");
                int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

                // Each map is keyed by contact id and holds the list of related rows for that
                // contact.
                ArrayMap phoneMap = new ArrayMap();
                ArrayMap emailMap = new ArrayMap();
                ArrayMap addressMap = new ArrayMap();
                ArrayMap imMap = new ArrayMap();
                ArrayMap accountMap = new ArrayMap();
                ArrayMap walletAccountMap = new ArrayMap();

                // Duplicate ids are added once because of the null check; for example, rows with
                // ids "a", "b", "a" leave each map with the two keys "a" and "b".
                while (cursor.moveToNext()) {
                    String strValue = cursor.getString(idColumn);
                    if (((ArrayList) phoneMap.getOrDefault(strValue, null)) == null) {
                        phoneMap.put(strValue, new ArrayList());
                    }

                    String strValue2 = cursor.getString(idColumn);
                    if (((ArrayList) emailMap.getOrDefault(strValue2, null)) == null) {
                        emailMap.put(strValue2, new ArrayList());
                    }

                    String strValue3 = cursor.getString(idColumn);
                    if (((ArrayList) addressMap.getOrDefault(strValue3, null)) == null) {
                        addressMap.put(strValue3, new ArrayList());
                    }

                    String strValue4 = cursor.getString(idColumn);
                    if (((ArrayList) imMap.getOrDefault(strValue4, null)) == null) {
                        imMap.put(strValue4, new ArrayList());
                    }

                    String strValue5 = cursor.getString(idColumn);
                    if (((ArrayList) accountMap.getOrDefault(strValue5, null)) == null) {
                        accountMap.put(strValue5, new ArrayList());
                    }

                    String strValue6 = cursor.getString(idColumn);
                    if (((ArrayList) walletAccountMap.getOrDefault(strValue6, null)) == null) {
                        walletAccountMap.put(strValue6, new ArrayList());
                    }
                }
                // Rewinds to before the first row so the second loop starts again at row 0;
                // without it the second pass would read nothing.
                cursor.moveToPosition(-1);
                // Every map is passed to its loader before the second pass reads it back.
                contactFetcher.loadPhones(phoneMap);
                contactFetcher.loadEmails(emailMap);
                contactFetcher.loadAddresses(addressMap);
                contactFetcher.loadIms(imMap);
                contactFetcher.loadBankAccounts(accountMap);
                contactFetcher.loadWalletAccounts(walletAccountMap);
                ArrayList arrayList = new ArrayList(cursor.getCount());

                while (cursor.moveToNext()) {
                    ContactDBModel modelValue;
                    // A contact model is built if any contact column is non-null; when every
                    // column is null the entry still gets its lists but its contact is null.
                    if (!cursor.isNull(idColumn)
                            || !cursor.isNull(platformIdColumn)
                            || !cursor.isNull(nameColumn)
                            || !cursor.isNull(photoUriColumn)
                            || !cursor.isNull(starredColumn)
                            || !cursor.isNull(deletedColumn)
                    || !cursor.isNull(deviceIdColumn)
                    || !cursor.isNull(lookupColumn)
                    || !cursor.isNull(lookupUriColumn)
                    || !cursor.isNull(createdAtColumn)
                    ||  !cursor.isNull(updatedAtColumn)){

                        String id = null;
                        if (!cursor.isNull(idColumn)) {
                            id = cursor.getString(idColumn);
                        }
                        Long platformId = null;
                        if(!cursor.isNull(platformIdColumn)){
                            platformId = cursor.getLong(platformIdColumn);
                        }

                        String name = null;
                        if(!cursor.isNull(nameColumn)){
                            name = cursor.getString(nameColumn);
                        }
                        String photoURI = null;
                        if(!cursor.isNull(photoUriColumn)){
                            photoURI = cursor.getString(photoUriColumn);
                        }

                        // Flags are read as integers, and any nonzero value counts as true.
                        boolean isStarred = cursor.getInt(starredColumn) != 0;
                        boolean isDeleted = cursor.getInt(deletedColumn) != 0;

                        String deviceId = null;
                        if(!cursor.isNull(deviceIdColumn)){
                            deviceId = cursor.getString(deviceIdColumn);
                        }
                        String lookup = null;
                        if(!cursor.isNull(lookupColumn)){
                            lookup = cursor.getString(lookupColumn);
                        }
                        String lookupUri = null;
                        if(!cursor.isNull(lookupUriColumn)){
                            lookupUri = cursor.getString(lookupUriColumn);
                        }
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);

                        ContactDBModel contactDBModel = new ContactDBModel(id, platformId, name, photoURI, isStarred, isDeleted, deviceId, lookup, lookupUri, createdAt, updatedAt);
                        modelValue = contactDBModel;
                    } else {
                        ContactDBModel contactDBModel = null;
                        modelValue = contactDBModel;
                    }

                    // If an id has no key in a map, a fresh empty list is used. Rows sharing an id
                    // get the same list object, so in the "a", "b", "a" example the first and
                    // third entries share their lists.
                    ArrayList arrayList2 = (ArrayList) phoneMap.getOrDefault(cursor.getString(idColumn), null);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }

                    ArrayList arrayList3 = (ArrayList) emailMap.getOrDefault(cursor.getString(idColumn), null);
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList();
                    }

                    ArrayList arrayList4 = (ArrayList) addressMap.getOrDefault(cursor.getString(idColumn), null);
                    if (arrayList4 == null) {
                        arrayList4 = new ArrayList();
                    }

                    ArrayList arrayList5 = (ArrayList) imMap.getOrDefault(cursor.getString(idColumn), null);
                    if (arrayList5 == null) {
                        arrayList5 = new ArrayList();
                    }

                    ArrayList arrayList6 = (ArrayList) accountMap.getOrDefault(cursor.getString(idColumn), null);
                    if (arrayList6 == null) {
                        arrayList6 = new ArrayList();
                    }

                    ArrayList arrayList7 = (ArrayList) walletAccountMap.getOrDefault(cursor.getString(idColumn), null);
                    if (arrayList7 == null) {
                        arrayList7 = new ArrayList();
                    }
                    // Results keep the cursor's row order, with one entry per row even when ids
                    // repeat.
                    arrayList.add(new ContactWithRelationsDBModel(modelValue, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6, arrayList7));
                }
                // Marked successful only after the loop; any exception before this point makes
                // endTransaction roll back.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The inner finally runs first, so the cursor is closed before the transaction
                // ends.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is returned to Room's pool when the callable is finalized, never in call, so
        // repeated calls reuse the same bound query.
        this.statement.release();
    }
}
