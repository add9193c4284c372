/*
 * Reads and writes SMS message rows in the SmsMessageDBModel table through Room. Each read turns
 * cursor rows into MessageDbModel objects, using the string converters below for the status and
 * type columns. Each blocking write runs inside its own database transaction. The multi-step
 * operations are passed as body objects built with this DAO to RoomDatabaseKt.withTransaction, so
 * they run inside one suspending transaction. observeThreadMessages returns a Flow that runs its
 * query again whenever Room reports a change to the table.
 */
package app.sms.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import com.jalvelio.ephone.external.database.EPhoneDatabase;
import com.jalvelio.ephone.modules.sms.application.sms.SmsDeleteThreadAction;
import com.jalvelio.ephone.modules.sms.application.sms.ThreadDeleteCallback;

import app.contacts.db.TransactionBody;
import app.sms.model.MessageDbModel;
import app.sms.SmsMessageStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class SmsMessageDao implements SmsRepository {

    /**
     * The database that every query, statement and transaction here runs against. The same
     * instance is handed to the insert adapter and to the shared status statement.
     */
    public final RoomDatabase database;

    /**
     * Used only by insertAll. It is built with a reference back to this DAO.
     */
    public final MessageInsertAdapter messageInsertAdapter;

    /**
     * A shared prepared statement that updateStatus acquires and then releases on each call,
     * rather than compiling a new one each time.
     */
    public final MessageStatusUpdateQuery statusUpdateQuery;

    public SmsMessageDao(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.messageInsertAdapter = new MessageInsertAdapter(this, ePhoneDatabase);
        this.statusUpdateQuery = new MessageStatusUpdateQuery(ePhoneDatabase);
    }

    /**
     * Reverses statusToString by matching the stored name. A null column value gives null. Any
     * other unknown text throws IllegalArgumentException, so one bad status value aborts the whole
     * list read that met it. For example, "FAILED" gives SmsMessageStatus.FAILED.
     */
    public static SmsMessageStatus stringToStatus(String str) {
        if (str == null) {
            return null;
        }
        switch (str) {
            case "PENDING":
                return SmsMessageStatus.PENDING;
            case "NONE":
                return SmsMessageStatus.NONE;
            case "FAILED":
                return SmsMessageStatus.FAILED;
            case "COMPLETE":
                return SmsMessageStatus.COMPLETE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    // Maps the stored type name to its numeric message type code
    public static int stringToType(String str) {
        // A null column value maps to 0, which is none of the codes below, and any unknown name
        // throws. For example, a row stored as "OUTBOX" reads back as 4, and one stored as "INBOX"
        // reads back as 1.
        if (str == null) {
            return 0;
        }
        switch (str) {
            case "SENT":
                return 2;
            case "DRAFT":
                return 3;
            case "INBOX":
                return 1;
            case "QUEUED":
                return 6;
            case "FAILED":
                return 5;
            case "OUTBOX":
                return 4;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Chooses the string by the constant's ordinal rather than its name, so these mappings depend
     * on the declaration order of SmsMessageStatus: 0 is PENDING, 1 is COMPLETE, 2 is FAILED and 3
     * is NONE. Any ordinal past 3 throws. A null status gives null, which the caller binds as SQL
     * NULL.
     */
    public static String statusToString(SmsMessageStatus smsMessageStatus) {
        if (smsMessageStatus == null) {
            return null;
        }
        int ordinal = smsMessageStatus.ordinal();
        if (ordinal == 0) {
            return "PENDING";
        }
        if (ordinal == 1) {
            return "COMPLETE";
        }
        if (ordinal == 2) {
            return "FAILED";
        }
        if (ordinal == 3) {
            return "NONE";
        }
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + smsMessageStatus);
    }

    /**
     * Returns the rows that are not soft-deleted and whose updatedAt is strictly greater than j2,
     * with the newest dateReceived first. With j2 = 0, a row stamped 1000 is returned, but a row
     * whose updatedAt is 0 is not.
     */
    public final ArrayList getActiveMessagesUpdatedAfter(long j2) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmsMessageDBModel WHERE isDeleted = 0 AND updatedAt > ? AND isDeleted = 0 ORDER BY dateReceived DESC", 1);
        query.bindLong(1, j2);
        RoomDatabase roomDatabase = this.database;
        // Room's guard that this blocking query is not being run in conflict with a coroutine
        // transaction. Every blocking method in this class makes this check before touching the
        // database.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            // Each index is looked up by column name once, before the loop, so the mapping does
            // not depend on the column order that SELECT * returns. A missing column throws here,
            // before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int platformIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int isDeletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int isReadColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isSeenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
            int subscriptionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionId");
            int subjectColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int dateReceivedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateReceived");
            int dateSentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateSent");
            int threadIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
            int creatorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
            int personColumn = CursorUtil.getColumnIndexOrThrow(cursor, "person");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int bodyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int addressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int errorCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int isLockedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int serviceCenterColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serviceCenter");
            int isReplyPathPresentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isReplyPathPresent");
            int protocolColumn = CursorUtil.getColumnIndexOrThrow(cursor, "protocol");
            int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // The list is presized to the cursor's row count, so an empty result gives an empty
            // list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable columns are checked with isNull first, so SQL NULL becomes Java null.
                // Boolean columns stored as integers count as true for any nonzero value. Status
                // and type go through the converters, so a NULL type reads as 0 and an
                // unrecognised status throws.
                arrayList.add(new MessageDbModel(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(platformIdColumn) ? null : Long.valueOf(cursor.getLong(platformIdColumn)), cursor.getInt(isDeletedColumn) != 0, stringToStatus(cursor.getString(statusColumn)), cursor.getInt(isReadColumn) != 0, cursor.getInt(isSeenColumn) != 0, cursor.getInt(subscriptionIdColumn), cursor.isNull(subjectColumn) ? null : cursor.getString(subjectColumn), cursor.getLong(dateReceivedColumn), cursor.getLong(dateSentColumn), cursor.isNull(threadIdColumn) ? null : cursor.getString(threadIdColumn), cursor.isNull(creatorColumn) ? null : cursor.getString(creatorColumn), cursor.isNull(personColumn) ? null : cursor.getString(personColumn), stringToType(cursor.getString(typeColumn)), cursor.isNull(bodyColumn) ? null : cursor.getString(bodyColumn), cursor.isNull(addressColumn) ? null : cursor.getString(addressColumn), cursor.isNull(errorCodeColumn) ? null : Integer.valueOf(cursor.getInt(errorCodeColumn)), cursor.getInt(isLockedColumn) != 0, cursor.isNull(serviceCenterColumn) ? null : cursor.getString(serviceCenterColumn), cursor.getInt(isReplyPathPresentColumn) != 0, cursor.isNull(protocolColumn) ? null : Integer.valueOf(cursor.getInt(protocolColumn)), cursor.isNull(deviceIdColumn) ? null : cursor.getString(deviceIdColumn), cursor.getLong(updatedAtColumn)));
            }
            return arrayList;
        } finally {
            // Runs in finally, so the cursor is closed and the pooled query is returned to Room
            // even when a converter throws partway through the rows.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same row mapping as the active variant, but soft-deleted rows are included and there is no
     * ORDER BY, so the row order is whatever SQLite returns.
     */
    public final ArrayList getMessagesUpdatedAfter(long j2) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmsMessageDBModel WHERE updatedAt > ?", 1);
        query.bindLong(1, j2);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int platformIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int isDeletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int isReadColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isSeenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
            int subscriptionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionId");
            int subjectColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int dateReceivedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateReceived");
            int dateSentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateSent");
            int threadIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
            int creatorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
            int personColumn = CursorUtil.getColumnIndexOrThrow(cursor, "person");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int bodyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int addressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int errorCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int isLockedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int serviceCenterColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serviceCenter");
            int isReplyPathPresentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isReplyPathPresent");
            int protocolColumn = CursorUtil.getColumnIndexOrThrow(cursor, "protocol");
            int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new MessageDbModel(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(platformIdColumn) ? null : Long.valueOf(cursor.getLong(platformIdColumn)), cursor.getInt(isDeletedColumn) != 0, stringToStatus(cursor.getString(statusColumn)), cursor.getInt(isReadColumn) != 0, cursor.getInt(isSeenColumn) != 0, cursor.getInt(subscriptionIdColumn), cursor.isNull(subjectColumn) ? null : cursor.getString(subjectColumn), cursor.getLong(dateReceivedColumn), cursor.getLong(dateSentColumn), cursor.isNull(threadIdColumn) ? null : cursor.getString(threadIdColumn), cursor.isNull(creatorColumn) ? null : cursor.getString(creatorColumn), cursor.isNull(personColumn) ? null : cursor.getString(personColumn), stringToType(cursor.getString(typeColumn)), cursor.isNull(bodyColumn) ? null : cursor.getString(bodyColumn), cursor.isNull(addressColumn) ? null : cursor.getString(addressColumn), cursor.isNull(errorCodeColumn) ? null : Integer.valueOf(cursor.getInt(errorCodeColumn)), cursor.getInt(isLockedColumn) != 0, cursor.isNull(serviceCenterColumn) ? null : cursor.getString(serviceCenterColumn), cursor.getInt(isReplyPathPresentColumn) != 0, cursor.isNull(protocolColumn) ? null : Integer.valueOf(cursor.getInt(protocolColumn)), cursor.isNull(deviceIdColumn) ? null : cursor.getString(deviceIdColumn), cursor.getLong(updatedAtColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row of one thread, including soft-deleted ones, with no ordering. A null
     * thread id binds NULL, and threadId = NULL matches no row in SQL, so a null argument yields
     * an empty list.
     */
    public final ArrayList getMessagesByThread(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmsMessageDBModel WHERE threadId = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int platformIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int isDeletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int isReadColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int isSeenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSeen");
            int subscriptionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionId");
            int subjectColumn = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
            int dateReceivedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateReceived");
            int dateSentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateSent");
            int threadIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
            int creatorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creator");
            int personColumn = CursorUtil.getColumnIndexOrThrow(cursor, "person");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int bodyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int addressColumn = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int errorCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            int isLockedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int serviceCenterColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serviceCenter");
            int isReplyPathPresentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isReplyPathPresent");
            int protocolColumn = CursorUtil.getColumnIndexOrThrow(cursor, "protocol");
            int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new MessageDbModel(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(platformIdColumn) ? null : Long.valueOf(cursor.getLong(platformIdColumn)), cursor.getInt(isDeletedColumn) != 0, stringToStatus(cursor.getString(statusColumn)), cursor.getInt(isReadColumn) != 0, cursor.getInt(isSeenColumn) != 0, cursor.getInt(subscriptionIdColumn), cursor.isNull(subjectColumn) ? null : cursor.getString(subjectColumn), cursor.getLong(dateReceivedColumn), cursor.getLong(dateSentColumn), cursor.isNull(threadIdColumn) ? null : cursor.getString(threadIdColumn), cursor.isNull(creatorColumn) ? null : cursor.getString(creatorColumn), cursor.isNull(personColumn) ? null : cursor.getString(personColumn), stringToType(cursor.getString(typeColumn)), cursor.isNull(bodyColumn) ? null : cursor.getString(bodyColumn), cursor.isNull(addressColumn) ? null : cursor.getString(addressColumn), cursor.isNull(errorCodeColumn) ? null : Integer.valueOf(cursor.getInt(errorCodeColumn)), cursor.getInt(isLockedColumn) != 0, cursor.isNull(serviceCenterColumn) ? null : cursor.getString(serviceCenterColumn), cursor.getInt(isReplyPathPresentColumn) != 0, cursor.isNull(protocolColumn) ? null : Integer.valueOf(cursor.getInt(protocolColumn)), cursor.isNull(deviceIdColumn) ? null : cursor.getString(deviceIdColumn), cursor.getLong(updatedAtColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Sets isLocked and refreshes updatedAt for each id in the list. Because updatedAt changes,
     * the rows show up again in the "updated after" reads that use an earlier cutoff.
     */
    public final void lockMessages(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE SmsMessageDBModel SET isLocked=1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        // Adds one placeholder for each element. Three ids give "IN (?,?,?)", and the loop below
        // then binds them to positions 1, 2 and 3 in iteration order.
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        // The statement is compiled before the transaction starts, and the id values are bound to
        // it before it is executed.
        SupportSQLiteStatement statement = roomDatabase.compileStatement(builder.toString());
        Iterator it = arrayList.iterator();
        // SQLite bind positions start at 1, not 0.
        int i = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        // Wraps the single update in a transaction. setTransactionSuccessful is reached only if
        // the update did not throw; otherwise endTransaction in the finally block rolls the update
        // back.
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Sets platformId to NULL on the listed ids, which cuts each row's link to its platform
     * message while keeping the row itself. It also refreshes updatedAt, so readers using a
     * timestamp cutoff pick up the change.
     */
    public final void clearPlatformIds(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE SmsMessageDBModel SET platformId=null, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        SupportSQLiteStatement statement = roomDatabase.compileStatement(builder.toString());
        Iterator it = arrayList.iterator();
        int i = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * The reverse of lockMessages. It clears isLocked for the listed ids and also refreshes
     * updatedAt.
     */
    public final void unlockMessages(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE SmsMessageDBModel SET isLocked=0, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        SupportSQLiteStatement statement = roomDatabase.compileStatement(builder.toString());
        Iterator it = arrayList.iterator();
        int i = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * A soft delete: the rows stay in the table with isDeleted set to 1. They disappear from
     * getActiveMessagesUpdatedAfter and observeThreadMessages, but getMessagesUpdatedAfter and
     * getMessagesByThread still return them.
     */
    @Override
    public final void markDeleted(List<String> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE SmsMessageDBModel SET isDeleted=1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        SupportSQLiteStatement statement = roomDatabase.compileStatement(builder.toString());
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void insertAll(List<MessageDbModel> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.messageInsertAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Object updateMessagesInTransaction(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, boolean z, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new TransactionBody(this, arrayList, arrayList2, arrayList3, z, 3), continuation);
    }

    @Override
    public final List<MessageDbModel> getMessages(boolean z) {
        return z ? getMessagesUpdatedAfter(0L) : getActiveMessagesUpdatedAfter(0L);
    }

    @Override
    public final Object restoreLockedConversation(String str, String str2, ThreadDeleteCallback actionResultCallback, Continuation restoreLockedConversationContinuation) {
        return RoomDatabaseKt.withTransaction(this.database, new ThreadDeleteTransaction(this, str, str2, actionResultCallback), restoreLockedConversationContinuation);
    }

    @Override
    public final Flow observeThreadMessages(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmsMessageDBModel WHERE isDeleted = 0 AND threadId = ?  ORDER BY dateReceived DESC", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // Listing SmsMessageDBModel as the watched table makes the Flow emit again after any write
        // to that table. The false argument means the query is not wrapped in a transaction each
        // time it runs.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"SmsMessageDBModel"}, new MessageQueryCallable(this, query));
    }

    @Override
    public final void updateStatus(String str, SmsMessageStatus smsMessageStatus) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        MessageStatusUpdateQuery messageStatusUpdateQuery = this.statusUpdateQuery;
        SupportSQLiteStatement statement = messageStatusUpdateQuery.acquire();
        if (smsMessageStatus == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, statusToString(smsMessageStatus));
        }
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // Releasing the statement in finally, after the transaction ends, returns it for reuse
            // even when the update throws.
            messageStatusUpdateQuery.release(statement);
        }
    }

    @Override
    public final Object deleteLockedConversation(String str, SmsDeleteThreadAction smsDeleteThreadAction, Continuation deleteLockedConversationContinuation) {
        return RoomDatabaseKt.withTransaction(this.database, new ThreadClearTransaction(this, str, smsDeleteThreadAction), deleteLockedConversationContinuation);
    }
}
