/*
 * Writes phone entities into ContactPhoneDBModel: createQuery gives an upsert with 12
 * placeholders, and bind fills them from one entity in the query's column order.
 */
package app.contacts.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.db.ContactPhoneDBModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactPhoneInsertAdapter extends EntityInsertionAdapter {
  public ContactPhoneInsertAdapter(final EPhoneDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE lets a row that collides on a key or unique constraint be replaced wholesale, so
    // re-inserting a known phone overwrites it.
    return "INSERT OR REPLACE INTO `ContactPhoneDBModel` (`id`,`platformId`,`isDeleted`,`updatedAt`,`contactId`,`number`,`sanitizedNumber`,`type`,`isPrimary`,`isSuperPrimary`,`deviceId`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    // Any item that is not a ContactPhoneDBModel fails this cast.
    final ContactPhoneDBModel entity = (ContactPhoneDBModel) item;
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    if (entity.getPlatformId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getPlatformId());
    }
    // isDeleted and updatedAt take positions 3 and 4 here, directly after platformId, unlike the
    // address adapter where they come near the end.
    final int _tmp = entity.isDeleted() ? 1 : 0;
    statement.bindLong(3, _tmp);
    statement.bindLong(4, entity.getUpdatedAt());
    if (entity.getContactId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getContactId());
    }
    if (entity.getNumber() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getNumber());
    }
    if (entity.getSanitizedNumber() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getSanitizedNumber());
    }
    if (entity.getType() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getType());
    }
    // Flags bind 1 for true and 0 for false.
    final int _tmp_1 = entity.isPrimary() ? 1 : 0;
    statement.bindLong(9, _tmp_1);
    final int _tmp_2 = entity.isSuperPrimary() ? 1 : 0;
    statement.bindLong(10, _tmp_2);
    if (entity.getDeviceId() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getDeviceId());
    }
    // createdAt is bound last and, like updatedAt, never as NULL.
    statement.bindLong(12, entity.getCreatedAt());
  }
}
