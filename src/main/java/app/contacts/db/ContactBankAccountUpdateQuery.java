/*
 * Overwrites bank account rows matched by bankAccountNumber and configId. It sets a new
 * platformId, contactId, name, deviceId, isPrimary and updatedAt. The caller supplies updatedAt as
 * parameter 6, and the match keys are parameters 7 and 8.
 */
package app.contacts.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ContactBankAccountUpdateQuery extends SharedSQLiteStatement {
    public ContactBankAccountUpdateQuery(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE ContactBankAccountDBModel SET platformId = ?, contactId = ?, bankAccountName = ?, deviceId = ?," +
                "isPrimary = ?, updatedAt = ? WHERE bankAccountNumber = ? AND configId = ?";
    }
}
