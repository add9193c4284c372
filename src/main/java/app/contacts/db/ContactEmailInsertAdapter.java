package app.contacts.db;

import app.contact.db.ContactEmailDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Writes one ContactEmailDBModel with INSERT OR REPLACE. If a row conflicts on a unique key, that
 * row is deleted and this one is written in its place.
 */
public final class ContactEmailInsertAdapter extends r5.i_2 {
    public ContactEmailInsertAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `ContactEmailDBModel` (`id`,`platformId`,`contactId`,`email`,`type`,`isPrimary`,`isSuperPrimary`,`isDeleted`,`deviceId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Positions 1 to 11 must follow the column order in b(). Adding or moving a column means
     * changing both places.
     */
    @Override
    public final void d(w5.e_2 supportSQLiteStatement, Object obj) {
        ContactEmailDBModel contactEmailDBModel = (ContactEmailDBModel) obj;
        String str = contactEmailDBModel.id;
        if (str == null) {
            supportSQLiteStatement.O0(1);
        } else {
            supportSQLiteStatement.v(1, str);
        }
        Long l12 = contactEmailDBModel.platformId;
        if (l12 == null) {
            supportSQLiteStatement.O0(2);
        } else {
            supportSQLiteStatement.h0(2, l12);
        }
        String str2 = contactEmailDBModel.contactId;
        if (str2 == null) {
            supportSQLiteStatement.O0(3);
        } else {
            supportSQLiteStatement.v(3, str2);
        }
        String str3 = contactEmailDBModel.email;
        if (str3 == null) {
            supportSQLiteStatement.O0(4);
        } else {
            supportSQLiteStatement.v(4, str3);
        }
        String str4 = contactEmailDBModel.type;
        if (str4 == null) {
            supportSQLiteStatement.O0(5);
        } else {
            supportSQLiteStatement.v(5, str4);
        }
        // Flags are stored as 1 or 0, and the readers treat any non-zero value as true.
        supportSQLiteStatement.h0(6, contactEmailDBModel.isPrimary ? 1L : 0L);
        supportSQLiteStatement.h0(7, contactEmailDBModel.isSuperPrimary ? 1L : 0L);
        supportSQLiteStatement.h0(8, contactEmailDBModel.isDeleted ? 1L : 0L);
        String str5 = contactEmailDBModel.deviceId;
        if (str5 == null) {
            supportSQLiteStatement.O0(9);
        } else {
            supportSQLiteStatement.v(9, str5);
        }
        // The timestamps are primitives, so they have no null branch.
        supportSQLiteStatement.h0(10, contactEmailDBModel.createdAt);
        supportSQLiteStatement.h0(11, contactEmailDBModel.updatedAt);
    }
}
