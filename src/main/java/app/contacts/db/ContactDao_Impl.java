/*
 * Stores and reads ContactDBModel rows through Room. Each blocking write asserts it is not inside
 * a suspending transaction's context, then wraps its statement or adapter call in its own
 * transaction. Inserts go through contactInsertAdapter, whose INSERT OR REPLACE lets both upsert
 * methods overwrite a conflicting row. Deletes only set isDeleted and restamp updatedAt: findById
 * hides such rows, while fetchUpdatedSince and getLocalModels still return them. applyChanges
 * hands the batch to a TransactionBody run by Room's withTransaction.
 */
package app.contacts.db;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.db.ContactDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

public final class ContactDao_Impl implements ContactDao {
    public final RoomDatabase database;
    public final ContactInsertAdapter contactInsertAdapter;
    /**
     * Built once and reused. updateStarred acquires it and releases it in finally around each
     * call.
     */
    public final ContactStarredUpdateQuery starredUpdateQuery;

    public ContactDao_Impl(EPhoneDatabase database) {
        this.database = database;
        contactInsertAdapter = new ContactInsertAdapter(database);
        new AtomicBoolean(false);
        starredUpdateQuery = new ContactStarredUpdateQuery(database);
    }

    /**
     * Soft-deletes by id in one statement. isDeleted becomes 1 and updatedAt becomes the current
     * whole second in milliseconds, so readers of fetchUpdatedSince with an earlier cutoff see the
     * change.
     */
    @Override
    public final void softDeleteByIds(List<String> ids) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE ContactDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        // One placeholder per id, so two ids give IN (?,?). The text varies with the count, so the
        // statement is compiled on each call rather than shared.
        StringUtil.appendPlaceholders(builder, ids.size());
        SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
        int index = 1;
        for (String id : ids) {
            // Binding positions start at 1. A null id binds NULL, which matches no row inside IN.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes all models in one transaction, so if any insert throws, none of them stay. A row that
     * clashes on a key is replaced, because the adapter uses INSERT OR REPLACE.
     */
    public final void upsertAll(List<ContactDBModel> contactDBModels) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            contactInsertAdapter.insert(contactDBModels);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first row with this id that is not soft-deleted. Returns null when no row
     * matches or the only match has isDeleted set.
     */
    @Override
    public final ContactDBModel findById(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ContactDBModel WHERE id = ? AND isDeleted = 0", 1);
        query.bindString(1, id);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        ContactDBModel contact;
        try {
            // Indices are resolved by name once; a missing column throws before any value is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int photoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoURI");
            int isStarredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStarred");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int lookupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lookup");
            int lookupUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lookupUri");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // moveToFirst is false for an empty result, which leaves contact null. Any rows after
            // the first are ignored.
            boolean moveToFirst = cursor.moveToFirst();
            contact = null;
            if (moveToFirst) {
                String contactId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                Long platformId = cursor.isNull(platformIdIndex) ? null : Long.valueOf(cursor.getLong(platformIdIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String photoUri = cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex);
                boolean isStarred = cursor.getInt(isStarredIndex) != 0;
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                String lookup = cursor.isNull(lookupIndex) ? null : cursor.getString(lookupIndex);
                // As with the other nullable columns, SQL NULL maps to Java null.
                String lookupUri = !cursor.isNull(lookupUriIndex) ? cursor.getString(lookupUriIndex) : null;
                long createdAt = cursor.getLong(createdAtIndex);
                long updatedAt = cursor.getLong(updatedAtIndex);
                contact = new ContactDBModel(contactId, platformId, name, photoUri, isStarred, isDeleted, deviceId, lookup,
                        lookupUri, createdAt, updatedAt);
            }
        } finally {
            // Closes the cursor and returns the pooled query to Room even when mapping throws.
            cursor.close();
            query.release();
        }
        return contact;
    }

    /**
     * Passes 1 as the task's last argument. Room's withTransaction runs the whole batch
     * atomically, and the Object return follows the Kotlin suspend convention.
     */
    @Override
    public final Object applyChanges(ArrayList inserted, ArrayList updated, ArrayList deleted, boolean touchUpdatedAt,
            Continuation continuation) {
        TransactionBody block = new TransactionBody(this, inserted, updated, deleted, touchUpdatedAt, 1);
        return RoomDatabaseKt.withTransaction(database, block, continuation);
    }

    /**
     * Cutoff 0 includes soft-deleted contacts but leaves out rows whose updatedAt is 0 or less.
     */
    @Override
    public final List<ContactDBModel> getLocalModels(boolean fullSync) {
        return fetchUpdatedSince(0L);
    }

    /**
     * Single-row counterpart of upsertAll: INSERT OR REPLACE swaps in the model if its key already
     * exists, all inside one transaction.
     */
    @Override
    public final void upsert(ContactDBModel contact) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            contactInsertAdapter.insert(contact);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void updateStarred(String id, boolean isStarred) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement starredUpdateQuery = this.starredUpdateQuery;
        SupportSQLiteStatement statement = starredUpdateQuery.acquire();
        // Binding follows ContactStarredUpdateQuery: the flag goes to position 1 as 1 or 0, and
        // the id to position 2. A null id binds NULL, and id = NULL is never true, so no row
        // changes.
        statement.bindLong(1, (long) (isStarred ? 1 : 0));
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            starredUpdateQuery.release(statement);
        }
    }

    /**
     * Returns every row stamped after the cutoff, including soft-deleted ones, because the query
     * has no isDeleted filter. With cutoff 100, a row at 100 is left out and one at 101 is
     * included.
     */
    public final ArrayList fetchUpdatedSince(long updatedAt) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ContactDBModel WHERE updatedAt > ?", 1);
        query.bindLong(1, updatedAt);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        ArrayList list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int photoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoURI");
            int isStarredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStarred");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int lookupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lookup");
            int lookupUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lookupUri");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // The list is presized from the row count, so an empty result gives an empty list,
            // never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean idNull = cursor.isNull(idIndex);
                String lookupUri = null;
                String id = idNull ? null : cursor.getString(idIndex);
                Long platformId = cursor.isNull(platformIdIndex) ? null : Long.valueOf(cursor.getLong(platformIdIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String photoUri = cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex);
                // Flags are stored as integers: non-zero reads as true, 0 as false.
                boolean isStarred = cursor.getInt(isStarredIndex) != 0;
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                String lookup = cursor.isNull(lookupIndex) ? null : cursor.getString(lookupIndex);
                if (!cursor.isNull(lookupUriIndex)) {
                    lookupUri = cursor.getString(lookupUriIndex);
                }
                long createdAt = cursor.getLong(createdAtIndex);
                long rowUpdatedAt = cursor.getLong(updatedAtIndex);
                list.add(new ContactDBModel(id, platformId, name, photoUri, isStarred, isDeleted, deviceId, lookup, lookupUri,
                        createdAt, rowUpdatedAt));
            }
        } finally {
            // Runs even if mapping fails, so the cursor is closed and the pooled query released.
            cursor.close();
            query.release();
        }
        return list;
    }
}
