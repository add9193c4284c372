package app.contacts.db;

import app.contact.db.ContactImDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Writes one ContactImDBModel with INSERT OR REPLACE. If a row conflicts on a unique key, that row
 * is deleted and replaced by this one.
 */
public final class ContactImInsertAdapter extends r5.i_2 {
    public ContactImInsertAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `ContactImDBModel` (`id`,`platformId`,`contactId`,`data`,`type`,`mimeType`,`protocol`,`protocolName`,`isPrimary`,`isSuperPrimary`,`isDeleted`,`deviceId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Positions 1 to 14 must follow the column order in b(). A new column needs an entry in that
     * list and a bind here.
     */
    @Override
    public final void d(w5.e_2 supportSQLiteStatement, Object obj) {
        ContactImDBModel contactImDBModel = (ContactImDBModel) obj;
        String str = contactImDBModel.id;
        if (str == null) {
            supportSQLiteStatement.O0(1);
        } else {
            supportSQLiteStatement.v(1, str);
        }
        Long l12 = contactImDBModel.platformId;
        if (l12 == null) {
            supportSQLiteStatement.O0(2);
        } else {
            supportSQLiteStatement.h0(2, l12);
        }
        String str2 = contactImDBModel.contactId;
        if (str2 == null) {
            supportSQLiteStatement.O0(3);
        } else {
            supportSQLiteStatement.v(3, str2);
        }
        String str3 = contactImDBModel.data;
        if (str3 == null) {
            supportSQLiteStatement.O0(4);
        } else {
            supportSQLiteStatement.v(4, str3);
        }
        String str4 = contactImDBModel.type;
        if (str4 == null) {
            supportSQLiteStatement.O0(5);
        } else {
            supportSQLiteStatement.v(5, str4);
        }
        String str5 = contactImDBModel.mimeType;
        if (str5 == null) {
            supportSQLiteStatement.O0(6);
        } else {
            supportSQLiteStatement.v(6, str5);
        }
        // protocol is a primitive int, so it is bound with no null branch and read back with
        // getInt.
        supportSQLiteStatement.h0(7, contactImDBModel.protocol);
        String str6 = contactImDBModel.protocolName;
        if (str6 == null) {
            supportSQLiteStatement.O0(8);
        } else {
            supportSQLiteStatement.v(8, str6);
        }
        // Flags are stored as 1 or 0, and the readers treat any non-zero value as true.
        supportSQLiteStatement.h0(9, contactImDBModel.isPrimary ? 1L : 0L);
        supportSQLiteStatement.h0(10, contactImDBModel.isSuperPrimary ? 1L : 0L);
        supportSQLiteStatement.h0(11, contactImDBModel.isDeleted ? 1L : 0L);
        String str7 = contactImDBModel.deviceId;
        if (str7 == null) {
            supportSQLiteStatement.O0(12);
        } else {
            supportSQLiteStatement.v(12, str7);
        }
        supportSQLiteStatement.h0(13, contactImDBModel.createdAt);
        supportSQLiteStatement.h0(14, contactImDBModel.updatedAt);
    }
}
