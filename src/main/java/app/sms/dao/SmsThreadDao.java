package app.sms.dao;

import android.database.Cursor;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import converter.AddressListParser;
import hv.a_2;
import app.sms.model.ThreadDbModel;
import r5.m_2;
import r5.p_2;
import r5.r_2;
import app.contacts.db.SyncBatchFunction;
import u5.b_2;
import u5.c_2;
import w5.e_2;
import w70.f_2;

/**
 * DAO for SmsThreadDBModel rows. Every read method maps all twenty columns into ThreadDbModel by
 * column name. Writes bind parameters by position, so each binding order must match the SQL of the
 * statement class it uses.
 */
public final class SmsThreadDao implements ThreadRepository {
    public final AddressListParser addressConverter = new AddressListParser();
    public final m_2 database;
    public final ThreadInsertionAdapter insertionAdapter;
    /**
     * deleteThread2 uses this MessagesReadUpdate statement; deleteMessages uses the
     * ThreadReadUpdate one below.
     */
    public final MessagesReadUpdate deleteThreadStatement;
    public final ThreadReadUpdate deleteMessagesStatement;
    public final ThreadSnippetUpdate composeUpdateStatement;
    public final ThreadSoftDelete clearComposedStatement;
    public final DraftUpdateQuery draftUpdateStatement;

    public SmsThreadDao(EPhoneDatabase databaseHelper) {
        this.database = databaseHelper;
        this.insertionAdapter = new ThreadInsertionAdapter(this, databaseHelper);
        this.deleteThreadStatement = new MessagesReadUpdate(databaseHelper);
        this.deleteMessagesStatement = new ThreadReadUpdate(databaseHelper);
        this.composeUpdateStatement = new ThreadSnippetUpdate(databaseHelper);
        this.clearComposedStatement = new ThreadSoftDelete(databaseHelper);
        this.draftUpdateStatement = new DraftUpdateQuery(databaseHelper);
    }

    @Override
    public final Object applyChanges(ArrayList list, ArrayList list2, ArrayList list3, boolean flag, w80.d_2 continuation) {
        // The three lists and the flag pass unchanged into SyncBatchFunction together with this
        // DAO; the result of p_2.b is returned as is.
        return p_2.b(this.database, new SyncBatchFunction(this, list, list2, list3, flag, 2), continuation);
    }

    @Override
    public final ThreadDbModel findThread(String threadId) {
        boolean isRead;
        // Soft-deleted threads are excluded, so a thread marked by markThreadsDeleted reads as
        // absent.
        r_2 query = r_2.g(1, "SELECT * FROM SmsThreadDBModel WHERE isDeleted = 0 AND id = ?");
        // A null id binds NULL, and id = NULL matches no row in SQL, so the result is then null.
        if (threadId == null) {
            query.O0(1);
        } else {
            query.v(1, threadId);
        }
        this.database.b();
        Cursor cursor = c_2.b(this.database, query, false);
        try {
            int idIndex = b_2.b(cursor, "id");
            int platformIdIndex = b_2.b(cursor, "platformId");
            int isDeletedIndex = b_2.b(cursor, "isDeleted");
            int snippetIndex = b_2.b(cursor, "snippet");
            int totalMessageCountIndex = b_2.b(cursor, "totalMessageCount");
            int dateIndex = b_2.b(cursor, "date");
            int unreadCountIndex = b_2.b(cursor, "unreadCount");
            int isArchivedIndex = b_2.b(cursor, "isArchived");
            int isPinnedIndex = b_2.b(cursor, "isPinned");
            int isMutedIndex = b_2.b(cursor, "isMuted");
            int isBlockedIndex = b_2.b(cursor, "isBlocked");
            int isLockedIndex = b_2.b(cursor, "isLocked");
            int isReadIndex = b_2.b(cursor, "isRead");
            int recipientAddressesIndex = b_2.b(cursor, "recipientAddresses");
            int deviceIdIndex = b_2.b(cursor, "deviceId");
            int updatedAtIndex = b_2.b(cursor, "updatedAt");
            int composedIndex = b_2.b(cursor, "composed");
            int composedOnIndex = b_2.b(cursor, "composedOn");
            int draftIndex = b_2.b(cursor, "draft");
            int draftedOnIndex = b_2.b(cursor, "draftedOn");
            ThreadDbModel threadDbModel = null;
            // Only the first row is read; returns null when no row matches.
            if (cursor.moveToFirst()) {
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
                if (cursor.getInt(isReadIndex) != 0) {
                    isRead = true;
                } else {
                    isRead = false;
                }
                String recipientAddresses = cursor.isNull(recipientAddressesIndex) ? null : cursor.getString(recipientAddressesIndex);
                List addresses = AddressListParser.parseAddresses(recipientAddresses);
                String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                long updatedAt = cursor.getLong(updatedAtIndex);
                boolean composed = cursor.getInt(composedIndex) != 0;
                long composedOn = cursor.getLong(composedOnIndex);
                String draft = cursor.isNull(draftIndex) ? null : cursor.getString(draftIndex);
                long draftedOn = cursor.getLong(draftedOnIndex);
                // This row mapping is repeated in every read method and in SmsThreadListCallable;
                // a column change has to be made in all of them.
                threadDbModel = new ThreadDbModel(id, platformId, isDeleted, snippet, totalMessageCount, date, unreadCount, isArchived, isPinned, isMuted, isBlocked, isLocked, isRead, addresses, deviceId, updatedAt, composed, composedOn, draft, draftedOn);
            }
            return threadDbModel;
        } finally {
            // Both the cursor and the query are finished here, on success and on failure.
            cursor.close();
            query.i();
        }
    }

