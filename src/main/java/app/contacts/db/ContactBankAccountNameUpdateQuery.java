/*
 * Renames bank accounts by setting bankAccountName on every row matching both a bankAccountNumber
 * and a configId, bound in that order: name first, number second, configId third.
 */
package app.contacts.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ContactBankAccountNameUpdateQuery extends SharedSQLiteStatement {
    public ContactBankAccountNameUpdateQuery(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE ContactBankAccountDBModel SET bankAccountName = ? WHERE bankAccountNumber = ? AND configId = ?";
    }
}
