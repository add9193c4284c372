package app.contacts.db;

import app.contact.db.ContactAddressDBModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactAddressInsertAdapter extends r5.i_2 {
  public ContactAddressInsertAdapter(final EPhoneDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    // INSERT OR REPLACE means a row clashing on a unique key is replaced whole, so all seventeen
    // columns take this entity's value.
    return "INSERT OR REPLACE INTO `ContactAddressDBModel` (`id`,`platformId`,`contactId`,`neighbourhood`,`street`,`city`,`state`,`country`,`latitude`,`longitude`,`type`,`isPrimary`,`isSuperPrimary`,`isDeleted`,`deviceId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void d(final w5.e_2 statement, final Object item) {
    // Slots are 1-based and follow the column list in b(). Here isDeleted sits at 14 and updatedAt
    // is last at 17, unlike the phone table.
    final ContactAddressDBModel entity = (ContactAddressDBModel) item;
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
    if (entity.contactId == null) {
      statement.O0(3);
    } else {
      statement.v(3, entity.contactId);
    }
    if (entity.neighbourhood == null) {
      statement.O0(4);
    } else {
      statement.v(4, entity.neighbourhood);
    }
    if (entity.street == null) {
      statement.O0(5);
    } else {
      statement.v(5, entity.street);
    }
    if (entity.city == null) {
      statement.O0(6);
    } else {
      statement.v(6, entity.city);
    }
    if (entity.state == null) {
      statement.O0(7);
    } else {
      statement.v(7, entity.state);
    }
    if (entity.country == null) {
      statement.O0(8);
    } else {
      statement.v(8, entity.country);
    }
    // The coordinates are nullable and take the null branch when unset, like the text fields.
    if (entity.latitude == null) {
      statement.O0(9);
    } else {
      statement.h0(9, entity.latitude);
    }
    if (entity.longitude == null) {
      statement.O0(10);
    } else {
      statement.h0(10, entity.longitude);
    }
    if (entity.type == null) {
      statement.O0(11);
    } else {
      statement.v(11, entity.type);
    }
    // Flags are stored as 1 or 0.
    final int _tmp = entity.isPrimary ? 1 : 0;
    statement.h0(12, _tmp);
    final int _tmp_1 = entity.isSuperPrimary ? 1 : 0;
    statement.h0(13, _tmp_1);
    final int _tmp_2 = entity.isDeleted ? 1 : 0;
    statement.h0(14, _tmp_2);
    if (entity.deviceId == null) {
      statement.O0(15);
    } else {
      statement.v(15, entity.deviceId);
    }
    statement.h0(16, entity.createdAt);
    statement.h0(17, entity.updatedAt);
  }
}
