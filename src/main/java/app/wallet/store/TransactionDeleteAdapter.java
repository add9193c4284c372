package app.wallet.store;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import an.WalletTransactionDBModel;

import com.google.gson.Gson;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

import kotlin.jvm.internal.Reflection;

import org.koin.core.context.GlobalContext;

/**
 * Writes WalletTransaction rows. A null id lets SQLite assign the next one; sentTo is stored as
 * JSON written by the Koin Gson.
 */
public final class TransactionDeleteAdapter extends EntityInsertionAdapter<WalletTransactionDBModel> {
    public final WalletDao walletDao;

    public TransactionDeleteAdapter(@NonNull final WalletDao walletDao, @NonNull EPhoneDatabase database) {
        super(database);
        this.walletDao = walletDao;
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `WalletTransaction` (`id`,`amount`,`currency`,`date`,`type`,`sentTo`,`phoneNumber`,`walletAccount`,`sessionId`,`ussdResponse`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement, final WalletTransactionDBModel entity) {
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getId());
        }
        statement.bindDouble(2, entity.getAmount());
        statement.bindString(3, entity.getCurrency());
        statement.bindLong(4, entity.getDate());
        statement.bindString(5, entity.getType().name());
        Gson gson = (Gson) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        statement.bindString(6, gson.toJson(entity.getSentTo()));
        statement.bindString(7, entity.getPhoneNumber());
        statement.bindString(8, entity.getWalletAccount());
        statement.bindString(9, entity.getSessionId());
        statement.bindString(10, entity.getUssdResponse());
    }
}
