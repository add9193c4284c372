/*
 * Keeps one reusable update statement that marks a single thread as read, resets its unreadCount
 * to 0 and sets updatedAt to the current time in milliseconds.
 */
package app.sms.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ThreadReadUpdate extends SharedSQLiteStatement {
    public ThreadReadUpdate(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE SmsThreadDBModel SET isRead=1, unreadCount=0, updatedAt=(strftime('%s')*1000) WHERE id = ?";
    }
}
