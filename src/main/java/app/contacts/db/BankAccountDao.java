/*
 * Reads and writes ContactBankAccountDBModel rows through Room, using both hand-built SQL and
 * prepared statements held in fields. Each read runs a pooled query and looks up every column
 * index once. It maps each row into a model, then closes the cursor and releases the query in
 * finally. Each blocking write first runs Room's check against a suspending transaction's context,
 * then wraps one statement in its own transaction, so a thrown error rolls it back. applyChanges
 * and replaceAll hand their work to Room's withTransaction instead. replaceAll reuses
 * updateBankAccount and falls back to insertAdapter, so its per-row writes nest inside the outer
 * transaction.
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

import app.contact.db.ContactBankAccountDBModel;
import app.contact.db.PartialContactBankAccountDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BankAccountDao implements ContactBankAccountDao {
    public final RoomDatabase database;
    /**
     * The four statement helpers are built once in the constructor and reused on every call. Each
     * acquire below is paired with a release in finally, so the cached statement is free for the
     * next caller.
     */
    public final ContactBankAccountInsertAdapter insertAdapter;
    public final ContactBankAccountDeleteByContactQuery deleteQuery;
    public final ContactBankAccountUpdateQuery updateByIdQuery;
    public final ContactBankAccountNameUpdateQuery updateQuery;

    public BankAccountDao(EPhoneDatabase database) {
        this.database = database;
        insertAdapter = new ContactBankAccountInsertAdapter(database);
        new AtomicBoolean(false);
        deleteQuery = new ContactBankAccountDeleteByContactQuery(database);
        updateByIdQuery = new ContactBankAccountUpdateQuery(database);
        new AtomicBoolean(false);
        updateQuery = new ContactBankAccountNameUpdateQuery(database);
        new AtomicBoolean(false);
    }

    public final ArrayList fetchUpdatedSince(long updatedAt) {
        // The comparison is strictly greater than, so a cutoff of 100 leaves out a row stamped 100
        // and includes one stamped 101. The query is borrowed from Room's pool and must be
        // released only after the cursor has been read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ContactBankAccountDBModel WHERE updatedAt > ?", 1);
        query.bindLong(1, updatedAt);
        RoomDatabase database = this.database;
        // Room throws here if this blocking call comes from a coroutine context that inherited a
        // suspending transaction while not running on that transaction's thread.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        ArrayList list;
        try {
            // Indices are resolved by name once, before the loop. getColumnIndexOrThrow fails fast
            // if any of the eleven columns is absent, before any row is mapped.
            int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactId");
            int bankAccountNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountNumber");
            int bankAccountNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountName");
            int configIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configId");
            int lastSentOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSentOn");
            int isPrimaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrimary");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // The list is presized from the row count. An empty result yields an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable columns are tested with isNull before reading, so SQL NULL becomes Java
                // null. For the same reason platformId is boxed as a Long instead of a primitive.
                boolean platformIdNull = cursor.isNull(platformIdIndex);
                String deviceId = null;
                Long platformId = platformIdNull ? null : Long.valueOf(cursor.getLong(platformIdIndex));
                String contactId = cursor.isNull(contactIdIndex) ? null : cursor.getString(contactIdIndex);
                String bankAccountNumber = cursor.isNull(bankAccountNumberIndex) ? null : cursor.getString(bankAccountNumberIndex);
                String bankAccountName = cursor.isNull(bankAccountNameIndex) ? null : cursor.getString(bankAccountNameIndex);
                String configId = cursor.isNull(configIdIndex) ? null : cursor.getString(configIdIndex);
                long lastSentOn = cursor.getLong(lastSentOnIndex);
                // Flags are stored as integers: any non-zero value such as 1 reads as true, and 0
                // reads as false.
                boolean isPrimary = cursor.getInt(isPrimaryIndex) != 0;
                if (!cursor.isNull(deviceIdIndex)) {
                    deviceId = cursor.getString(deviceIdIndex);
                }
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                long createdAt = cursor.getLong(createdAtIndex);
                long rowUpdatedAt = cursor.getLong(updatedAtIndex);
                // Arguments follow the model constructor's order, which puts configId and
                // lastSentOn before isPrimary and deviceId.
                list.add(new ContactBankAccountDBModel(platformId, contactId, bankAccountNumber, bankAccountName, configId,
                        lastSentOn, isPrimary, deviceId, isDeleted, createdAt, rowUpdatedAt));
            }
        } finally {
            // This runs even if mapping throws, so the cursor is not leaked and the pooled query
            // goes back to Room. The query must not be used after release.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns how many rows the shared update statement changed. replaceAll reads 0 as "not stored
     * yet" and inserts the row instead.
     */
    public final int updateBankAccount(Long platformId, String contactId, String bankAccountNumber, String bankAccountName,
            String configId, boolean isPrimary, String deviceId, long updatedAt) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement updateByIdQuery = this.updateByIdQuery;
        // Borrows the cached statement. It is handed back in finally so the next call can reuse
        // it.
        SupportSQLiteStatement statement = updateByIdQuery.acquire();
        // Bind positions follow the statement's placeholders, not the parameter list. Name,
        // deviceId, isPrimary and updatedAt take positions 3 to 6, and bankAccountNumber and
        // configId come last at 7 and 8. A null value binds SQL NULL.
        if (platformId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, platformId);
        }
        if (contactId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contactId);
        }
        if (bankAccountName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, bankAccountName);
        }
        if (deviceId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, deviceId);
        }
        // The flag is stored as 1 or 0, matching how the readers decode it.
        statement.bindLong(5, (long) (isPrimary ? 1 : 0));
        statement.bindLong(6, updatedAt);
        if (bankAccountNumber == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, bankAccountNumber);
        }
        if (configId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, configId);
        }
        int updated;
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls the change back and the exception reaches the caller.
        database.beginTransaction();
        try {
            updated = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateByIdQuery.release(statement);
        }
        return updated;
    }

    /**
     * Marks matching rows deleted without removing them and stamps updatedAt with the current
     * time. A later fetchUpdatedSince with an earlier cutoff therefore returns them, while
     * fetchActiveSince leaves them out.
     */
    public final void softDeleteByNumbers(List<String> numbers) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        // SQLite's strftime('%s') gives whole seconds since the epoch, and multiplying by 1000
        // turns them into milliseconds. For example, 100 seconds becomes 100000, so the stamp
        // always ends in 000.
        builder.append("UPDATE ContactBankAccountDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE bankAccountNumber IN (");
        ArrayList<String> numberList = (ArrayList) numbers;
        // One placeholder per number, so three numbers give IN (?,?,?). The statement is compiled
        // on each call because its text depends on the count.
        StringUtil.appendPlaceholders(builder, numberList.size());
        SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
        // SQLite binding positions start at 1. A null entry binds NULL, which is never equal to a
        // stored value inside IN, so it matches nothing.
        int index = 1;
        for (String number : numberList) {
            if (number == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, number);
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
     * Binds the id as text to updateQuery's single placeholder and runs the statement in its own
     * transaction. A null id binds SQL NULL.
     */
    @Override
    public final void deleteByPlatformId(String platformId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement updateQuery = this.updateQuery;
        SupportSQLiteStatement statement = updateQuery.acquire();
        if (platformId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, platformId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateQuery.release(statement);
        }
    }

    /**
     * Builds the batch task with 0 as its last argument and runs it through Room's
     * withTransaction, so the three lists commit or roll back together. The Object result follows
     * the Kotlin suspend convention: either the value or a suspension marker.
     */
    @Override
    public final Object applyChanges(ArrayList inserted, ArrayList updated, ArrayList deleted, boolean touchUpdatedAt,
            Continuation continuation) {
        ContactAccountBatchTask block = new ContactAccountBatchTask(this, inserted, updated, deleted, touchUpdatedAt, 0);
        return RoomDatabaseKt.withTransaction(database, block, continuation);
    }

    /**
     * Uses cutoff 0, so this includes soft-deleted rows but leaves out any row whose updatedAt is
     * 0 or below.
     */
    @Override
    public final List<ContactBankAccountDBModel> getLocalModels(boolean fullSync) {
        return fetchUpdatedSince(0L);
    }

    /**
     * platformId and contactId may be null and then bind NULL. deviceId goes straight to
     * bindString at position 3, so it must not be null.
     */
    @Override
    public final void updateSyncState(String platformId, String contactId, String deviceId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteQuery = this.deleteQuery;
        SupportSQLiteStatement statement = deleteQuery.acquire();
        if (platformId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, platformId);
        }
        if (contactId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contactId);
        }
        statement.bindString(3, deviceId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteQuery.release(statement);
        }
    }

    @Override
    public final Object replaceAll(List<PartialContactBankAccountDBModel> replacement, Continuation<? super Unit> continuation) {
        // Each partial row updates its stored account, all in one transaction.
        return RoomDatabaseKt.withTransaction(database, (Continuation<? super Unit> cont) -> {
            for (PartialContactBankAccountDBModel row : replacement) {
                // This runs on the transaction's thread, so the begin and end transaction calls
                // inside updateBankAccount nest inside this one. An exception on any row rolls
                // back every row already written in the call.
                int updated = updateBankAccount(row.getPlatformId(), row.getContactId(), row.getBankAccountNumber(), row.getBankAccountName(),
                        row.getConfigId(), row.isPrimary(), row.getDeviceId(), row.getUpdatedAt());
                // An upsert: a number not stored yet for this bank becomes a new row, never sent and not deleted.
                if (updated == 0) {
                    // createdAt and updatedAt both take the partial row's updatedAt, so an
                    // updatedAt of 5000 gives 5000 for each.
                    insertAdapter.insert(new ContactBankAccountDBModel(row.getPlatformId(), row.getContactId(), row.getBankAccountNumber(),
                            row.getBankAccountName(), row.getConfigId(), 0L, row.isPrimary(), row.getDeviceId(), false,
                            row.getUpdatedAt(), row.getUpdatedAt()));
                }
            }
            // An empty replacement list writes nothing and still completes the transaction
            // normally.
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * Maps rows the same way as fetchUpdatedSince, but the SQL filters out soft-deleted rows, so
     * every returned model has isDeleted false.
     */
    public final ArrayList fetchActiveSince(long updatedAt) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ContactBankAccountDBModel WHERE updatedAt > ? AND isDeleted = 0", 1);
        query.bindLong(1, updatedAt);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        ArrayList list;
        try {
            int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactId");
            int bankAccountNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountNumber");
            int bankAccountNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bankAccountName");
            int configIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configId");
            int lastSentOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSentOn");
            int isPrimaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPrimary");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean platformIdNull = cursor.isNull(platformIdIndex);
                String deviceId = null;
                Long platformId = platformIdNull ? null : Long.valueOf(cursor.getLong(platformIdIndex));
                String contactId = cursor.isNull(contactIdIndex) ? null : cursor.getString(contactIdIndex);
                String bankAccountNumber = cursor.isNull(bankAccountNumberIndex) ? null : cursor.getString(bankAccountNumberIndex);
                String bankAccountName = cursor.isNull(bankAccountNameIndex) ? null : cursor.getString(bankAccountNameIndex);
                String configId = cursor.isNull(configIdIndex) ? null : cursor.getString(configIdIndex);
                long lastSentOn = cursor.getLong(lastSentOnIndex);
                boolean isPrimary = cursor.getInt(isPrimaryIndex) != 0;
                if (!cursor.isNull(deviceIdIndex)) {
                    deviceId = cursor.getString(deviceIdIndex);
                }
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                long createdAt = cursor.getLong(createdAtIndex);
                long rowUpdatedAt = cursor.getLong(updatedAtIndex);
                list.add(new ContactBankAccountDBModel(platformId, contactId, bankAccountNumber, bankAccountName, configId,
                        lastSentOn, isPrimary, deviceId, isDeleted, createdAt, rowUpdatedAt));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
