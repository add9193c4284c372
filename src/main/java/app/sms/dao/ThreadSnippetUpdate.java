/*
 * Keeps one reusable update statement for a single thread. It binds unreadCount, snippet and then
 * the thread id, in that order, and always marks the thread unread.
 */
package app.sms.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ThreadSnippetUpdate extends SharedSQLiteStatement {
    public ThreadSnippetUpdate(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE SmsThreadDBModel SET unreadCount=?, snippet=?, updatedAt=(strftime('%s')*1000), isRead=0 WHERE id = ?";
    }
}
