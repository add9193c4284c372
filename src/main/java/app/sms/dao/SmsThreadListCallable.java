package app.sms.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import converter.AddressListParser;
import app.sms.model.ThreadDbModel;
import r5.m_2;
import r5.r_2;
import u5.b_2;
import u5.c_2;

/**
 * Reads every row of the held query into ThreadDbModel objects. The query is kept rather than
 * consumed, so call() can run more than once on the same object.
 */
public final class SmsThreadListCallable implements Callable {
    public final SmsThreadDao dao;
    public final r_2 query;

    public SmsThreadListCallable(SmsThreadDao smsThreadDao, r_2 roomSQLiteQuery) {
        this.dao = smsThreadDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        m_2 database = this.dao.database;
        r_2 statement = this.query;
        Cursor cursor = c_2.b(database, statement, false);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter here.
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
                // Flags are stored as integers; any nonzero value reads as true.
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
                // Nullable text columns are checked with isNull first, while numeric columns are
                // read directly. The stored address string, possibly null, goes through
                // parseAddresses.
                threads.add(new ThreadDbModel(id, platformId, isDeleted, snippet, totalMessageCount, date, unreadCount, isArchived, isPinned, isMuted, isBlocked, isLocked, isRead, AddressListParser.parseAddresses(recipientAddresses), cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.getLong(updatedAtIndex), cursor.getInt(composedIndex) != 0, cursor.getLong(composedOnIndex), cursor.isNull(draftIndex) ? null : cursor.getString(draftIndex), cursor.getLong(draftedOnIndex)));
            }
            return threads;
        } finally {
            // Closed even when building a row throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // i() on the query runs here rather than at the end of call(), since call() may be invoked
        // repeatedly.
        this.query.i();
    }
}
