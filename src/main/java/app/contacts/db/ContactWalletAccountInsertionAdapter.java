package app.contacts.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import app.contact.db.ContactWalletAccountDBModel;

/**
 * Binds a ContactWalletAccountDBModel to the INSERT OR REPLACE below. A row that clashes on a
 * unique or primary key replaces the existing one instead of failing the insert.
 */
public final class ContactWalletAccountInsertionAdapter extends r5.i_2 {
    public ContactWalletAccountInsertionAdapter(final EPhoneDatabase db) {
        super(db);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `ContactWalletAccountDBModel` (`platformId`,`contactId`,`walletPhoneNumber`,`configId`,`lastSentOn`,`isPrimary`,`deviceId`,`isDeleted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(final w5.e_2 statement, final Object o) {
        // Bind indexes 1 to 10 follow the column list order, so add or move a column in both
        // places. Booleans are stored as 1 or 0.
        final ContactWalletAccountDBModel entity = (ContactWalletAccountDBModel) o;
        if (entity.platformId == null) {
            statement.O0(1);
        } else {
            statement.h0(1, entity.platformId);
        }
        if (entity.contactId == null) {
            statement.O0(2);
        } else {
            statement.v(2, entity.contactId);
        }
        if (entity.walletPhoneNumber == null) {
            statement.O0(3);
        } else {
            statement.v(3, entity.walletPhoneNumber);
        }
        if (entity.configId == null) {
            statement.O0(4);
        } else {
            statement.v(4, entity.configId);
        }
        statement.h0(5, entity.lastSentOn);
        final int _tmp = entity.isPrimary ? 1 : 0;
        statement.h0(6, _tmp);
        if (entity.deviceId == null) {
            statement.O0(7);
        } else {
            statement.v(7, entity.deviceId);
        }
        final int _tmp_1 = entity.isDeleted ? 1 : 0;
        statement.h0(8, _tmp_1);
        statement.h0(9, entity.createdAt);
        statement.h0(10, entity.updatedAt);
    }
}
