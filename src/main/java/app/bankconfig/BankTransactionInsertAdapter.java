/*
 * Writes BankTransactionDBModel entities into the BankTransaction table with INSERT OR REPLACE. It
 * stores the direction enum as its name and the sentTo value as JSON text. The type strings it
 * writes are the only ones BankDaoImpl.loadTransactionsInto accepts when reading back, and that
 * reader passes the stored sentTo text to SentToDeserializer.parseSentTo. The Gson used for the
 * JSON is looked up through Koin on every bind.
 */
package app.bankconfig;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ephone.banking.core.domain.models.TransactionDirection;

import app.cache.BankTransactionDBModel;
import app.cache.SentToDeserializer;

import com.google.gson.Gson;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class BankTransactionInsertAdapter extends EntityInsertionAdapter<BankTransactionDBModel> {
    public final BankDaoImpl bankDao;

    public BankTransactionInsertAdapter(@NonNull final BankDaoImpl bankDao,
            @NonNull EPhoneDatabase database) {
        super(database);
        this.bankDao = bankDao;
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Nine placeholders in this column order; bind numbers them 1 to 9 in the same order.
        return "INSERT OR REPLACE INTO `BankTransaction` (`uuid`,`amount`,`currency`,`date`,`type`,`sentTo`,`accountNumber`,`sessionID`,`ussdResponse`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull final SupportSQLiteStatement statement,
            final BankTransactionDBModel entity) {
        if (entity.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUuid());
        }
        // amount is a primitive float widened to double for binding, so it is never NULL.
        statement.bindDouble(2, entity.getAmount());
        if (entity.getCurrency() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getCurrency());
        }
        // date is a primitive long and is always bound.
        statement.bindLong(4, entity.getDate());
        final TransactionDirection _tmpType = entity.getType();
        if (_tmpType == null) {
            statement.bindNull(5);
        } else {
            final String _tmp;
            // Each direction is written as its exact name. A new enum constant reaches the default
            // branch and throws here unless a case is added, and the reader switch needs the same
            // case.
            switch (_tmpType) {
                case DEPOSIT:
                    _tmp = "DEPOSIT";
                    break;
                case WITHDRAW:
                    _tmp = "WITHDRAW";
                    break;
                case AIRTIME:
                    _tmp = "AIRTIME";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmpType);
            }
            statement.bindString(5, _tmp);
        }
        final SentToDeserializer _converter = SentToDeserializer.INSTANCE;
        // sentTo is stored as JSON, written by the Gson instance from the converter's Koin scope or the root scope
        final Scope _scope = (Object) _converter instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) _converter).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        final String _tmp_1;
        // Gson writes a null sentTo as the text null, so column 6 is always bound as a string and
        // never as SQL NULL. Koin fails the lookup if no Gson is registered in the chosen scope,
        // and the insert then throws.
        _tmp_1 = ((Gson) _scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(entity.getSentTo());
        statement.bindString(6, _tmp_1);
        if (entity.getAccountNumber() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getAccountNumber());
        }
        if (entity.getSessionID() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getSessionID());
        }
        if (entity.getUssdResponse() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getUssdResponse());
        }
    }
}
