/*
 * Writes ThreadDbModel objects into SmsThreadDBModel rows for Room. The insert SQL lists 20
 * columns, and bind fills the matching placeholders 1 to 20 in that same order. With INSERT OR
 * REPLACE, a row that conflicts with a unique key is deleted and the new row takes its place.
 * Recipient addresses are flattened into a single string column joined by "::", so any code that
 * reads them back must split on the same separator.
 */
package app.sms.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import app.sms.model.ThreadDbModel;

import java.util.List;

public final class ThreadInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Only the DAO's addressConverter is used from this reference, as a null check before the
     * address list is bound.
     */
    public final SmsThreadDao threadDao;

    public ThreadInsertionAdapter(SmsThreadDao smsThreadDao, EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
        this.threadDao = smsThreadDao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `SmsThreadDBModel` (`id`,`platformId`,`isDeleted`,`snippet`,`totalMessageCount`,`date`,`unreadCount`,`isArchived`,`isPinned`,`isMuted`,`isBlocked`,`isLocked`,`isRead`,`recipientAddresses`,`deviceId`,`updatedAt`,`composed`,`composedOn`,`draft`,`draftedOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ThreadDbModel threadDbModel = (ThreadDbModel) obj;
        String str = threadDbModel.getId();
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        Long l = threadDbModel.getPlatformId();
        if (l == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, l);
        }
        supportSQLiteStatement.bindLong(3, threadDbModel.isDeleted() ? 1L : 0L);
        String str2 = threadDbModel.getSnippet();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str2);
        }
        supportSQLiteStatement.bindLong(5, threadDbModel.getTotalMessageCount());
        supportSQLiteStatement.bindLong(6, threadDbModel.getDate());
        supportSQLiteStatement.bindLong(7, threadDbModel.getUnreadCount());
        supportSQLiteStatement.bindLong(8, threadDbModel.isArchived() ? 1L : 0L);
        supportSQLiteStatement.bindLong(9, threadDbModel.isPinned() ? 1L : 0L);
        supportSQLiteStatement.bindLong(10, threadDbModel.isMuted() ? 1L : 0L);
        supportSQLiteStatement.bindLong(11, threadDbModel.isBlocked() ? 1L : 0L);
        supportSQLiteStatement.bindLong(12, threadDbModel.isLocked() ? 1L : 0L);
        supportSQLiteStatement.bindLong(13, threadDbModel.isRead() ? 1L : 0L);
        // Null check on the DAO's type converters before joining the addresses
        this.threadDao.addressConverter.getClass();
        List<String> list = threadDbModel.getRecipientAddresses();
        // A null address list fails this Kotlin parameter check and throws, so the row is never
        // written.
        Intrinsics.checkNotNullParameter(list, "list");
        // The -1 limit means the list is never truncated, so the "..." marker is not used. For
        // example, ["a","b"] becomes "a::b", and an empty list becomes "". An address that itself
        // contains "::" cannot be told apart from two addresses once joined.
        supportSQLiteStatement.bindString(14, CollectionsKt.joinToString(list, "::", "", "", -1, "...", null));
        String str3 = threadDbModel.getDeviceId();
        if (str3 == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, str3);
        }
        supportSQLiteStatement.bindLong(16, threadDbModel.getUpdatedAt());
        supportSQLiteStatement.bindLong(17, threadDbModel.getComposed() ? 1L : 0L);
        supportSQLiteStatement.bindLong(18, threadDbModel.getComposedOn());
        String str4 = threadDbModel.getDraft();
        if (str4 == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, str4);
        }
        supportSQLiteStatement.bindLong(20, threadDbModel.getDraftedOn());
    }
}
