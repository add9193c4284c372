/*
 * A reusable UPDATE that sets a message's status by id, with placeholder 1 for the status and 2
 * for the id. updatedAt becomes the current Unix seconds times 1000.
 */
package app.sms.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class MessageStatusUpdateQuery extends SharedSQLiteStatement {
    public MessageStatusUpdateQuery(final EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return
                "UPDATE SmsMessageDBModel SET status=?, updatedAt=(strftime('%s')*1000) WHERE id = ?";
    }
}
