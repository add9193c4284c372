package app.wallet.store;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Removes one child account of a wallet account: parameter 1 is its phone number, 2 the wallet account id.
 */
public final class UpdateChildAccountStatement extends SharedSQLiteStatement {
    public UpdateChildAccountStatement(@NonNull EPhoneDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        final String _query = "DELETE FROM ChildWalletAccount WHERE phoneNumber = ? AND walletAccount = ?";
        return _query;
    }
}
