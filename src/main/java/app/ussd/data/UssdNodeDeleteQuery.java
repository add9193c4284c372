/*
 * Shared Room statement that deletes every row of the UssdNode table, with the SQL supplied by
 * createQuery.
 */
package app.ussd.data;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class UssdNodeDeleteQuery extends SharedSQLiteStatement {
    public UssdNodeDeleteQuery(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM UssdNode";
    }
}
