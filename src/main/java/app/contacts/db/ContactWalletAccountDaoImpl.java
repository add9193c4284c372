/*
 * Room data access for ContactWalletAccountDBModel rows through one shared database handle. Writes
 * cover batch upserts through the insertion adapter, and soft deletes either by a list of wallet
 * phone numbers or through a shared one-parameter statement. A sync batch runs a SyncBatchFunction
 * inside a suspending Room transaction. markDeletedByPhoneNumbers, upsertWalletAccounts and
 * markDeleted each check that they are not inside a suspending transaction and wrap their write in
 * their own transaction. Reads select rows by updatedAt, optionally leaving out soft-deleted rows,
 * and queryRows turns each cursor row into a model.
 */
package app.contacts.db;

import androidx.room.util.StringUtil;
import androidx.room.RoomDatabaseKt;

import android.database.Cursor;

import app.contact.db.ContactWalletAccountDBModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ContactWalletAccountDaoImpl implements ContactWalletAccountDao {
    public final RoomDatabase database;
    public final ContactWalletAccountInsertionAdapter upsertAdapter;
    /**
     * Shared statement that markDeleted acquires and releases on each call, so one compiled
     * statement is reused across calls.
     */
    public final ContactWalletAccountSoftDeleteQuery markDeletedStatement;

    public ContactWalletAccountDaoImpl(EPhoneDatabase database) {
        this.database = database;
        this.upsertAdapter = new ContactWalletAccountInsertionAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.markDeletedStatement = new ContactWalletAccountSoftDeleteQuery(database);
        new AtomicBoolean(false);
    }

    public final void markDeletedByPhoneNumbers(List<String> phoneNumbers) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // The statement is built fresh on each call because the placeholder count follows the list
        // size; for example 3 numbers give "IN (?,?,?)", and an empty list gives "IN ()" with
        // nothing bound.
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE ContactWalletAccountDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE walletPhoneNumber IN (");
        int count = phoneNumbers.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        String query = builder.toString();
        SupportSQLiteStatement statement = db.compileStatement(query);
        // SQLite parameter indexes start at 1, and each number takes the next index in list order.
        int index = 1;

        for (String phoneNumber : phoneNumbers) {
            // A null entry is bound as NULL, and since NULL never compares equal in an IN list, it
            // matches no row.
            if (phoneNumber == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, phoneNumber);
            }

            ++index;
        }

        // Binding happens before the transaction starts; the update commits only if
        // executeUpdateDelete returns, and an exception rolls it back.
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    public final void upsertWalletAccounts(List<ContactWalletAccountDBModel> walletDBModelList) {
        RoomDatabase db = this.database;

        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            // The whole list is inserted in one transaction, so a failure on any row leaves none
            // of them written.
            this.upsertAdapter.insert(walletDBModelList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public final Object applyChanges(ArrayList unchanged, ArrayList changed, ArrayList removed, boolean stampTime, Continuation continuation) {
        // Runs the batch as a suspending call: withTransaction executes the SyncBatchFunction,
        // built with kind 1, inside one Room transaction and resumes the caller through the
        // continuation.
        return RoomDatabaseKt.withTransaction(this.database, new SyncBatchFunction(this, unchanged, changed, removed, stampTime, 1), continuation);
    }

    @Override
    public final void markDeleted(String value) {
        RoomDatabase db = this.database;

        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.markDeletedStatement;
        // The acquired statement must be handed back with release, which is why it sits in the
        // finally block.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }

        db.beginTransaction();

        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            // sharedStatement.c(statement) follows db.endTransaction() in finally, so it runs on both success
            // and failure.
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }

    @Override
    public final List<ContactWalletAccountDBModel> getLocalModels(boolean deleted) {
        // A threshold of 0 returns every row whose updatedAt is above 0; false leaves out soft-deleted rows.
        long updatedAt = 0L;
        // With deleted set, the rows come from the query without an isDeleted filter, so
        // soft-deleted rows are included.
        if (deleted) {
            return this.queryUpdatedSince(updatedAt);
        }
        // The second argument of acquire is the number of bind parameters, which here is one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ContactWalletAccountDBModel WHERE updatedAt > ? AND isDeleted = 0", 1);
        query.bindLong(1, updatedAt);
        return this.queryRows(query);
    }

    public final ArrayList queryUpdatedSince(long updatedAt) {
        // The comparison is strict: with a threshold of 5, a row with updatedAt 6 is returned and
        // one with updatedAt 5 is not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ContactWalletAccountDBModel WHERE updatedAt > ?", 1);
        query.bindLong(1, updatedAt);
        return this.queryRows(query);
    }

    private ArrayList queryRows(RoomSQLiteQuery query) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false);
        ArrayList result;
        try {
            // Column indexes are resolved once before the loop, and getColumnIndexOrThrow throws
            // if the result set lacks a column.
            int platformIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int contactIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "contactId");
            int walletPhoneNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "walletPhoneNumber");
            int configIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "configId");
            int lastSentOnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastSentOn");
            int isPrimaryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isPrimary");
            int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int isDeletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // The list is sized to the row count so it does not grow while rows are added.
            result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Long platformId;
                // Nullable columns are checked with isNull first, so a SQL NULL becomes a Java
                // null instead of a default value.
                if (cursor.isNull(platformIdColumn)) {
                    platformId = null;
                } else {
                    platformId = cursor.getLong(platformIdColumn);
                }

                String contactId;
                if (cursor.isNull(contactIdColumn)) {
                    contactId = null;
                } else {
                    contactId = cursor.getString(contactIdColumn);
                }

                String walletPhoneNumber;
                if (cursor.isNull(walletPhoneNumberColumn)) {
                    walletPhoneNumber = null;
                } else {
                    walletPhoneNumber = cursor.getString(walletPhoneNumberColumn);
                }

                String configId;
                if (cursor.isNull(configIdColumn)) {
                    configId = null;
                } else {
                    configId = cursor.getString(configIdColumn);
                }

                long lastSentOn = cursor.getLong(lastSentOnColumn);
                boolean isPrimary;
                // Any nonzero integer counts as true, so a stored 2 reads the same as 1.
                if (cursor.getInt(isPrimaryColumn) != 0) {
                    isPrimary = true;
                } else {
                    isPrimary = false;
                }

                String deviceId;
                if (cursor.isNull(deviceIdColumn)) {
                    deviceId = null;
                } else {
                    deviceId = cursor.getString(deviceIdColumn);
                }

                boolean isDeleted;
                if (cursor.getInt(isDeletedColumn) != 0) {
                    isDeleted = true;
                } else {
                    isDeleted = false;
                }

                long createdAt = cursor.getLong(createdAtColumn);
                long rowUpdatedAt = cursor.getLong(updatedAtColumn);
                // Constructor arguments follow the model's field order, with rowUpdatedAt last.
                ContactWalletAccountDBModel model = new ContactWalletAccountDBModel(platformId, contactId, walletPhoneNumber, configId, lastSentOn, isPrimary, deviceId, isDeleted, createdAt, rowUpdatedAt);
                result.add(model);
            }
        } finally {
            // Closing the cursor and releasing the query happen even if mapping throws; once
            // released, the query goes back to Room's pool and must not be reused.
            cursor.close();
            query.release();
        }

        return result;
    }
}
