package app.wallet.store;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Removes the transactions of one child account: parameter 1 is its phone number, 2 the wallet account id.
 */
public final class UpdateTransactionSessionStatement extends SharedSQLiteStatement {
    public UpdateTransactionSessionStatement(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        final String _query = "DELETE FROM WalletTransaction WHERE phoneNumber = ? AND walletAccount = ?";
        return _query;
    }
}
