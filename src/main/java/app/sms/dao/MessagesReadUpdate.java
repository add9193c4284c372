/*
 * Keeps one reusable Room update statement that marks every message in one thread as read and sets
 * updatedAt to the current epoch time in milliseconds.
 */
package app.sms.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class MessagesReadUpdate extends SharedSQLiteStatement {
    public MessagesReadUpdate(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE SmsMessageDBModel SET isRead=1, updatedAt=(strftime('%s')*1000) WHERE threadId = ?";
    }
}
