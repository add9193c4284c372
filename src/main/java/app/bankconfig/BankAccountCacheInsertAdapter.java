/*
 * Writes BankAccountOwnerCacheDBModel entities into the BankAccountCache table with INSERT OR
 * REPLACE, so a row that conflicts on a unique or primary key is replaced instead of failing the
 * insert.
 */
package app.bankconfig;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.BankAccountOwnerCacheDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class BankAccountCacheInsertAdapter extends EntityInsertionAdapter<BankAccountOwnerCacheDBModel> {
    public BankAccountCacheInsertAdapter(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // The column order fixes the indexes bind uses: 1 accountNumber, 2 accountName, 3
        // bankConfigId, 4 updatedOn.
        return "INSERT OR REPLACE INTO `BankAccountCache` (`accountNumber`,`accountName`,`bankConfigId`,`updatedOn`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement,
            final BankAccountOwnerCacheDBModel entity) {
        // Each nullable string is checked first and bound as SQL NULL when absent.
        if (entity.getAccountNumber() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getAccountNumber());
        }
        if (entity.getAccountName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getAccountName());
        }
        if (entity.getBankConfigId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getBankConfigId());
        }
        // updatedOn is a primitive long, so it is always bound and never NULL.
        statement.bindLong(4, entity.getUpdatedOn());
    }
}
