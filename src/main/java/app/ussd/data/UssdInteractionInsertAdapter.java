/*
 * Binds one UssdInteractionDBModel to the eight placeholders of an INSERT OR REPLACE into
 * UssdInteraction; Room's EntityInsertionAdapter calls bind for each entity passed to insert.
 * String columns bind NULL when absent, the two enum-like columns are stored as fixed names picked
 * by ordinal, and an unmapped value throws IllegalArgumentException before the row is written.
 */
package app.ussd.data;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;


import com.jalvelio.ephone.external.database.EPhoneDatabase;


import app.ussd.persistence.InteractionType;
import app.ussd.persistence.UssdInteractionDBModel;

public final class UssdInteractionInsertAdapter extends EntityInsertionAdapter {
    /**
     * Used only for a null check before each enum conversion; none of its state is read.
     */
    public final UssdDaoImpl sessionDao;

    public UssdInteractionInsertAdapter(UssdDaoImpl ussdDaoImpl, EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
        this.sessionDao = ussdDaoImpl;
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE makes a row that breaks a uniqueness constraint overwrite the stored row
        // rather than fail; placeholder order must match the bind indexes below.
        return "INSERT OR REPLACE INTO `UssdInteraction` (`id`,`sessionId`,`type`,`time`,`calledCode`,`responseText`,`responseType`,`inputValue`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        UssdInteractionDBModel ussdInteractionDBModel = (UssdInteractionDBModel) obj;
        String str = ussdInteractionDBModel.getId();
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        String str2 = ussdInteractionDBModel.getSessionId();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str2);
        }
        InteractionType interactionType = ussdInteractionDBModel.getType();
        if (interactionType == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            // Throws NullPointerException if sessionDao is null; the returned class is discarded.
            this.sessionDao.getClass();
            int ordinal = interactionType.ordinal();
            // The nested ternary maps ordinal 0 to CALL, 1 RESPONSE, 2 INPUT, 3 SMS_RESPONSE and 4
            // RETRY; ordinal 5 or above yields null and reaches the throw below.
            String name = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? null : "RETRY" : "SMS_RESPONSE" : "INPUT" : "RESPONSE" : "CALL";
            if (name == null) {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + interactionType);
            }
            supportSQLiteStatement.bindString(3, name);
        }
        // time is bound with no NULL case, so column 4 gets a number for every row.
        supportSQLiteStatement.bindLong(4, ussdInteractionDBModel.getTime());
        String str3 = ussdInteractionDBModel.getCalledCode();
        if (str3 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, str3);
        }
        String str4 = ussdInteractionDBModel.getResponseText();
        if (str4 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str4);
        }
        // responseType is a plain int where 0 means no value, so 0 binds NULL. Any other value
        // must convert to ordinal 0 (INPUT) or 1 (RESULT), or the insert throws. The value is the
        // ordinal plus one.
        int i = ussdInteractionDBModel.getResponseType();
        if (i == 0) {
            supportSQLiteStatement.bindNull(7);
        } else {
            this.sessionDao.getClass();
            // Example: a stored responseType of 2 gives ordinal2 1 and the name RESULT; a value of
            // 3 gives null and throws.
            int ordinal2 = i - 1;
            String name2 = ordinal2 != 0 ? ordinal2 != 1 ? null : "RESULT" : "INPUT";
            if (name2 == null) {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(String.valueOf(i)));
            }
            supportSQLiteStatement.bindString(7, name2);
        }
        String str5 = ussdInteractionDBModel.getInputValue();
        if (str5 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, str5);
        }
    }
}
