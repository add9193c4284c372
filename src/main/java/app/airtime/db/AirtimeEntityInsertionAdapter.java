/*
 * Turns one AirtimeBalance into an AirtimeDBModel row for Room's batch insert: createQuery
 * supplies the statement and bind fills its three slots for each entity.
 */
package app.airtime.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import ad.AirtimeBalance;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AirtimeEntityInsertionAdapter extends EntityInsertionAdapter {
    public AirtimeEntityInsertionAdapter(final EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A row that clashes on a unique key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `AirtimeDBModel` (`accountId`,`balance`,`active`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        final AirtimeBalance airtimeBalance = (AirtimeBalance) o;
        final String accountId = airtimeBalance.getAccountId();
        if (accountId == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, accountId);
        }
        supportSQLiteStatement.bindDouble(2, airtimeBalance.getBalance());
        // SQLite has no boolean type, so active is written as 1 or 0, the form findItem reads
        // back.
        supportSQLiteStatement.bindLong(3, (long) (airtimeBalance.getActive() ? 1 : 0));
    }
}
