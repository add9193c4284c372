/*
 * Binds one UssdSessionDBModel to the fifteen placeholders of an INSERT OR REPLACE into
 * UssdSessions when Room's EntityInsertionAdapter writes that entity. Text columns bind NULL when
 * the model holds null, the run method is stored as one of two fixed names chosen by ordinal, and
 * the version and three timing values bind as numbers with no NULL case.
 */
package app.ussd.data;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import app.ussd.persistence.UssdSessionDBModel;

import app.ussd.RunMethod;

public final class UssdSessionInsertAdapter extends EntityInsertionAdapter {
    /**
     * Only null-checked before the run method conversion; no field of it is read.
     */
    public final UssdDaoImpl sessionDao;

    public UssdSessionInsertAdapter(UssdDaoImpl ussdDaoImpl, EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
        this.sessionDao = ussdDaoImpl;
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        // Fifteen columns fix bind indexes 1 to 15 below; reordering columns requires matching
        // changes to every bind.
        return "INSERT OR REPLACE INTO `UssdSessions` (`id`,`graphId`,`goalId`,`graphVersion`,`runMethod`,`resultAsJson`,`deviceId`,`accountId`,`analyticsSessionId`,`appVersion`,`osVersion`,`deviceModel`,`sessionStartTime`,`sessionEndTime`,`sessionDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Casting anything other than UssdSessionDBModel throws ClassCastException before a column
        // is bound.
        UssdSessionDBModel ussdSessionDBModel = (UssdSessionDBModel) obj;
        String str = ussdSessionDBModel.getId();
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        String str2 = ussdSessionDBModel.getGraphId();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str2);
        }
        String str3 = ussdSessionDBModel.getGoalId();
        if (str3 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str3);
        }
        // graphVersion is bound with bindLong and has no NULL path, so column 4 gets a number for
        // every row.
        supportSQLiteStatement.bindLong(4, ussdSessionDBModel.getGraphVersion());
        RunMethod runMethod = ussdSessionDBModel.getRunMethod();
        if (runMethod == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            this.sessionDao.getClass();
            int ordinal = runMethod.ordinal();
            // Ordinal 0 binds SILENT and 1 binds ACCESSIBILITY; any ordinal from 2 up yields null
            // and the IllegalArgumentException below, so the insert stops.
            String name = ordinal != 0 ? ordinal != 1 ? null : "ACCESSIBILITY" : "SILENT";
            if (name == null) {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + runMethod);
            }
            supportSQLiteStatement.bindString(5, name);
        }
        // resultAsJson is bound as text as given; nothing here parses or checks the JSON.
        String str4 = ussdSessionDBModel.getResultAsJson();
        if (str4 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str4);
        }
        // The device, account, analytics and version identifiers each bind NULL when missing, like
        // the other text columns.
        String str5 = ussdSessionDBModel.getDeviceId();
        if (str5 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, str5);
        }
        String str6 = ussdSessionDBModel.getAccountId();
        if (str6 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, str6);
        }
        String str7 = ussdSessionDBModel.getAnalyticsSessionId();
        if (str7 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, str7);
        }
        String str8 = ussdSessionDBModel.getAppVersion();
        if (str8 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, str8);
        }
        String str9 = ussdSessionDBModel.getOsVersion();
        if (str9 == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, str9);
        }
        String str10 = ussdSessionDBModel.getDeviceModel();
        if (str10 == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, str10);
        }
        // Start, end and duration are stored as the model holds them; the duration is not computed
        // from or checked against the other two here.
        supportSQLiteStatement.bindLong(13, ussdSessionDBModel.getSessionStartTime());
        supportSQLiteStatement.bindLong(14, ussdSessionDBModel.getSessionEndTime());
        supportSQLiteStatement.bindLong(15, ussdSessionDBModel.getSessionDuration());
    }
}
