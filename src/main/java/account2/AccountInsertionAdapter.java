/*
 * Turns AccountDbModel objects into rows of the Account table for Room's EntityInsertionAdapter.
 * createQuery supplies an INSERT OR REPLACE with eleven placeholders, and bind fills them from one
 * model in that column order. A model whose id already exists therefore replaces the stored row.
 * The encodings used here are enum names for gender, 1 or 0 for deactivated, and JSON for
 * services; these are what both read queries decode.
 */
package account2;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import account.Gender;

import com.google.gson.Gson;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AccountInsertionAdapter extends EntityInsertionAdapter {
    public final AccountDaoImpl dao;

    public AccountInsertionAdapter(AccountDaoImpl accountDaoImpl, EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
        this.dao = accountDaoImpl;
    }

    @Override // r5.EntityInsertionAdapter
    public final String createQuery() {
        // The column order here fixes bind positions 1 to 11 below. Adding or reordering a column
        // means changing both together.
        return "INSERT OR REPLACE INTO `Account` (`id`,`phone`,`referralCode`,`name`,`birthday`,`gender`,`profilePictureURL`,`address`,`token`,`deactivated`,`services`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // r5.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Each nullable field binds NULL instead of a value, so the readers' isNull checks restore
        // it as null.
        AccountDbModel accountDbModel = (AccountDbModel) entity;
        String str = accountDbModel.id;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = accountDbModel.phone;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        String str3 = accountDbModel.referralCode;
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }
        String str4 = accountDbModel.name;
        if (str4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str4);
        }
        Long l = accountDbModel.birthday;
        if (l == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, l);
        }
        Gender gender = accountDbModel.gender;
        if (gender == null) {
            statement.bindNull(6);
        } else {
            this.dao.getClass();
            // Gender is written by name, chosen from its ordinal: 0 gives MALE, 1 keeps the FEMALE
            // default, and 2 gives RATHER_NOT_SAY. Any further Gender constant would reach the
            // throw, so this mapping must grow with the enum and with toGender.
            int ordinal = gender.ordinal();
            String str5 = "FEMALE";
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + gender);
                    }
                    str5 = "RATHER_NOT_SAY";
                }
            } else {
                str5 = "MALE";
            }
            statement.bindString(6, str5);
        }
        String str6 = accountDbModel.profilePictureUrl;
        if (str6 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, str6);
        }
        String str7 = accountDbModel.address;
        if (str7 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str7);
        }
        String str8 = accountDbModel.token;
        if (str8 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str8);
        }
        // deactivated is stored as 1 or 0; readers treat any nonzero value as true.
        statement.bindLong(10, accountDbModel.deactivated ? 1L : 0L);
        // The service list is stored as JSON.
        String services = ((Gson) AccountKoin.gsonDelegate.getValue()).toJson(accountDbModel.services);
        // Gson writes a null list as the text "null", so this column is bound on every call and
        // never left NULL.
        statement.bindString(11, services);
    }
}
