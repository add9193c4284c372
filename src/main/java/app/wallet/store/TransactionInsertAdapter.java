package app.wallet.store;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import an.ChildWalletAccountDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Writes ChildWalletAccount rows; a child is keyed by its phone number and its wallet account.
 */
public final class TransactionInsertAdapter extends EntityInsertionAdapter<ChildWalletAccountDBModel> {
    public TransactionInsertAdapter(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ChildWalletAccount` (`accountName`,`phoneNumber`,`walletAccount`,`currency`,`balance`,`type`,`lastUpdatedOn`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement, final ChildWalletAccountDBModel entity) {
        if (entity.getAccountName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getAccountName());
        }
        statement.bindString(2, entity.getPhoneNumber());
        statement.bindString(3, entity.getWalletAccount());
        statement.bindString(4, entity.getCurrency());
        if (entity.getBalance() == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, entity.getBalance());
        }
        statement.bindString(6, entity.getType());
        statement.bindLong(7, entity.getLastUpdatedOn());
    }
}
