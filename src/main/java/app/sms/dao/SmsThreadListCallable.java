/*
 * Runs the active-thread query for the Flow built in SmsThreadDao.observeThreads, and maps every
 * cursor row to a ThreadDbModel the same way as the DAO's own reads. Room calls call() when
 * collection starts and again after each change to the watched table. For that reason the one
 * query object is kept across calls and released only when this object is finalized by the garbage
 * collector.
 */
package app.sms.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import converter.AddressListParser;
import app.sms.model.ThreadDbModel;

public final class SmsThreadListCallable implements Callable {
    /**
     * Supplies the database the query runs against, read from the DAO's field on each call.
     */
    public final SmsThreadDao dao;
    /**
     * Owned by this callable from construction on; it has to stay unreleased while the Flow may
     * still re-run.
     */
    public final RoomSQLiteQuery query;

    public SmsThreadListCallable(SmsThreadDao smsThreadDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = smsThreadDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery statement = this.query;
        // false asks Room not to copy the cursor into memory first; rows are read straight from
        // the live cursor.
        Cursor cursor = DBUtil.query(database, statement, false);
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
            // Capacity is preset to the row count; each row is mapped in column order into
            // ThreadDbModel's twenty constructor arguments.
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
            // Only the cursor is closed, so the same query can run again on the next invalidation.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
