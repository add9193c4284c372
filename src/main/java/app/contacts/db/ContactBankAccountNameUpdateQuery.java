package app.contacts.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;
import r5.SharedSQLiteStatement;

public final class ContactBankAccountNameUpdateQuery extends SharedSQLiteStatement {
    public ContactBankAccountNameUpdateQuery(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Parameters in order: new name, bankAccountNumber, configId. updatedAt is left unchanged.
        return "UPDATE ContactBankAccountDBModel SET bankAccountName = ? WHERE bankAccountNumber = ? AND configId = ?";
    }
}
