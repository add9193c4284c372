/*
 * Holds the reusable statement that deletes the BankAccount row whose id equals its one argument;
 * BankDaoImpl.deleteBankAccount acquires, binds and releases it.
 */
package app.bankconfig;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class BankAccountDeleteStatement extends SharedSQLiteStatement {
    public BankAccountDeleteStatement(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        final String _query = "DELETE FROM BankAccount WHERE id = ?";
        return _query;
    }
}
