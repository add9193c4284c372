package app.wallet.store;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import an.WalletAccountDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Writes WalletAccount rows. The model's name holds the PIN and createdAt the last-opened time,
 * as the mappers store them.
 */
public final class ChildAccountInsertAdapter extends EntityInsertionAdapter<WalletAccountDBModel> {
    public ChildAccountInsertAdapter(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `WalletAccount` (`id`,`configId`,`simId`,`pin`,`lastOpened`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement, final WalletAccountDBModel entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getConfigId());
        statement.bindString(3, entity.getSimId());
        if (entity.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.getCreatedAt());
    }
}
