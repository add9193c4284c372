package app.sms.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Binds in order unreadCount, snippet, id. It always sets isRead=0, whatever count is passed, even
 * 0.
 */
public final class ThreadSnippetUpdate extends r5.t_2 {
    public ThreadSnippetUpdate(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE SmsThreadDBModel SET unreadCount=?, snippet=?, updatedAt=(strftime('%s')*1000), isRead=0 WHERE id = ?";
    }
}
