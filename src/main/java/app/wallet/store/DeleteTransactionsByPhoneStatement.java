package app.wallet.store;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Removes the WalletAccount row with the given id.
 */
public final class DeleteTransactionsByPhoneStatement extends SharedSQLiteStatement {
    public DeleteTransactionsByPhoneStatement(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        final String _query = "DELETE FROM WalletAccount WHERE id = ?";
        return _query;
    }
}
