/*
 * Keeps one reusable statement that soft-deletes a single thread and clears its composed state.
 * The statement does not change updatedAt.
 */
package app.sms.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ThreadSoftDelete extends SharedSQLiteStatement {
    public ThreadSoftDelete(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE SmsThreadDBModel SET isDeleted = 1, composed = 0, composedOn = 0 WHERE id = ?";
    }
}
