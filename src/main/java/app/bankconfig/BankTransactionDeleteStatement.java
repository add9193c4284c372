/*
 * Holds the reusable statement that deletes every BankTransaction row whose accountNumber equals
 * its one argument; BankDaoImpl.deleteTransactionsForAccount binds it and releases it after each
 * use.
 */
package app.bankconfig;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class BankTransactionDeleteStatement extends SharedSQLiteStatement {
    public BankTransactionDeleteStatement(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        final String _query = "DELETE FROM BankTransaction WHERE accountNumber = ?";
        return _query;
    }
}
