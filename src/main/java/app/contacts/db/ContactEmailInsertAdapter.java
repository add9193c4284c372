/*
 * Tells Room how to write one ContactEmailDBModel: the SQL with eleven positional parameters and a
 * bind step that fills them from the model's getters. EntityInsertionAdapter runs this bind once
 * per entity and executes the statement, so insertAll stores a whole list through one compiled
 * statement.
 */
package app.contacts.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.db.ContactEmailDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactEmailInsertAdapter extends EntityInsertionAdapter {
    public ContactEmailInsertAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE deletes a row that conflicts on a unique key and inserts the new one,
        // so re-inserting a model overwrites it.
        return "INSERT OR REPLACE INTO `ContactEmailDBModel` (`id`,`platformId`,`contactId`,`email`,`type`,`isPrimary`,`isSuperPrimary`,`isDeleted`,`deviceId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The cast throws ClassCastException if any other type is passed.
        ContactEmailDBModel contactEmailDBModel = (ContactEmailDBModel) obj;
        String str = contactEmailDBModel.getId();
        // Nullable fields bind NULL explicitly; positions follow the column list in createQuery.
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        Long l12 = contactEmailDBModel.getPlatformId();
        if (l12 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, l12);
        }
        String str2 = contactEmailDBModel.getContactId();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str2);
        }
        String str3 = contactEmailDBModel.getEmail();
        if (str3 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str3);
        }
        String str4 = contactEmailDBModel.getType();
        if (str4 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str4);
        }
        // Booleans are written as 1 or 0, which getUpdatedSince reads back with a nonzero test.
        supportSQLiteStatement.bindLong(6, contactEmailDBModel.isPrimary() ? 1L : 0L);
        supportSQLiteStatement.bindLong(7, contactEmailDBModel.isSuperPrimary() ? 1L : 0L);
        supportSQLiteStatement.bindLong(8, contactEmailDBModel.isDeleted() ? 1L : 0L);
        String str5 = contactEmailDBModel.getDeviceId();
        if (str5 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, str5);
        }
        // Timestamps are primitives and are always bound as longs.
        supportSQLiteStatement.bindLong(10, contactEmailDBModel.getCreatedAt());
        supportSQLiteStatement.bindLong(11, contactEmailDBModel.getUpdatedAt());
    }
}
