/*
 * Binds a ContactDBModel into Room's INSERT OR REPLACE statement for the ContactDBModel table.
 * EntityInsertionAdapter takes the SQL from createQuery and calls bind once for each entity
 * inserted.
 */
package app.contacts.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.db.ContactDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactInsertAdapter extends EntityInsertionAdapter {

    public ContactInsertAdapter(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that conflicts on a key is deleted and the new one inserted in
        // its place, which gives callers upsert behaviour. The order of the eleven columns fixes
        // the positions bind must use.
        return "INSERT OR REPLACE INTO `ContactDBModel` (`id`,`platformId`,`name`,`photoURI`,`isStarred`,`isDeleted`,`deviceId`,`lookup`,`lookupUri`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast is unchecked, so only ContactDBModel entities may be passed to insert.
        ContactDBModel contact = (ContactDBModel) entity;
        String id = contact.getId();
        // Each nullable field binds SQL NULL when null. Positions 1 to 11 follow the column list
        // in createQuery.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        Long platformId = contact.getPlatformId();
        if (platformId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, platformId);
        }
        String name = contact.getName();
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        String photoUri = contact.getPhotoURI();
        if (photoUri == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, photoUri);
        }
        // Both flags are stored as 1 or 0, matching how the DAO readers decode them.
        statement.bindLong(5, (long) (contact.isStarred() ? 1 : 0));
        statement.bindLong(6, (long) (contact.isDeleted() ? 1 : 0));
        String deviceId = contact.getDeviceId();
        if (deviceId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, deviceId);
        }
        String lookup = contact.getLookup();
        if (lookup == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, lookup);
        }
        String lookupUri = contact.getLookupUri();
        if (lookupUri == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, lookupUri);
        }
        statement.bindLong(10, contact.getCreatedAt());
        statement.bindLong(11, contact.getUpdatedAt());
    }
}
