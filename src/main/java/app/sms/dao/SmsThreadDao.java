/*
 * Reads and writes rows of the SmsThreadDBModel table through one Room database, and turns each
 * cursor row into a ThreadDbModel with the same column-by-column mapping in every read method.
 * Most writes go through shared statements built once in the constructor: each call acquires its
 * statement, binds arguments, runs it in its own transaction and releases it in finally so the
 * next caller can reuse it. Reads acquire a pooled RoomSQLiteQuery and must release it together
 * with the cursor. observeThreads hands its query to SmsThreadListCallable, which keeps it across
 * every re-run, and applyChanges runs a batch inside a suspending Room transaction.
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

import java.util.ArrayList;
import java.util.List;

import converter.AddressListParser;
import app.sms.model.ThreadDbModel;
import app.contacts.db.SyncBatchFunction;

/**
 * Every blocking method here asserts, directly or through the method it calls, that it is not
 * running on a coroutine context inherited from a suspending transaction, so callers must keep
 * them off such contexts.
 */
public final class SmsThreadDao implements ThreadRepository {
    public final AddressListParser addressConverter = new AddressListParser();
    /**
     * Kept as a RoomDatabase field because SmsThreadListCallable reads it directly to run the live
     * query.
     */
    public final RoomDatabase database;
    /**
     * Built with this DAO as well as the database; saveAll is its only user here.
     */
    public final ThreadInsertionAdapter insertionAdapter;
    /**
     * Holds a MessagesReadUpdate statement; deleteThread2 is its only user and binds the thread id
     * as argument 1.
     */
    public final MessagesReadUpdate deleteThreadStatement;
    /**
     * Holds a ThreadReadUpdate statement; deleteMessages runs it with the thread id as argument 1.
     */
    public final ThreadReadUpdate deleteMessagesStatement;
    /**
     * Holds a ThreadSnippetUpdate statement; updateThread binds a number, a text and the thread id
     * to it, in that order.
     */
    public final ThreadSnippetUpdate composeUpdateStatement;
    /**
     * Holds a ThreadSoftDelete statement; deleteThread binds the thread id to it.
     */
    public final ThreadSoftDelete clearComposedStatement;
    public final DraftUpdateQuery draftUpdateStatement;

    /**
     * Each shared statement object is made once per DAO, and Room compiles its SQL on first
     * acquire; all of them work on the one database passed in.
     */
    public SmsThreadDao(EPhoneDatabase databaseHelper) {
        this.database = databaseHelper;
        this.insertionAdapter = new ThreadInsertionAdapter(this, databaseHelper);
        this.deleteThreadStatement = new MessagesReadUpdate(databaseHelper);
        this.deleteMessagesStatement = new ThreadReadUpdate(databaseHelper);
        this.composeUpdateStatement = new ThreadSnippetUpdate(databaseHelper);
        this.clearComposedStatement = new ThreadSoftDelete(databaseHelper);
        this.draftUpdateStatement = new DraftUpdateQuery(databaseHelper);
    }

