/*
 * Soft-deletes every bank account row of one contact: a shared Room statement whose single
 * parameter is the contactId.
 */
package app.contacts.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ContactBankAccountDeleteByContactQuery extends SharedSQLiteStatement {
    public ContactBankAccountDeleteByContactQuery(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // strftime('%s') gives whole seconds, so multiplying by 1000 yields milliseconds with a
        // zero sub-second part, for example 12 seconds becomes 12000.
        return "UPDATE ContactBankAccountDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE contactId = ?";
    }
}
