package app.sms.dao;

import android.database.Cursor;

import com.jalvelio.ephone.external.database.EPhoneDatabase;
import com.jalvelio.ephone.modules.sms.application.sms.DeleteLockedConversationUseCase.SmsDeleteThreadAction;
import com.jalvelio.ephone.modules.sms.application.sms.RestoreLockedConversationUseCase.ActionResultCallback;

import app.contacts.db.TransactionBody;
import app.sms.model.MessageDbModel;
import app.sms.repository.DeleteLockedConversationContinuation;
import app.sms.repository.RestoreLockedConversationContinuation;
import app.sms.SmsMessageStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.o0_2;

/**
 * Room-backed message store. Every write that changes a row's flags or fields also stamps
 * updatedAt, so the updatedAt-based readers below pick the change up.
 */
public final class SmsMessageDao implements SmsRepository {

    public final r5.m_2 database;

    public final MessageInsertAdapter messageInsertAdapter;

    public final MessageStatusUpdateQuery statusUpdateQuery;

    /**
     * Both helpers are bound to the same database instance as this DAO, so their statements run
     * against the connection the DAO uses.
     */
    public SmsMessageDao(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.messageInsertAdapter = new MessageInsertAdapter(this, ePhoneDatabase);
        this.statusUpdateQuery = new MessageStatusUpdateQuery(ePhoneDatabase);
    }

