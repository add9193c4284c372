/*
 * Holds the statement that empties Languages; it is compiled once and lent out through acquire and
 * taken back through release.
 */
package app.translation.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class LanguageDeleteAll extends androidx.room.SharedSQLiteStatement {

    public LanguageDeleteAll(
        final EPhoneDatabase database
    ) {

        super(database);

    }

    @Override
    public String createQuery() {
        return "DELETE FROM Languages";
    }

}
