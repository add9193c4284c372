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
        return "INSERT OR REPLACE INTO `BankAccount` (`id`,`configId`,`simId`,`pin`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement,
            final BankAccountDBModel entity) {
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
        if (entity.configId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.configId);
        }
        if (entity.simId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.simId);
        }
        if (entity.description == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.description);
        }
    }
}
