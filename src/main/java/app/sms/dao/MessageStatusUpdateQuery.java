package app.sms.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class MessageStatusUpdateQuery extends r5.t_2 {
    public MessageStatusUpdateQuery(final EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // strftime('%s') gives seconds, and multiplying by 1000 turns them into milliseconds; for
        // example, 5 becomes 5000. Status is bound first and id second.
        return
                "UPDATE SmsMessageDBModel SET status=?, updatedAt=(strftime('%s')*1000) WHERE id = ?";
    }
}
