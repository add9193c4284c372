package app.sms.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Marks every message of a thread as read, including soft-deleted ones, and stamps updatedAt.
 */
public final class MessagesReadUpdate extends r5.t_2 {
    public MessagesReadUpdate(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE SmsMessageDBModel SET isRead=1, updatedAt=(strftime('%s')*1000) WHERE threadId = ?";
    }
}
