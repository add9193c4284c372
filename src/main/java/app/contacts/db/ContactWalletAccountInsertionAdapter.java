/*
 * Supplies Room's EntityInsertionAdapter with a ten-column INSERT OR REPLACE for wallet account
 * rows, plus the binding of one ContactWalletAccountDBModel to its placeholders. The adapter
 * compiles createQuery and calls bind once per entity it writes.
 */
package app.contacts.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import app.contact.db.ContactWalletAccountDBModel;

public final class ContactWalletAccountInsertionAdapter extends EntityInsertionAdapter {
    public ContactWalletAccountInsertionAdapter(final EPhoneDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key replace the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `ContactWalletAccountDBModel` (`platformId`,`contactId`,`walletPhoneNumber`,`configId`,`lastSentOn`,`isPrimary`,`deviceId`,`isDeleted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        // Any object that is not a ContactWalletAccountDBModel fails here with ClassCastException.
        final ContactWalletAccountDBModel entity = (ContactWalletAccountDBModel) o;
        // Positions follow the column list: platformId is 1 and updatedAt is 10. Nullable fields
        // bind SQL NULL when absent.
        if (entity.getPlatformId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getPlatformId());
        }
        if (entity.getContactId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getContactId());
        }
        if (entity.getWalletPhoneNumber() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getWalletPhoneNumber());
        }
        if (entity.getConfigId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getConfigId());
        }
        statement.bindLong(5, entity.getLastSentOn());
        // Booleans are stored as 1 or 0.
        final int _tmp = entity.isPrimary() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getDeviceId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getDeviceId());
        }
        final int _tmp_1 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindLong(9, entity.getCreatedAt());
        statement.bindLong(10, entity.getUpdatedAt());
    }
}