    /**
     * Runs SyncBatchFunction, given this DAO, the three lists, the flag and the constant 2, inside
     * Room's suspending withTransaction, so the writes it makes commit or roll back together. The
     * Object result follows the Kotlin continuation convention and may be the suspension marker
     * rather than a value.
     */
    @Override
    public final Object applyChanges(ArrayList list, ArrayList list2, ArrayList list3, boolean flag, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new SyncBatchFunction(this, list, list2, list3, flag, 2), continuation);
    }

    /**
     * Returns the first non-deleted row whose id equals threadId, or null when none matches. A
     * null threadId binds SQL NULL, and because id = NULL is never true in SQL that case also
     * returns null.
     */
    @Override
    public final ThreadDbModel findThread(String threadId) {
        boolean isRead;
        // The second acquire argument is the placeholder count, 1 here; the query object comes
        // from Room's pool and is handed back by release in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmsThreadDBModel WHERE isDeleted = 0 AND id = ?", 1);
        if (threadId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, threadId);
        }
        // Room throws here if this blocking read runs on a coroutine context inherited from a
        // suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Column positions are looked up by name once before any row is read; a missing column
            // throws IllegalArgumentException rather than reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            int totalMessageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalMessageCount");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
            int isMutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
            int isBlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int recipientAddressesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientAddresses");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int composedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "composed");
            int composedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "composedOn");
            int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
            int draftedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draftedOn");
            ThreadDbModel threadDbModel = null;
            // Only the first row is mapped; an empty cursor leaves threadDbModel null.
            if (cursor.moveToFirst()) {
                // Text and platformId columns are tested with isNull so SQL NULL becomes Java
                // null. Flags are stored as integers where any nonzero value reads as true, so 2
                // gives true and 0 gives false.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                Long platformId = cursor.isNull(platformIdIndex) ? null : Long.valueOf(cursor.getLong(platformIdIndex));
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                String snippet = cursor.isNull(snippetIndex) ? null : cursor.getString(snippetIndex);
                long totalMessageCount = cursor.getLong(totalMessageCountIndex);
                long date = cursor.getLong(dateIndex);
                int unreadCount = cursor.getInt(unreadCountIndex);
                boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                boolean isPinned = cursor.getInt(isPinnedIndex) != 0;
                boolean isMuted = cursor.getInt(isMutedIndex) != 0;
                boolean isBlocked = cursor.getInt(isBlockedIndex) != 0;
                boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                // Same rule as the other flags: nonzero means read.
                if (cursor.getInt(isReadIndex) != 0) {
                    isRead = true;
                } else {
                    isRead = false;
                }
                String recipientAddresses = cursor.isNull(recipientAddressesIndex) ? null : cursor.getString(recipientAddressesIndex);
                // recipientAddresses may still be null here and is passed to the parser unchanged.
                List addresses = AddressListParser.parseAddresses(recipientAddresses);
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                long updatedAt = cursor.getLong(updatedAtIndex);
                boolean composed = cursor.getInt(composedIndex) != 0;
                long composedOn = cursor.getLong(composedOnIndex);
                String draft = cursor.isNull(draftIndex) ? null : cursor.getString(draftIndex);
                long draftedOn = cursor.getLong(draftedOnIndex);
                // Twenty values in column order; the order must match ThreadDbModel's constructor,
                // since several neighbours share a type and a swap would still compile.
                threadDbModel = new ThreadDbModel(id, platformId, isDeleted, snippet, totalMessageCount, date, unreadCount, isArchived, isPinned, isMuted, isBlocked, isLocked, isRead, addresses, deviceId, updatedAt, composed, composedOn, draft, draftedOn);
            }
            return threadDbModel;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Lists non-deleted threads newest date first, so dates 300, 100 and 200 come back as 300,
     * 200, 100. The bound 0 still drops rows whose updatedAt is 0 or less.
     */
    public final ArrayList getActiveThreadsUpdatedAfter(long updatedAfter) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmsThreadDBModel WHERE isDeleted = 0 AND updatedAt > ? ORDER BY date DESC", 1);
        // Always binds 0, so the argument does not narrow the result.
        query.bindLong(1, 0L);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            int totalMessageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalMessageCount");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
            int isMutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
            int isBlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int recipientAddressesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientAddresses");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int composedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "composed");
            int composedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "composedOn");
            int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
            int draftedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draftedOn");
            // Capacity is preset to the row count so the list does not grow while filling.
            ArrayList threads = new ArrayList(cursor.getCount());
            // moveToNext starts before the first row, so every row is visited once; an empty
            // result returns an empty list, not null.
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                Long platformId = cursor.isNull(platformIdIndex) ? null : Long.valueOf(cursor.getLong(platformIdIndex));
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                String snippet = cursor.isNull(snippetIndex) ? null : cursor.getString(snippetIndex);
                long totalMessageCount = cursor.getLong(totalMessageCountIndex);
                long date = cursor.getLong(dateIndex);
                int unreadCount = cursor.getInt(unreadCountIndex);
                boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                boolean isPinned = cursor.getInt(isPinnedIndex) != 0;
                boolean isMuted = cursor.getInt(isMutedIndex) != 0;
                boolean isBlocked = cursor.getInt(isBlockedIndex) != 0;
                boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                boolean isRead = cursor.getInt(isReadIndex) != 0;
                String recipientAddresses = cursor.isNull(recipientAddressesIndex) ? null : cursor.getString(recipientAddressesIndex);
                // The inline arguments repeat findThread's mapping for deviceId, updatedAt,
                // composed, composedOn, draft and draftedOn.
                threads.add(new ThreadDbModel(id, platformId, isDeleted, snippet, totalMessageCount, date, unreadCount, isArchived, isPinned, isMuted, isBlocked, isLocked, isRead, AddressListParser.parseAddresses(recipientAddresses), cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.getLong(updatedAtIndex), cursor.getInt(composedIndex) != 0, cursor.getLong(composedOnIndex), cursor.isNull(draftIndex) ? null : cursor.getString(draftIndex), cursor.getLong(draftedOnIndex)));
            }
            return threads;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs the shared ThreadReadUpdate statement with threadId as its only argument, in its own
     * transaction.
     */
    public final void deleteMessages(String threadId) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the cached compiled statement, or a fresh one if another caller holds
        // it, so the binds below do not overwrite a concurrent user's arguments.
        SupportSQLiteStatement statement = this.deleteMessagesStatement.acquire();
        if (threadId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, threadId);
        }
        // When a transaction is already open, as in markRead, this one nests inside it and the
        // outer transaction decides whether the change is kept.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only if the update returns; a throw skips it, so endTransaction rolls the
            // change back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release follows endTransaction inside finally, so the statement goes back even when
            // the update throws.
            this.deleteMessagesStatement.release(statement);
        }
    }

    @Override
    public final void markRead(String threadId) {
        // (Named deleteThread before, and the soft delete below markRead: the two were swapped.)
        // Both updates run inside this method's c()/k() pair, each with its own inner pair; if
        // either throws, o() here is not reached.
        this.database.beginTransaction();
        try {
            deleteThread2(threadId);
            deleteMessages(threadId);
            this.database.setTransactionSuccessful();
        } finally {
            // On Android an inner transaction that ends without success makes the outer one roll
            // back as a whole, so both updates stay or neither does.
            this.database.endTransaction();
        }
    }

    /**
     * Runs the shared MessagesReadUpdate statement with threadId as argument 1 in its own
     * transaction; markRead calls it before deleteMessages.
     */
    public final void deleteThread2(String threadId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteThreadStatement.acquire();
        if (threadId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, threadId);
        }
        this.database.beginTransaction();
        try {
            // The changed-row count returned here is dropped, so a threadId that matches nothing
            // passes silently.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteThreadStatement.release(statement);
        }
    }

    /**
     * Like getActiveThreadsUpdatedAfter, but keeps soft-deleted rows and has no ORDER BY, so rows
     * come back in whatever order SQLite returns them.
     */
    public final ArrayList getAllUpdatedAfter(long updatedAfter) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmsThreadDBModel WHERE updatedAt > ?", 1);
        // Always binds 0, so the argument does not narrow the result.
        query.bindLong(1, 0L);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            int totalMessageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalMessageCount");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
            int isMutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
            int isBlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int recipientAddressesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientAddresses");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int composedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "composed");
            int composedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "composedOn");
            int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
            int draftedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draftedOn");
            ArrayList threads = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                Long platformId = cursor.isNull(platformIdIndex) ? null : Long.valueOf(cursor.getLong(platformIdIndex));
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                String snippet = cursor.isNull(snippetIndex) ? null : cursor.getString(snippetIndex);
                long totalMessageCount = cursor.getLong(totalMessageCountIndex);
                long date = cursor.getLong(dateIndex);
                int unreadCount = cursor.getInt(unreadCountIndex);
                boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                boolean isPinned = cursor.getInt(isPinnedIndex) != 0;
                boolean isMuted = cursor.getInt(isMutedIndex) != 0;
                boolean isBlocked = cursor.getInt(isBlockedIndex) != 0;
                boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                boolean isRead = cursor.getInt(isReadIndex) != 0;
                String recipientAddresses = cursor.isNull(recipientAddressesIndex) ? null : cursor.getString(recipientAddressesIndex);
                threads.add(new ThreadDbModel(id, platformId, isDeleted, snippet, totalMessageCount, date, unreadCount, isArchived, isPinned, isMuted, isBlocked, isLocked, isRead, AddressListParser.parseAddresses(recipientAddresses), cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.getLong(updatedAtIndex), cursor.getInt(composedIndex) != 0, cursor.getLong(composedOnIndex), cursor.isNull(draftIndex) ? null : cursor.getString(draftIndex), cursor.getLong(draftedOnIndex)));
            }
            // The success path closes and releases before returning, and the catch below does the
            // same before rethrowing, so both exits free the cursor and query as a finally block
            // would.
            cursor.close();
            query.release();
            return threads;
        } catch (Throwable error) {
            cursor.close();
            query.release();
            throw error;
        }
    }

    /**
     * Inserts the whole list through insertionAdapter in one transaction, so a failure part way
     * leaves none of it stored. How a clash with an existing row is handled is set by the adapter.
     */
    @Override
    public final void saveAll(List<ThreadDbModel> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Soft-deletes every row whose id is in ids by setting isDeleted to 1 and stamping updatedAt.
     * Afterwards the active reads skip those rows, while getAllUpdatedAfter still returns them.
     */
    public final void markThreadsDeleted(List<String> ids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        // strftime('%s') is the current Unix time in whole seconds; multiplying by 1000 gives
        // milliseconds ending in three zeros, so 42 seconds becomes 42000.
        builder.append("UPDATE SmsThreadDBModel SET isDeleted=1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        // Adds one ? per id, joined by commas: three ids give IN (?,?,?), and an empty list gives
        // IN () with nothing bound.
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        // Compiled fresh on each call because the placeholder count depends on ids.size().
        SupportSQLiteStatement statement = this.database.compileStatement(builder.toString());
        // Binding indexes start at 1 and follow list order, one per placeholder; a null id binds
        // NULL, which IN never matches.
        int index = 1;
        for (String id : ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        // This statement comes from database.compileStatement() rather than a shared statement object, so there
        // is nothing to hand back in finally.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the statement held in clearComposedStatement, a ThreadSoftDelete, with threadId as
     * argument 1 in its own transaction.
     */
    @Override
    public final void deleteThread(String threadId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearComposedStatement.acquire();
        if (threadId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, threadId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearComposedStatement.release(statement);
        }
    }

    /**
     * Returns a Flow that runs SmsThreadListCallable when collected and again each time Room
     * reports a change to SmsThreadDBModel, emitting the non-deleted threads newest first.
     */
    @Override
    public final Flow observeThreads() {
        // No placeholders, so nothing is bound. The query is not released here because the
        // callable reuses it on every re-run.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmsThreadDBModel WHERE isDeleted = 0 ORDER BY date DESC", 0);
        SmsThreadListCallable smsThreadListCallable = new SmsThreadListCallable(this, query);
        // false means the callable is not wrapped in a transaction; the table array names what
        // Room watches before re-running the query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"SmsThreadDBModel"}, smsThreadListCallable);
    }

    /**
     * Returns thread rows, not message rows: every non-deleted row whose stored recipientAddresses
     * text equals the argument exactly. The caller must pass the text in its stored form, and a
     * null argument matches no row and gives an empty list.
     */
    @Override
    public final ArrayList getMessagesForThread(String recipientAddresses) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SmsThreadDBModel WHERE isDeleted = 0 AND recipientAddresses = ?", 1);
        if (recipientAddresses == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, recipientAddresses);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int platformIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "platformId");
            int isDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            int totalMessageCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalMessageCount");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
            int isMutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
            int isBlockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
            int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            int recipientAddressesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientAddresses");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int composedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "composed");
            int composedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "composedOn");
            int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
            int draftedOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draftedOn");
            // Same mapping as getActiveThreadsUpdatedAfter; only the WHERE clause differs and
            // there is no ordering.
            ArrayList threads = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                Long platformId = cursor.isNull(platformIdIndex) ? null : Long.valueOf(cursor.getLong(platformIdIndex));
                boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                String snippet = cursor.isNull(snippetIndex) ? null : cursor.getString(snippetIndex);
                long totalMessageCount = cursor.getLong(totalMessageCountIndex);
                long date = cursor.getLong(dateIndex);
                int unreadCount = cursor.getInt(unreadCountIndex);
                boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                boolean isPinned = cursor.getInt(isPinnedIndex) != 0;
                boolean isMuted = cursor.getInt(isMutedIndex) != 0;
                boolean isBlocked = cursor.getInt(isBlockedIndex) != 0;
                boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                boolean isRead = cursor.getInt(isReadIndex) != 0;
                String addresses = cursor.isNull(recipientAddressesIndex) ? null : cursor.getString(recipientAddressesIndex);
                threads.add(new ThreadDbModel(id, platformId, isDeleted, snippet, totalMessageCount, date, unreadCount, isArchived, isPinned, isMuted, isBlocked, isLocked, isRead, AddressListParser.parseAddresses(addresses), cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.getLong(updatedAtIndex), cursor.getInt(composedIndex) != 0, cursor.getLong(composedOnIndex), cursor.isNull(draftIndex) ? null : cursor.getString(draftIndex), cursor.getLong(draftedOnIndex)));
            }
            return threads;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * true returns every row, soft-deleted ones included, in no set order; false returns only
     * active rows, newest date first.
     */
    @Override
    public final List<ThreadDbModel> getLocalModels(boolean includeDeleted) {
        if (includeDeleted) {
            return getAllUpdatedAfter(0L);
        }
        return getActiveThreadsUpdatedAfter(0L);
    }

    /**
     * Sets draft and draftedOn on the row with id threadId through DraftUpdateQuery. Arguments
     * bind as 1 draft, 2 draftedOn, 3 threadId to match that SQL, so ("t1", "hi", 5) runs SET
     * draft='hi', draftedOn=5 WHERE id='t1'. A null draft stores NULL.
     */
    @Override
    public final void updateLastMessage(String threadId, String draft, long draftedOn) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.draftUpdateStatement.acquire();
        if (draft == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, draft);
        }
        statement.bindLong(2, draftedOn);
        if (threadId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, threadId);
        }
        // Same transaction and release pattern as the other single-statement writes; the
        // changed-row count is dropped.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.draftUpdateStatement.release(statement);
        }
    }

    /**
     * Binds number at 1, text at 2 and threadId at 3 into the ThreadSnippetUpdate statement; that
     * order has to match the placeholders in its SQL. number is widened from int to long for
     * binding.
     */
    @Override
    public final void updateThread(int number, String threadId, String text) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.composeUpdateStatement.acquire();
        statement.bindLong(1, number);
        if (text == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, text);
        }
        if (threadId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, threadId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.composeUpdateStatement.release(statement);
        }
    }
}