    public final ArrayList getActiveThreadsUpdatedAfter(long updatedAfter) {
        // Excludes soft-deleted rows and returns the newest date first.
        r_2 query = r_2.g(1, "SELECT * FROM SmsThreadDBModel WHERE isDeleted = 0 AND updatedAt > ? ORDER BY date DESC");
        // Always binds 0, so the argument does not narrow the result.
        query.h0(1, 0L);
        m_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = c_2.b(roomDatabase, query, false);
        try {
            int idIndex = b_2.b(cursor, "id");
            int platformIdIndex = b_2.b(cursor, "platformId");
            int isDeletedIndex = b_2.b(cursor, "isDeleted");
            int snippetIndex = b_2.b(cursor, "snippet");
            int totalMessageCountIndex = b_2.b(cursor, "totalMessageCount");
            int dateIndex = b_2.b(cursor, "date");
            int unreadCountIndex = b_2.b(cursor, "unreadCount");
            int isArchivedIndex = b_2.b(cursor, "isArchived");
            int isPinnedIndex = b_2.b(cursor, "isPinned");
            int isMutedIndex = b_2.b(cursor, "isMuted");
            int isBlockedIndex = b_2.b(cursor, "isBlocked");
            int isLockedIndex = b_2.b(cursor, "isLocked");
            int isReadIndex = b_2.b(cursor, "isRead");
            int recipientAddressesIndex = b_2.b(cursor, "recipientAddresses");
            int deviceIdIndex = b_2.b(cursor, "deviceId");
            int updatedAtIndex = b_2.b(cursor, "updatedAt");
            int composedIndex = b_2.b(cursor, "composed");
            int composedOnIndex = b_2.b(cursor, "composedOn");
            int draftIndex = b_2.b(cursor, "draft");
            int draftedOnIndex = b_2.b(cursor, "draftedOn");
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
            return threads;
        } finally {
            cursor.close();
            query.i();
        }
    }

    /**
     * Runs the ThreadReadUpdate statement bound to threadId. Binding happens before c(), and the
     * statement goes back through c() on deleteMessagesStatement in finally, whether or not A()
     * throws.
     */
    public final void deleteMessages(String threadId) {
        this.database.b();
        e_2 statement = this.deleteMessagesStatement.a();
        if (threadId == null) {
            statement.O0(1);
        } else {
            statement.v(1, threadId);
        }
        this.database.c();
        try {
            statement.A();
            this.database.o();
        } finally {
            this.database.k();
            this.deleteMessagesStatement.c(statement);
        }
    }

