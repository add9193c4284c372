/*
 * Writes ContactBankAccountDBModel rows through Room. createQuery supplies an INSERT OR REPLACE
 * statement with eleven placeholders, and bind fills them from one model. Because of OR REPLACE, a
 * row that collides with an existing row on a primary or unique key replaces it instead of
 * failing.
 */
package app.contacts.db;

import app.contact.db.ContactBankAccountDBModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContactBankAccountInsertAdapter extends EntityInsertionAdapter {
    public ContactBankAccountInsertAdapter(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ContactBankAccountDBModel` (`platformId`,`contactId`,`bankAccountNumber`,`bankAccountName`,`configId`,`lastSentOn`,`isPrimary`,`deviceId`,`isDeleted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Room passes each entity here; anything other than a ContactBankAccountDBModel throws
        // ClassCastException.
        ContactBankAccountDBModel contactDBModel = (ContactBankAccountDBModel) value;
        Long platformId = contactDBModel.getPlatformId();
        // Placeholder indexes start at 1 and must follow the column list in createQuery, from
        // platformId at 1 to updatedAt at 11. Every nullable field is bound as SQL NULL when
        // absent.
        if (platformId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, platformId.longValue());
        }
        String contactId = contactDBModel.getContactId();
        if (contactId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, contactId);
        }
        String accountNumber = contactDBModel.getBankAccountNumber();
        if (accountNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, accountNumber);
        }
        String accountName = contactDBModel.getBankAccountName();
        if (accountName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, accountName);
        }
        String configId = contactDBModel.getConfigId();
        if (configId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, configId);
        }
        // lastSentOn, createdAt and updatedAt are primitive longs, so they are bound directly
        // without a null check.
        statement.bindLong(6, contactDBModel.getLastSentOn());
        // Booleans are stored as integers, so isPrimary true is written as 1 and false as 0;
        // isDeleted below follows the same rule.
        statement.bindLong(7, contactDBModel.isPrimary() ? 1L : 0L );
        String deviceId = contactDBModel.getDeviceId();
        if (deviceId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, deviceId);
        }
        statement.bindLong(9, contactDBModel.isDeleted() ? 1L : 0L );
        statement.bindLong(10, contactDBModel.getCreatedAt());
        statement.bindLong(11, contactDBModel.getUpdatedAt());
    }
}
