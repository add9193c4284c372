/*
 * Supplies the SQL for a shared Room statement that soft-deletes every wallet account row of one
 * contactId, stamping updatedAt with the current time in whole seconds times 1000.
 */
package app.contacts.db;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactWalletAccountSoftDeleteQuery extends SharedSQLiteStatement {
    public ContactWalletAccountSoftDeleteQuery(final EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "UPDATE ContactWalletAccountDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE contactId = ?";
        return _query;
    }
}
