package app.sms.dao;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import app.sms.model.ThreadDbModel;

import java.util.List;

/**
 * Writes ThreadDbModel rows through a fixed INSERT statement.
 */
public final class ThreadInsertionAdapter extends r5.i_2 {
    public final SmsThreadDao threadDao;

    public ThreadInsertionAdapter(SmsThreadDao smsThreadDao, EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
        this.threadDao = smsThreadDao;
    }

    @Override
    public final String b() {
        // INSERT OR REPLACE: a row that conflicts on a unique key is replaced by the whole new
        // row, so every column must be supplied here. The placeholders follow the column list one
        // for one.
        return "INSERT OR REPLACE INTO `SmsThreadDBModel` (`id`,`platformId`,`isDeleted`,`snippet`,`totalMessageCount`,`date`,`unreadCount`,`isArchived`,`isPinned`,`isMuted`,`isBlocked`,`isLocked`,`isRead`,`recipientAddresses`,`deviceId`,`updatedAt`,`composed`,`composedOn`,`draft`,`draftedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(w5.e_2 supportSQLiteStatement, Object obj) {
        // Bind positions 1–20 must follow the column order in b(). Adding or moving a column means
        // renumbering everything after it.
        ThreadDbModel threadDbModel = (ThreadDbModel) obj;
        String str = threadDbModel.id;
        if (str == null) {
            supportSQLiteStatement.O0(1);
        } else {
            supportSQLiteStatement.v(1, str);
        }
        Long l = threadDbModel.platformId;
        if (l == null) {
            supportSQLiteStatement.O0(2);
        } else {
            supportSQLiteStatement.h0(2, l);
        }
        // Booleans are stored as 1 or 0, matching the "!= 0" reads and the "= 0"/"= 1" SQL used
        // elsewhere.
        supportSQLiteStatement.h0(3, threadDbModel.isDeleted ? 1L : 0L);
        String str2 = threadDbModel.snippet;
        if (str2 == null) {
            supportSQLiteStatement.O0(4);
        } else {
            supportSQLiteStatement.v(4, str2);
        }
        supportSQLiteStatement.h0(5, threadDbModel.totalMessageCount);
        supportSQLiteStatement.h0(6, threadDbModel.date);
        supportSQLiteStatement.h0(7, threadDbModel.unreadCount);
        supportSQLiteStatement.h0(8, threadDbModel.isArchived ? 1L : 0L);
        supportSQLiteStatement.h0(9, threadDbModel.isPinned ? 1L : 0L);
        supportSQLiteStatement.h0(10, threadDbModel.isMuted ? 1L : 0L);
        supportSQLiteStatement.h0(11, threadDbModel.isBlocked ? 1L : 0L);
        supportSQLiteStatement.h0(12, threadDbModel.isLocked ? 1L : 0L);
        supportSQLiteStatement.h0(13, threadDbModel.isRead ? 1L : 0L);
        // Null check on the DAO's type converters before joining the addresses
        this.threadDao.typeConverters.getClass();
        List<String> list = threadDbModel.recipientAddresses;
        f90.k.f(list, "list");
        // Column 14 holds the whole address list as one text value built with "::" as the
        // separator.
        supportSQLiteStatement.v(14, t80.u_2.y0(list, "::", null, null, null, 62));
        String str3 = threadDbModel.deviceId;
        if (str3 == null) {
            supportSQLiteStatement.O0(15);
        } else {
            supportSQLiteStatement.v(15, str3);
        }
        // updatedAt is written exactly as the model holds it. An insert does not stamp the current
        // time the way the UPDATE statements do.
        supportSQLiteStatement.h0(16, threadDbModel.updatedAt);
        supportSQLiteStatement.h0(17, threadDbModel.composed ? 1L : 0L);
        supportSQLiteStatement.h0(18, threadDbModel.composedOn);
        String str4 = threadDbModel.draft;
        if (str4 == null) {
            supportSQLiteStatement.O0(19);
        } else {
            supportSQLiteStatement.v(19, str4);
        }
        supportSQLiteStatement.h0(20, threadDbModel.draftedOn);
    }
}
