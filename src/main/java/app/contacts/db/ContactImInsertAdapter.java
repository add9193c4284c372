/*
 * Gives Room the insert SQL and binding for ContactImDBModel, with fourteen positional parameters
 * in the order of the column list. EntityInsertionAdapter binds each entity with this method and
 * executes the statement, which is how ContactImDaoImpl.insertAll stores a list.
 */
package app.contacts.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.db.ContactImDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactImInsertAdapter extends EntityInsertionAdapter {
    public ContactImInsertAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE removes an existing row that conflicts on a unique key before inserting, so a
        // repeated insert overwrites rather than failing.
        return "INSERT OR REPLACE INTO `ContactImDBModel` (`id`,`platformId`,`contactId`,`data`,`type`,`mimeType`,`protocol`,`protocolName`,`isPrimary`,`isSuperPrimary`,`isDeleted`,`deviceId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Passing any other type throws ClassCastException.
        ContactImDBModel contactImDBModel = (ContactImDBModel) obj;
        String str = contactImDBModel.getId();
        // Each nullable string binds NULL explicitly rather than an empty string.
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        Long l12 = contactImDBModel.getPlatformId();
        if (l12 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, l12);
        }
        String str2 = contactImDBModel.getContactId();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str2);
        }
        String str3 = contactImDBModel.getData();
        if (str3 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str3);
        }
        String str4 = contactImDBModel.getType();
        if (str4 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str4);
        }
        // mimeType fills position 6, between type and protocol, matching the column list.
        String str5 = contactImDBModel.getMimeType();
        if (str5 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str5);
        }
        // protocol is an int widened to long; it has no null branch.
        supportSQLiteStatement.bindLong(7, contactImDBModel.getProtocol());
        String str6 = contactImDBModel.getProtocolName();
        if (str6 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, str6);
        }
        // Booleans become 1 or 0 at positions 9 to 11, and getUpdatedSince reads them back with a
        // nonzero test.
        supportSQLiteStatement.bindLong(9, contactImDBModel.isPrimary() ? 1L : 0L);
        supportSQLiteStatement.bindLong(10, contactImDBModel.isSuperPrimary() ? 1L : 0L);
        supportSQLiteStatement.bindLong(11, contactImDBModel.isDeleted() ? 1L : 0L);
        String str7 = contactImDBModel.getDeviceId();
        if (str7 == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, str7);
        }
        // Timestamps fill the last two positions, 13 and 14.
        supportSQLiteStatement.bindLong(13, contactImDBModel.getCreatedAt());
        supportSQLiteStatement.bindLong(14, contactImDBModel.getUpdatedAt());
    }
}
