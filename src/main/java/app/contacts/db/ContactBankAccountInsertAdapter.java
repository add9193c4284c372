package app.contacts.db;

import app.contact.db.ContactBankAccountDBModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;
import r5.EntityInsertionAdapter;
import w5.SupportSQLiteStatement;

/**
 * Binds a ContactBankAccountDBModel into the INSERT OR REPLACE statement returned by b().
 */
public final class ContactBankAccountInsertAdapter extends EntityInsertionAdapter {
    public ContactBankAccountInsertAdapter(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // On a key conflict SQLite deletes the old row and inserts this one, so every column comes
        // from the model, createdAt included.
        return "INSERT OR REPLACE INTO `ContactBankAccountDBModel` (`platformId`,`contactId`,`bankAccountNumber`,`bankAccountName`,`configId`,`lastSentOn`,`isPrimary`,`deviceId`,`isDeleted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object value) {
        ContactBankAccountDBModel contactDBModel = (ContactBankAccountDBModel) value;
        Long platformId = contactDBModel.platformId;
        if (platformId == null) {
            statement.O0(1);
        } else {
            statement.h0(1, platformId.longValue());
        }
        String contactId = contactDBModel.contactId;
        if (contactId == null) {
            statement.O0(2);
        } else {
            statement.v(2, contactId);
        }
        String accountNumber = contactDBModel.bankAccountNumber;
        if (accountNumber == null) {
            statement.O0(3);
        } else {
            statement.v(3, accountNumber);
        }
        String accountName = contactDBModel.bankAccountName;
        if (accountName == null) {
            statement.O0(4);
        } else {
            statement.v(4, accountName);
        }
        String configId = contactDBModel.configId;
        if (configId == null) {
            statement.O0(5);
        } else {
            statement.v(5, configId);
        }
        statement.h0(6, contactDBModel.lastSentOn);
        // Booleans are stored as 1 or 0.
        statement.h0(7, contactDBModel.isPrimary ? 1L : 0L );
        String deviceId = contactDBModel.deviceId;
        if (deviceId == null) {
            statement.O0(8);
        } else {
            statement.v(8, deviceId);
        }
        statement.h0(9, contactDBModel.isDeleted ? 1L : 0L );
        statement.h0(10, contactDBModel.createdAt);
        statement.h0(11, contactDBModel.updatedAt);
    }
}
