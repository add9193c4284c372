/*
 * Writes BankAccountDBModel entities into the BankAccount table with INSERT OR REPLACE, so a row
 * that conflicts on a unique or primary key is replaced rather than failing the insert.
 */
package app.bankconfig;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.BankAccountDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class BankAccountInsertAdapter extends EntityInsertionAdapter<BankAccountDBModel> {
    public BankAccountInsertAdapter(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Placeholder order is id, configId, simId, pin; bind must fill indexes 1 to 4 in that
        // same order.
        return "INSERT OR REPLACE INTO `BankAccount` (`id`,`configId`,`simId`,`pin`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement,
            final BankAccountDBModel entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if (entity.getConfigId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getConfigId());
        }
        if (entity.getSimId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getSimId());
        }
        // The pin column is filled from getDescription, the same column AccountsWithChildrenQuery
        // reads back into the fourth constructor argument.
        if (entity.getDescription() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getDescription());
        }
    }
}
