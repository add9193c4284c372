package app.contacts.db;

import app.contact.db.ContactPhoneDBModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Writes one ContactPhoneDBModel per row into the ContactPhoneDBModel table.
 */
public final class ContactPhoneInsertAdapter extends r5.i_2 {
  public ContactPhoneInsertAdapter(final EPhoneDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    // INSERT OR REPLACE means a row that clashes on a unique key is removed and rewritten, so
    // every column takes this entity's value.
    return "INSERT OR REPLACE INTO `ContactPhoneDBModel` (`id`,`platformId`,`isDeleted`,`updatedAt`,`contactId`,`number`,`sanitizedNumber`,`type`,`isPrimary`,`isSuperPrimary`,`deviceId`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(final w5.e_2 statement, final Object item) {
    // Slot numbers are 1-based and follow the column order in b(). Adding or moving a column means
    // renumbering every slot after it.
    final ContactPhoneDBModel entity = (ContactPhoneDBModel) item;
    if (entity.id == null) {
      statement.O0(1);
    } else {
      statement.v(1, entity.id);
    }
    if (entity.platformId == null) {
      statement.O0(2);
    } else {
      statement.h0(2, entity.platformId);
    }
    // Booleans are stored as 1 or 0, and the loaders read any non-zero value back as true.
    final int _tmp = entity.isDeleted ? 1 : 0;
    statement.h0(3, _tmp);
    statement.h0(4, entity.updatedAt);
    if (entity.contactId == null) {
      statement.O0(5);
    } else {
      statement.v(5, entity.contactId);
    }
    if (entity.number == null) {
      statement.O0(6);
    } else {
      statement.v(6, entity.number);
    }
    if (entity.sanitizedNumber == null) {
      statement.O0(7);
    } else {
      statement.v(7, entity.sanitizedNumber);
    }
    if (entity.type == null) {
      statement.O0(8);
    } else {
      statement.v(8, entity.type);
    }
    final int _tmp_1 = entity.isPrimary ? 1 : 0;
    statement.h0(9, _tmp_1);
    final int _tmp_2 = entity.isSuperPrimary ? 1 : 0;
    statement.h0(10, _tmp_2);
    if (entity.deviceId == null) {
      statement.O0(11);
    } else {
      statement.v(11, entity.deviceId);
    }
    statement.h0(12, entity.createdAt);
  }
}
