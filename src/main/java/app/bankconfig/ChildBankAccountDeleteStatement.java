/*
 * Holds the reusable statement that deletes the ChildBankAccount row matching both accountNumber
 * and bankAccount; BankDaoImpl.deleteChildAccount binds them as arguments 1 and 2, in that order.
 */
package app.bankconfig;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ChildBankAccountDeleteStatement extends SharedSQLiteStatement {
    public ChildBankAccountDeleteStatement(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        final String _query = "DELETE FROM ChildBankAccount WHERE accountNumber = ? AND bankAccount = ?";
        return _query;
    }
}