    /**
     * Inverse of statusToString. A null column gives a null status. Any other unlisted text
     * throws, so one bad row makes the whole read that contains it fail.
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
        // A NULL type column reads as 0, a code none of the names below produce.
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
                // An unknown name throws instead of mapping to a default, so new type names must
                // be added here before they are stored.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * The mapping follows declaration order, not names: ordinal 0 is PENDING, 1 COMPLETE, 2
     * FAILED, 3 NONE. Reordering or inserting SmsMessageStatus constants silently changes what is
     * written, and a fifth constant throws.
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
     * Only rows not soft-deleted with updatedAt strictly greater than the argument, newest
     * dateReceived first.
     */
    public final ArrayList getActiveMessagesUpdatedAfter(long j2) {
        r5.r_2 query = r5.r_2.g(1, "SELECT * FROM SmsMessageDBModel WHERE isDeleted = 0 AND updatedAt > ? AND isDeleted = 0 ORDER BY dateReceived DESC");
        query.h0(1, j2);
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = u5.c_2.b(roomDatabase, query, false);
        try {
            int idColumn = u5.b_2.b(cursor, "id");
            int platformIdColumn = u5.b_2.b(cursor, "platformId");
            int isDeletedColumn = u5.b_2.b(cursor, "isDeleted");
            int statusColumn = u5.b_2.b(cursor, "status");
            int isReadColumn = u5.b_2.b(cursor, "isRead");
            int isSeenColumn = u5.b_2.b(cursor, "isSeen");
            int subscriptionIdColumn = u5.b_2.b(cursor, "subscriptionId");
            int subjectColumn = u5.b_2.b(cursor, "subject");
            int dateReceivedColumn = u5.b_2.b(cursor, "dateReceived");
            int dateSentColumn = u5.b_2.b(cursor, "dateSent");
            int threadIdColumn = u5.b_2.b(cursor, "threadId");
            int creatorColumn = u5.b_2.b(cursor, "creator");
            int personColumn = u5.b_2.b(cursor, "person");
            int typeColumn = u5.b_2.b(cursor, "type");
            int bodyColumn = u5.b_2.b(cursor, "body");
            int addressColumn = u5.b_2.b(cursor, "address");
            int errorCodeColumn = u5.b_2.b(cursor, "errorCode");
            int isLockedColumn = u5.b_2.b(cursor, "isLocked");
            int serviceCenterColumn = u5.b_2.b(cursor, "serviceCenter");
            int isReplyPathPresentColumn = u5.b_2.b(cursor, "isReplyPathPresent");
            int protocolColumn = u5.b_2.b(cursor, "protocol");
            int deviceIdColumn = u5.b_2.b(cursor, "deviceId");
            int updatedAtColumn = u5.b_2.b(cursor, "updatedAt");
            // Sized from the row count so the list never grows while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new MessageDbModel(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(platformIdColumn) ? null : Long.valueOf(cursor.getLong(platformIdColumn)), cursor.getInt(isDeletedColumn) != 0, stringToStatus(cursor.getString(statusColumn)), cursor.getInt(isReadColumn) != 0, cursor.getInt(isSeenColumn) != 0, cursor.getInt(subscriptionIdColumn), cursor.isNull(subjectColumn) ? null : cursor.getString(subjectColumn), cursor.getLong(dateReceivedColumn), cursor.getLong(dateSentColumn), cursor.isNull(threadIdColumn) ? null : cursor.getString(threadIdColumn), cursor.isNull(creatorColumn) ? null : cursor.getString(creatorColumn), cursor.isNull(personColumn) ? null : cursor.getString(personColumn), stringToType(cursor.getString(typeColumn)), cursor.isNull(bodyColumn) ? null : cursor.getString(bodyColumn), cursor.isNull(addressColumn) ? null : cursor.getString(addressColumn), cursor.isNull(errorCodeColumn) ? null : Integer.valueOf(cursor.getInt(errorCodeColumn)), cursor.getInt(isLockedColumn) != 0, cursor.isNull(serviceCenterColumn) ? null : cursor.getString(serviceCenterColumn), cursor.getInt(isReplyPathPresentColumn) != 0, cursor.isNull(protocolColumn) ? null : Integer.valueOf(cursor.getInt(protocolColumn)), cursor.isNull(deviceIdColumn) ? null : cursor.getString(deviceIdColumn), cursor.getLong(updatedAtColumn)));
            }
            return arrayList;
        } finally {
            // Runs even when stringToStatus or stringToType throws part way through, so the cursor
            // and query are always released.
            cursor.close();
            query.i();
        }
    }

    /**
     * Includes soft-deleted rows and has no ORDER BY, so row order is not fixed. The comparison is
     * strict: passing the exact updatedAt of a row excludes that row.
     */
    public final ArrayList getMessagesUpdatedAfter(long j2) {
        r5.r_2 query = r5.r_2.g(1, "SELECT * FROM SmsMessageDBModel WHERE updatedAt > ?");
        query.h0(1, j2);
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = u5.c_2.b(roomDatabase, query, false);
        try {
            int idColumn = u5.b_2.b(cursor, "id");
            int platformIdColumn = u5.b_2.b(cursor, "platformId");
            int isDeletedColumn = u5.b_2.b(cursor, "isDeleted");
            int statusColumn = u5.b_2.b(cursor, "status");
            int isReadColumn = u5.b_2.b(cursor, "isRead");
            int isSeenColumn = u5.b_2.b(cursor, "isSeen");
            int subscriptionIdColumn = u5.b_2.b(cursor, "subscriptionId");
            int subjectColumn = u5.b_2.b(cursor, "subject");
            int dateReceivedColumn = u5.b_2.b(cursor, "dateReceived");
            int dateSentColumn = u5.b_2.b(cursor, "dateSent");
            int threadIdColumn = u5.b_2.b(cursor, "threadId");
            int creatorColumn = u5.b_2.b(cursor, "creator");
            int personColumn = u5.b_2.b(cursor, "person");
            int typeColumn = u5.b_2.b(cursor, "type");
            int bodyColumn = u5.b_2.b(cursor, "body");
            int addressColumn = u5.b_2.b(cursor, "address");
            int errorCodeColumn = u5.b_2.b(cursor, "errorCode");
            int isLockedColumn = u5.b_2.b(cursor, "isLocked");
            int serviceCenterColumn = u5.b_2.b(cursor, "serviceCenter");
            int isReplyPathPresentColumn = u5.b_2.b(cursor, "isReplyPathPresent");
            int protocolColumn = u5.b_2.b(cursor, "protocol");
            int deviceIdColumn = u5.b_2.b(cursor, "deviceId");
            int updatedAtColumn = u5.b_2.b(cursor, "updatedAt");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new MessageDbModel(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(platformIdColumn) ? null : Long.valueOf(cursor.getLong(platformIdColumn)), cursor.getInt(isDeletedColumn) != 0, stringToStatus(cursor.getString(statusColumn)), cursor.getInt(isReadColumn) != 0, cursor.getInt(isSeenColumn) != 0, cursor.getInt(subscriptionIdColumn), cursor.isNull(subjectColumn) ? null : cursor.getString(subjectColumn), cursor.getLong(dateReceivedColumn), cursor.getLong(dateSentColumn), cursor.isNull(threadIdColumn) ? null : cursor.getString(threadIdColumn), cursor.isNull(creatorColumn) ? null : cursor.getString(creatorColumn), cursor.isNull(personColumn) ? null : cursor.getString(personColumn), stringToType(cursor.getString(typeColumn)), cursor.isNull(bodyColumn) ? null : cursor.getString(bodyColumn), cursor.isNull(addressColumn) ? null : cursor.getString(addressColumn), cursor.isNull(errorCodeColumn) ? null : Integer.valueOf(cursor.getInt(errorCodeColumn)), cursor.getInt(isLockedColumn) != 0, cursor.isNull(serviceCenterColumn) ? null : cursor.getString(serviceCenterColumn), cursor.getInt(isReplyPathPresentColumn) != 0, cursor.isNull(protocolColumn) ? null : Integer.valueOf(cursor.getInt(protocolColumn)), cursor.isNull(deviceIdColumn) ? null : cursor.getString(deviceIdColumn), cursor.getLong(updatedAtColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.i();
        }
    }

    /**
     * A null threadId binds NULL, and "threadId = NULL" is never true in SQL, so null returns an
     * empty list rather than unthreaded messages.
     */
    public final ArrayList getMessagesByThread(String str) {
        r5.r_2 query = r5.r_2.g(1, "SELECT * FROM SmsMessageDBModel WHERE threadId = ?");
        if (str == null) {
            query.O0(1);
        } else {
            query.v(1, str);
        }
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursor = u5.c_2.b(roomDatabase, query, false);
        try {
            int idColumn = u5.b_2.b(cursor, "id");
            int platformIdColumn = u5.b_2.b(cursor, "platformId");
            int isDeletedColumn = u5.b_2.b(cursor, "isDeleted");
            int statusColumn = u5.b_2.b(cursor, "status");
            int isReadColumn = u5.b_2.b(cursor, "isRead");
            int isSeenColumn = u5.b_2.b(cursor, "isSeen");
            int subscriptionIdColumn = u5.b_2.b(cursor, "subscriptionId");
            int subjectColumn = u5.b_2.b(cursor, "subject");
            int dateReceivedColumn = u5.b_2.b(cursor, "dateReceived");
            int dateSentColumn = u5.b_2.b(cursor, "dateSent");
            int threadIdColumn = u5.b_2.b(cursor, "threadId");
            int creatorColumn = u5.b_2.b(cursor, "creator");
            int personColumn = u5.b_2.b(cursor, "person");
            int typeColumn = u5.b_2.b(cursor, "type");
            int bodyColumn = u5.b_2.b(cursor, "body");
            int addressColumn = u5.b_2.b(cursor, "address");
            int errorCodeColumn = u5.b_2.b(cursor, "errorCode");
            int isLockedColumn = u5.b_2.b(cursor, "isLocked");
            int serviceCenterColumn = u5.b_2.b(cursor, "serviceCenter");
            int isReplyPathPresentColumn = u5.b_2.b(cursor, "isReplyPathPresent");
            int protocolColumn = u5.b_2.b(cursor, "protocol");
            int deviceIdColumn = u5.b_2.b(cursor, "deviceId");
            int updatedAtColumn = u5.b_2.b(cursor, "updatedAt");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new MessageDbModel(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(platformIdColumn) ? null : Long.valueOf(cursor.getLong(platformIdColumn)), cursor.getInt(isDeletedColumn) != 0, stringToStatus(cursor.getString(statusColumn)), cursor.getInt(isReadColumn) != 0, cursor.getInt(isSeenColumn) != 0, cursor.getInt(subscriptionIdColumn), cursor.isNull(subjectColumn) ? null : cursor.getString(subjectColumn), cursor.getLong(dateReceivedColumn), cursor.getLong(dateSentColumn), cursor.isNull(threadIdColumn) ? null : cursor.getString(threadIdColumn), cursor.isNull(creatorColumn) ? null : cursor.getString(creatorColumn), cursor.isNull(personColumn) ? null : cursor.getString(personColumn), stringToType(cursor.getString(typeColumn)), cursor.isNull(bodyColumn) ? null : cursor.getString(bodyColumn), cursor.isNull(addressColumn) ? null : cursor.getString(addressColumn), cursor.isNull(errorCodeColumn) ? null : Integer.valueOf(cursor.getInt(errorCodeColumn)), cursor.getInt(isLockedColumn) != 0, cursor.isNull(serviceCenterColumn) ? null : cursor.getString(serviceCenterColumn), cursor.getInt(isReplyPathPresentColumn) != 0, cursor.isNull(protocolColumn) ? null : Integer.valueOf(cursor.getInt(protocolColumn)), cursor.isNull(deviceIdColumn) ? null : cursor.getString(deviceIdColumn), cursor.getLong(updatedAtColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.i();
        }
    }

    /**
     * Bind positions follow list order starting at 1. The placeholder count is taken from the same
     * list, so the two always agree.
     */
    public final void lockMessages(ArrayList arrayList) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        StringBuilder builder = new StringBuilder();
        // strftime('%s') is whole seconds, so updatedAt gets millisecond units at one-second
        // resolution. For example, 1700000000 s is stored as 1700000000000. Two changes in the
        // same second get the same stamp.
        builder.append("UPDATE SmsMessageDBModel SET isLocked=1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        hv.a_2.c(builder, arrayList.size());
        builder.append(")");
        w5.e_2 statement = roomDatabase.d(builder.toString());
        Iterator it = arrayList.iterator();
        int i = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            // A null id binds NULL, which "id IN (...)" never matches, so null entries are skipped
            // and do not fail the update.
            if (str == null) {
                statement.O0(i);
            } else {
                statement.v(i, str);
            }
            i++;
        }
        // o() is reached only if A() returns without throwing. k() runs either way.
        roomDatabase.c();
        try {
            statement.A();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * Same binding and stamping rules as lockMessages. Only platformId and updatedAt change.
     */
    public final void clearPlatformIds(ArrayList arrayList) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE SmsMessageDBModel SET platformId=null, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        hv.a_2.c(builder, arrayList.size());
        builder.append(")");
        w5.e_2 statement = roomDatabase.d(builder.toString());
        Iterator it = arrayList.iterator();
        int i = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.O0(i);
            } else {
                statement.v(i, str);
            }
            i++;
        }
        roomDatabase.c();
        try {
            statement.A();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * Same binding and stamping rules as lockMessages, setting isLocked back to 0.
     */
    public final void unlockMessages(ArrayList arrayList) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE SmsMessageDBModel SET isLocked=0, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        hv.a_2.c(builder, arrayList.size());
        builder.append(")");
        w5.e_2 statement = roomDatabase.d(builder.toString());
        Iterator it = arrayList.iterator();
        int i = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.O0(i);
            } else {
                statement.v(i, str);
            }
            i++;
        }
        roomDatabase.c();
        try {
            statement.A();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    /**
     * Soft delete: rows stay in the table with isDeleted=1. They drop out of the isDeleted = 0
     * queries but still appear in getMessagesUpdatedAfter.
     */
    @Override
    public final void markDeleted(List<String> list) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE SmsMessageDBModel SET isDeleted=1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        hv.a_2.c(builder, list.size());
        builder.append(")");
        w5.e_2 statement = roomDatabase.d(builder.toString());
        Iterator it = list.iterator();
        int i = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                statement.O0(i);
            } else {
                statement.v(i, str);
            }
            i++;
        }
        roomDatabase.c();
        try {
            statement.A();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    @Override
    public final void insertAll(List<MessageDbModel> list) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        // The whole list is written between c() and k(). o() is skipped if e(list) throws.
        roomDatabase.c();
        try {
            this.messageInsertAdapter.e(list);
            roomDatabase.o();
        } finally {
            roomDatabase.k();
        }
    }

    @Override
    public final Object updateMessagesInTransaction(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, boolean z, w80.d_2 continuation) {
        return r5.p_2.b(this.database, new TransactionBody(this, arrayList, arrayList2, arrayList3, z, 3), continuation);
    }

    @Override
    public final List<MessageDbModel> getMessages(boolean z) {
        // true includes soft-deleted rows. Either way the 0L cutoff leaves out rows whose
        // updatedAt is 0 or less.
        return z ? getMessagesUpdatedAfter(0L) : getActiveMessagesUpdatedAfter(0L);
    }

    @Override
    public final Object restoreLockedConversation(String str, String str2, ActionResultCallback actionResultCallback, RestoreLockedConversationContinuation restoreLockedConversationContinuation) {
        return r5.p_2.b(this.database, new ThreadDeleteTransaction(this, str, str2, actionResultCallback), restoreLockedConversationContinuation);
    }

    @Override
    public final o0_2 observeThreadMessages(String str) {
        // A null threadId binds NULL, which never matches, so the flow emits empty lists.
        r5.r_2 query = r5.r_2.g(1, "SELECT * FROM SmsMessageDBModel WHERE isDeleted = 0 AND threadId = ?  ORDER BY dateReceived DESC");
        if (str == null) {
            query.O0(1);
        } else {
            query.v(1, str);
        }
        // SmsMessageDBModel is named as the observed table, so a write to that table is what
        // re-runs this query.
        return pn.a_2.c(this.database, false, new String[]{"SmsMessageDBModel"}, new MessageQueryCallable(this, query));
    }

    @Override
    public final void updateStatus(String str, SmsMessageStatus smsMessageStatus) {
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        MessageStatusUpdateQuery messageStatusUpdateQuery = this.statusUpdateQuery;
        // Position 1 takes the status text and position 2 the id. A null status is bound as NULL
        // rather than passed through statusToString.
        w5.e_2 statement = messageStatusUpdateQuery.a();
        if (smsMessageStatus == null) {
            statement.O0(1);
        } else {
            statement.v(1, statusToString(smsMessageStatus));
        }
        if (str == null) {
            statement.O0(2);
        } else {
            statement.v(2, str);
        }
        roomDatabase.c();
        try {
            statement.A();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
            // Handed back in the finally block, after k(), so the statement is returned even when
            // A() throws.
            messageStatusUpdateQuery.c(statement);
        }
    }

    @Override
    public final Object deleteLockedConversation(String str, SmsDeleteThreadAction smsDeleteThreadAction, DeleteLockedConversationContinuation deleteLockedConversationContinuation) {
        return r5.p_2.b(this.database, new ThreadClearTransaction(this, str, smsDeleteThreadAction), deleteLockedConversationContinuation);
    }
}
