/*
 * Writes ChildBankAccountDBModel entities into the ChildBankAccount table with INSERT OR REPLACE,
 * so a row that conflicts on a unique or primary key is replaced. bind fills the eight
 * placeholders in the column order that BankDaoImpl.loadChildAccountsInto selects them in, and
 * that order fixes the index each value reads back from.
 */
package app.bankconfig;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.ChildBankAccountDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ChildBankAccountInsertAdapter extends EntityInsertionAdapter<ChildBankAccountDBModel> {
    public ChildBankAccountInsertAdapter(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Column order: 1 accountName, 2 accountNumber, 3 bankAccount, 4 currency, 5 balance, 6
        // type, 7 accountType, 8 lastUpdatedOn; the bind indexes follow it.
        return "INSERT OR REPLACE INTO `ChildBankAccount` (`accountName`,`accountNumber`,`bankAccount`,`currency`,`balance`,`type`,`accountType`,`lastUpdatedOn`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement,
            final ChildBankAccountDBModel entity) {
        if (entity.getAccountName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getAccountName());
        }
        if (entity.getAccountNumber() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getAccountNumber());
        }
        if (entity.getBankAccount() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getBankAccount());
        }
        if (entity.getCurrency() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getCurrency());
        }
        // balance is a nullable Float: null is stored as NULL, so the reader can return null
        // rather than a number; otherwise the float is widened to double.
        final Float _tmpBalance = entity.getBalance();
        if (_tmpBalance == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, _tmpBalance.floatValue());
        }
        if (entity.getType() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getType());
        }
        if (entity.getAccountType() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getAccountType());
        }
        // lastUpdatedOn is a primitive long, so it is always bound and never NULL.
        statement.bindLong(8, entity.getLastUpdatedOn());
    }
}