    @Override
    public final void deleteThread(String threadId) {
        // Both deletes run inside this method's c()/k() pair, each with its own inner pair; if
        // either throws, o() here is not reached.
        this.database.c();
        try {
            deleteThread2(threadId);
            deleteMessages(threadId);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    /**
     * Same shape as deleteMessages, but with the MessagesReadUpdate statement.
     */
    public final void deleteThread2(String threadId) {
        this.database.b();
        e_2 statement = this.deleteThreadStatement.a();
        if (threadId == null) {
            statement.O0(1);
        } else {
            statement.v(1, threadId);
        }
        this.database.c();
        try {
            statement.A();
            this.database.o();
        } finally {
            this.database.k();
            this.deleteThreadStatement.c(statement);
        }
    }

    /**
     * Unlike getActiveThreadsUpdatedAfter, soft-deleted rows are included and no order is applied.
     */
    public final ArrayList getAllUpdatedAfter(long updatedAfter) {
        r_2 query = r_2.g(1, "SELECT * FROM SmsThreadDBModel WHERE updatedAt > ?");
        // Always binds 0, so the argument does not narrow the result.
        query.h0(1, 0L);
        m_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = c_2.b(roomDatabase, query, false);
        try {
            int idIndex = b_2.b(cursor, "id");
            int platformIdIndex = b_2.b(cursor, "platformId");
            int isDeletedIndex = b_2.b(cursor, "isDeleted");
            int snippetIndex = b_2.b(cursor, "snippet");
            int totalMessageCountIndex = b_2.b(cursor, "totalMessageCount");
            int dateIndex = b_2.b(cursor, "date");
            int unreadCountIndex = b_2.b(cursor, "unreadCount");
            int isArchivedIndex = b_2.b(cursor, "isArchived");
            int isPinnedIndex = b_2.b(cursor, "isPinned");
            int isMutedIndex = b_2.b(cursor, "isMuted");
            int isBlockedIndex = b_2.b(cursor, "isBlocked");
            int isLockedIndex = b_2.b(cursor, "isLocked");
            int isReadIndex = b_2.b(cursor, "isRead");
            int recipientAddressesIndex = b_2.b(cursor, "recipientAddresses");
            int deviceIdIndex = b_2.b(cursor, "deviceId");
            int updatedAtIndex = b_2.b(cursor, "updatedAt");
            int composedIndex = b_2.b(cursor, "composed");
            int composedOnIndex = b_2.b(cursor, "composedOn");
            int draftIndex = b_2.b(cursor, "draft");
            int draftedOnIndex = b_2.b(cursor, "draftedOn");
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
            // Close and i() appear on both the return path and the rethrow path, matching the
            // finally blocks elsewhere.
            cursor.close();
            query.i();
            return threads;
        } catch (Throwable error) {
            cursor.close();
            query.i();
            throw error;
        }
    }

    @Override
    public final void saveAll(List<ThreadDbModel> list) {
        // The whole list is passed in one insertionAdapter call between a single c() and k().
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.e(list);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    /**
     * Soft-deletes the given ids in one statement. The SQL is built per call because the IN list
     * needs one placeholder per id.
     */
    public final void markThreadsDeleted(List<String> ids) {
        this.database.b();
        StringBuilder builder = new StringBuilder();
        // strftime('%s') gives whole Unix seconds in SQLite, so updatedAt gets milliseconds with a
        // zero fraction: 1700000123 becomes 1700000123000.
        builder.append("UPDATE SmsThreadDBModel SET isDeleted=1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        a_2.c(builder, ids.size());
        builder.append(")");
        e_2 statement = this.database.d(builder.toString());
        // Parameters are 1-based and bound in list order, so the placeholder count written above
        // must equal ids.size(). A null id binds NULL, which IN never matches.
        int index = 1;
        for (String id : ids) {
            if (id == null) {
                statement.O0(index);
            } else {
                statement.v(index, id);
            }
            index++;
        }
        // This statement comes from database.d() rather than a shared statement object, so there
        // is nothing to hand back in finally.
        this.database.c();
        try {
            statement.A();
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    /**
     * Executes the ThreadSoftDelete statement held in clearComposedStatement, with threadId as its
     * only parameter.
     */
    @Override
    public final void markRead(String threadId) {
        this.database.b();
        e_2 statement = this.clearComposedStatement.a();
        if (threadId == null) {
            statement.O0(1);
        } else {
            statement.v(1, threadId);
        }
        this.database.c();
        try {
            statement.A();
            this.database.o();
        } finally {
            this.database.k();
            this.clearComposedStatement.c(statement);
        }
    }

    @Override
    public final f_2 observeThreads() {
        // No parameters. The query goes to the callable, which keeps it across calls; the string
        // array names SmsThreadDBModel, the table this SQL reads.
        r_2 query = r_2.g(0, "SELECT * FROM SmsThreadDBModel WHERE isDeleted = 0 ORDER BY date DESC");
        SmsThreadListCallable smsThreadListCallable = new SmsThreadListCallable(this, query);
        return t5.d_2.a(this.database, false, new String[]{"SmsThreadDBModel"}, smsThreadListCallable);
    }

    @Override
    public final ArrayList getMessagesForThread(String recipientAddresses) {
        // Matches the stored recipientAddresses text exactly, so the argument must be in the same
        // serialized form as the column; parsed lists are not compared. Returns thread rows, and a
        // null argument matches nothing.
        r_2 query = r_2.g(1, "SELECT * FROM SmsThreadDBModel WHERE isDeleted = 0 AND recipientAddresses = ?");
        if (recipientAddresses == null) {
            query.O0(1);
        } else {
            query.v(1, recipientAddresses);
        }
        this.database.b();
        Cursor cursor = c_2.b(this.database, query, false);
        try {
            int idIndex = b_2.b(cursor, "id");
            int platformIdIndex = b_2.b(cursor, "platformId");
            int isDeletedIndex = b_2.b(cursor, "isDeleted");
            int snippetIndex = b_2.b(cursor, "snippet");
            int totalMessageCountIndex = b_2.b(cursor, "totalMessageCount");
            int dateIndex = b_2.b(cursor, "date");
            int unreadCountIndex = b_2.b(cursor, "unreadCount");
            int isArchivedIndex = b_2.b(cursor, "isArchived");
            int isPinnedIndex = b_2.b(cursor, "isPinned");
            int isMutedIndex = b_2.b(cursor, "isMuted");
            int isBlockedIndex = b_2.b(cursor, "isBlocked");
            int isLockedIndex = b_2.b(cursor, "isLocked");
            int isReadIndex = b_2.b(cursor, "isRead");
            int recipientAddressesIndex = b_2.b(cursor, "recipientAddresses");
            int deviceIdIndex = b_2.b(cursor, "deviceId");
            int updatedAtIndex = b_2.b(cursor, "updatedAt");
            int composedIndex = b_2.b(cursor, "composed");
            int composedOnIndex = b_2.b(cursor, "composedOn");
            int draftIndex = b_2.b(cursor, "draft");
            int draftedOnIndex = b_2.b(cursor, "draftedOn");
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
            query.i();
        }
    }

    @Override
    public final List<ThreadDbModel> getLocalModels(boolean includeDeleted) {
        // Both branches pass 0L. true includes soft-deleted rows in no set order; false keeps only
        // isDeleted = 0, newest first. Either way rows need updatedAt > 0.
        if (includeDeleted) {
            return getAllUpdatedAfter(0L);
        }
        return getActiveThreadsUpdatedAfter(0L);
    }

    @Override
    public final void updateLastMessage(String threadId, String draft, long draftedOn) {
        this.database.b();
        // Bind positions follow DraftUpdateQuery: 1 draft, 2 draftedOn, 3 id. A null draft stores
        // NULL in draft.
        e_2 statement = this.draftUpdateStatement.a();
        if (draft == null) {
            statement.O0(1);
        } else {
            statement.v(1, draft);
        }
        statement.h0(2, draftedOn);
        if (threadId == null) {
            statement.O0(3);
        } else {
            statement.v(3, threadId);
        }
        this.database.c();
        try {
            statement.A();
            this.database.o();
        } finally {
            this.database.k();
            this.draftUpdateStatement.c(statement);
        }
    }

    @Override
    public final void updateThread(int number, String threadId, String text) {
        this.database.b();
        // Positions 1 number, 2 text, 3 threadId must follow the placeholder order of
        // ThreadSnippetUpdate's SQL. number is widened to long for h0.
        e_2 statement = this.composeUpdateStatement.a();
        statement.h0(1, number);
        if (text == null) {
            statement.O0(2);
        } else {
            statement.v(2, text);
        }
        if (threadId == null) {
            statement.O0(3);
        } else {
            statement.v(3, threadId);
        }
        this.database.c();
        try {
            statement.A();
            this.database.o();
        } finally {
            this.database.k();
            this.composeUpdateStatement.c(statement);
        }
    }
}
