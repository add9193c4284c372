package app.sms.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Clears the unread state and count of one thread, keyed by thread id.
 */
public final class ThreadReadUpdate extends r5.t_2 {
    public ThreadReadUpdate(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE SmsThreadDBModel SET isRead=1, unreadCount=0, updatedAt=(strftime('%s')*1000) WHERE id = ?";
    }
}
