/*
 * Writes address entities into ContactAddressDBModel through Room's insertion adapter. createQuery
 * gives an upsert with 17 placeholders, and bind fills positions 1 to 17 from one entity in the
 * same order as the query's column list, so the two must change together or values land in the
 * wrong columns.
 */
package app.contacts.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.db.ContactAddressDBModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactAddressInsertAdapter extends EntityInsertionAdapter {
  public ContactAddressInsertAdapter(final EPhoneDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // With OR REPLACE, a row that collides on a key or unique constraint is removed and the new
    // row is written in its place, so inserting an address that already exists overwrites every
    // column.
    return "INSERT OR REPLACE INTO `ContactAddressDBModel` (`id`,`platformId`,`contactId`,`neighbourhood`,`street`,`city`,`state`,`country`,`latitude`,`longitude`,`type`,`isPrimary`,`isSuperPrimary`,`isDeleted`,`deviceId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object item) {
    // Any item that is not a ContactAddressDBModel fails this cast with a ClassCastException.
    final ContactAddressDBModel entity = (ContactAddressDBModel) item;
    // Nullable fields bind SQL NULL when absent; the same branch shape covers positions 1 to 11
    // and deviceId at 15.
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
    if (entity.getContactId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getContactId());
    }
    if (entity.getNeighbourhood() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getNeighbourhood());
    }
    if (entity.getStreet() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getStreet());
    }
    if (entity.getCity() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getCity());
    }
    if (entity.getState() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getState());
    }
    if (entity.getCountry() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getCountry());
    }
    if (entity.getLatitude() == null) {
      statement.bindNull(9);
    } else {
      // Latitude and longitude go through bindLong, the same call used for platformId.
      statement.bindLong(9, entity.getLatitude());
    }
    if (entity.getLongitude() == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, entity.getLongitude());
    }
    if (entity.getType() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getType());
    }
    // Flags bind 1 for true and 0 for false, so isDeleted here is the same column the delete
    // statement sets to 1.
    final int _tmp = entity.isPrimary() ? 1 : 0;
    statement.bindLong(12, _tmp);
    final int _tmp_1 = entity.isSuperPrimary() ? 1 : 0;
    statement.bindLong(13, _tmp_1);
    final int _tmp_2 = entity.isDeleted() ? 1 : 0;
    statement.bindLong(14, _tmp_2);
    if (entity.getDeviceId() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getDeviceId());
    }
    // The two timestamps have no null branch and are always bound as longs.
    statement.bindLong(16, entity.getCreatedAt());
    statement.bindLong(17, entity.getUpdatedAt());
  }
}
