/*
 * Gives Room the SQL for a reusable statement that sets a thread row's draft and draftedOn by id,
 * bound in that order.
 */
package app.sms.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;


public final class DraftUpdateQuery extends SharedSQLiteStatement {
    public DraftUpdateQuery(EPhoneDatabase databaseHelper) {
        super(databaseHelper);
    }

    @Override
    public final String createQuery() {
        return "UPDATE SmsThreadDBModel SET draft = ?, draftedOn = ? WHERE id = ?";
    }
}
