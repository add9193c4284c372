/*
 * Defines a reusable Room update that sets the dismissed flag and dismiss time on the News row
 * with a given id, and raises its dismissCount by one.
 */
package app.news.data;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import androidx.room.SharedSQLiteStatement;

public final class NewsDismissUpdateStatement extends SharedSQLiteStatement {
    public NewsDismissUpdateStatement(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Arguments bind in the order dismissed, lastDismissedOn, id; dismissCount is worked out
        // in SQL, so each run adds one to the stored count.
        return "UPDATE News SET dismissed = ?, lastDismissedOn = ?, dismissCount = dismissCount + 1 WHERE id = ?";
    }
}
