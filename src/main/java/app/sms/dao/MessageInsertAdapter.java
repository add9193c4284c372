/*
 * Writes one MessageDbModel into SmsMessageDBModel as a 23-column INSERT OR REPLACE. Room's
 * EntityInsertionAdapter runs the SQL from createQuery and calls bind once for each entity. bind
 * fills the placeholders in the same order as the column list. Absent strings and boxed numbers
 * become SQL NULL, booleans become 1 or 0, the status is turned into text by
 * SmsMessageDao.statusToString, and the type int is stored as a name from a fixed table.
 * MessageQueryCallable undoes these conversions column by column when it reads rows back.
 */
package app.sms.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sms.SmsMessageStatus;
import app.sms.model.MessageDbModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;
import enumnames.MessageTypeNames;
import unboxing.EnumOrdinals;

public final class MessageInsertAdapter extends EntityInsertionAdapter {
    public final SmsMessageDao dao;

    public MessageInsertAdapter(final SmsMessageDao dao, final EPhoneDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // There are 23 columns and 23 placeholders, and the position of each column here is the
        // index that bind uses. A conflicting row is replaced in full, so every column, updatedAt
        // included, is rewritten from the model.
        return
                "INSERT OR REPLACE INTO `SmsMessageDBModel` (`id`,`platformId`,`isDeleted`,`status`,`isRead`,`isSeen`,`subscriptionId`,`subject`,`dateReceived`,`dateSent`,`threadId`,`creator`,`person`,`type`,`body`,`address`,`errorCode`,`isLocked`,`serviceCenter`,`isReplyPathPresent`,`protocol`,`deviceId`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        // Any object that is not a MessageDbModel fails here with a ClassCastException.
        final MessageDbModel messageDbModel = (MessageDbModel) entity;
        final SupportSQLiteStatement supportSQLiteStatement = statement;
        final String it = messageDbModel.getId();
        // This variable stays 0 throughout. It only serves as the false value for isDeleted,
        // isLocked and isReplyPathPresent, so false is stored as 0.
        int $i$f$bindStringOrNull = 0;
        // Index 1 is the message id. A null id binds NULL.
        if (it == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv = supportSQLiteStatement;
            final int index$iv = 1;
            $this$bindStringOrNull$iv.bindNull(index$iv);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv2 = supportSQLiteStatement;
            final int index$iv2 = 1;
            final String value$iv = it;
            $this$bindStringOrNull$iv2.bindString(index$iv2, value$iv);
        }
        // Index 2: platformId is a boxed Long. Null binds SQL NULL, not 0, so readers can tell the
        // two apart.
        final Long it2 = messageDbModel.getPlatformId();
        if (it2 == null) {
            final SupportSQLiteStatement $this$bindNullableLong$iv = supportSQLiteStatement;
            final int index$iv3 = 2;
            $this$bindNullableLong$iv.bindNull(index$iv3);
        } else {
            final SupportSQLiteStatement $this$bindNullableLong$iv2 = supportSQLiteStatement;
            final int index$iv4 = 2;
            final long value$iv2 = it2.longValue();
            $this$bindNullableLong$iv2.bindLong(index$iv4, value$iv2);
        }
        final SupportSQLiteStatement $this$bindLong$iv = supportSQLiteStatement;
        final int index$iv5 = 3;
        // Index 3: isDeleted is stored as 1 when true and 0 when false.
        final long value$iv3 = messageDbModel.isDeleted() ? 1
                : ((long) $i$f$bindStringOrNull);
        $this$bindLong$iv.bindLong(index$iv5, value$iv3);
        // Index 4: the status is stored as the text given by SmsMessageDao.statusToString. A null
        // status binds NULL.
        final SmsMessageStatus it3 = messageDbModel.getStatus();
        if (it3 == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv3 = supportSQLiteStatement;
            final int index$iv6 = 4;
            $this$bindStringOrNull$iv3.bindNull(index$iv6);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv4 = supportSQLiteStatement;
            final int index$iv7 = 4;
            final String value$iv4 = SmsMessageDao
                    .statusToString(it3);
            $this$bindStringOrNull$iv4.bindString(index$iv7, value$iv4);
        }
        final SupportSQLiteStatement $this$bindLong$iv$iv = supportSQLiteStatement;
        final int index$iv$iv = 5;
        // Indexes 5 and 6 hold isRead and isSeen as 1 or 0. The read side treats any non-zero
        // value as true.
        final long value$iv$iv = messageDbModel.isRead() ? 1L
                : 0L;
        $this$bindLong$iv$iv.bindLong(index$iv$iv, value$iv$iv);
        final SupportSQLiteStatement $this$bindLong$iv$iv2 = supportSQLiteStatement;
        final int index$iv$iv2 = 6;
        final long value$iv$iv2 = messageDbModel.isSeen() ? 1L
                : 0L;
        $this$bindLong$iv$iv2.bindLong(index$iv$iv2, value$iv$iv2);
        final SupportSQLiteStatement $this$bindLong = supportSQLiteStatement;
        final int index = 7;
        // Index 7: subscriptionId is a primitive int, so it is never NULL. It is widened to a long
        // for binding.
        final long value = (long) messageDbModel.getSubscriptionId();
        $this$bindLong.bindLong(index, value);
        // Index 8 is the subject, nullable text.
        final String it4 = messageDbModel.getSubject();
        if (it4 == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv5 = supportSQLiteStatement;
            final int index$iv8 = 8;
            $this$bindStringOrNull$iv5.bindNull(index$iv8);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv6 = supportSQLiteStatement;
            final int index$iv9 = 8;
            final String value$iv5 = it4;
            $this$bindStringOrNull$iv6.bindString(index$iv9, value$iv5);
        }
        // Indexes 9 and 10 store dateReceived and dateSent exactly as the model holds them, with
        // no conversion.
        final long it5 = messageDbModel.getDateReceived();
        final SupportSQLiteStatement $this$bindLong2 = supportSQLiteStatement;
        final int index2 = 9;
        final long value2 = it5;
        $this$bindLong2.bindLong(index2, value2);
        final long it6 = messageDbModel.getDateSent();
        final SupportSQLiteStatement $this$bindLong$iv3 = supportSQLiteStatement;
        final int index$iv = 10;
        final long value$iv6 = it6;
        $this$bindLong$iv3.bindLong(index$iv, value$iv6);
        // Index 11 is the threadId, which ThreadClearTransaction and ThreadDeleteTransaction use
        // to look up messages.
        final String it7 = messageDbModel.getThreadId();
        if (it7 == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv7 = supportSQLiteStatement;
            final int index$iv10 = 11;
            $this$bindStringOrNull$iv7.bindNull(index$iv10);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv8 = supportSQLiteStatement;
            final int index$iv11 = 11;
            final String value$iv7 = it7;
            $this$bindStringOrNull$iv8.bindString(index$iv11, value$iv7);
        }
        // Indexes 12 and 13 hold creator and person, each bound as NULL when absent.
        final String it8 = messageDbModel.getCreator();
        if (it8 == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv9 = supportSQLiteStatement;
            final int index$iv12 = 12;
            $this$bindStringOrNull$iv9.bindNull(index$iv12);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv10 = supportSQLiteStatement;
            final int index$iv13 = 12;
            final String value$iv8 = it8;
            $this$bindStringOrNull$iv10.bindString(index$iv13, value$iv8);
        }
        final String it9 = messageDbModel.getPerson();
        if (it9 == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv11 = supportSQLiteStatement;
            final int index$iv14 = 13;
            $this$bindStringOrNull$iv11.bindNull(index$iv14);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv12 = supportSQLiteStatement;
            final int index$iv15 = 13;
            final String value$iv9 = it9;
            $this$bindStringOrNull$iv12.bindString(index$iv15, value$iv9);
        }
        // a type of 0 stands for no type
        final int it10 = messageDbModel.getType();
        if (it10 == 0) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv13 = supportSQLiteStatement;
            final int index$iv16 = 14;
            $this$bindStringOrNull$iv13.bindNull(index$iv16);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv14 = supportSQLiteStatement;
            final int index$iv17 = 14;
            final String value$iv10;
            // A non-zero type goes through EnumOrdinals.ordinal, and that result picks the stored
            // name. For example, ordinal 1 is stored as "SENT". Any ordinal outside 0 to 5 throws,
            // naming the value through MessageTypeNames.nameOf. SmsMessageDao.stringToType must
            // accept these same six names when reading.
            switch (EnumOrdinals.ordinal(it10)) {
                case 0:
                    value$iv10 = "INBOX";
                    break;
                case 1:
                    value$iv10 = "SENT";
                    break;
                case 2:
                    value$iv10 = "DRAFT";
                    break;
                case 3:
                    value$iv10 = "OUTBOX";
                    break;
                case 4:
                    value$iv10 = "FAILED";
                    break;
                case 5:
                    value$iv10 = "QUEUED";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                            .concat(MessageTypeNames.nameOf(it10)));
            }
            $this$bindStringOrNull$iv14.bindString(index$iv17, value$iv10);
        }
        // Indexes 15 and 16 hold body and address, nullable text.
        final String it11 = messageDbModel.getBody();
        if (it11 == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv15 = supportSQLiteStatement;
            final int index$iv18 = 15;
            $this$bindStringOrNull$iv15.bindNull(index$iv18);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv16 = supportSQLiteStatement;
            final int index$iv19 = 15;
            final String value$iv11 = it11;
            $this$bindStringOrNull$iv16.bindString(index$iv19, value$iv11);
        }
        final String it12 = messageDbModel.getAddress();
        if (it12 == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv17 = supportSQLiteStatement;
            final int index$iv20 = 16;
            $this$bindStringOrNull$iv17.bindNull(index$iv20);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv18 = supportSQLiteStatement;
            final int index$iv21 = 16;
            final String value$iv12 = it12;
            $this$bindStringOrNull$iv18.bindString(index$iv21, value$iv12);
        }
        // Index 17: errorCode is a boxed Integer. Null binds NULL; otherwise it is widened to a
        // long, so 34 binds 34L.
        final Integer it13 = messageDbModel.getErrorCode();
        if (it13 == null) {
            final SupportSQLiteStatement $this$bindNullableLong$iv5 = supportSQLiteStatement;
            final int index$iv22 = 17;
            $this$bindNullableLong$iv5.bindNull(index$iv22);
        } else {
            final SupportSQLiteStatement $this$bindNullableLong$iv6 = supportSQLiteStatement;
            final int index$iv23 = 17;
            final long value$iv13 = (long) it13.intValue();
            $this$bindNullableLong$iv6.bindLong(index$iv23, value$iv13);
        }
        final SupportSQLiteStatement $this$bindLong2$iv = supportSQLiteStatement;
        final int index$iv2 = 18;
        // Index 18: isLocked as 1 or 0. ThreadClearTransaction and ThreadDeleteTransaction change
        // this state through SmsMessageDao.
        final long value$iv14 = messageDbModel.isLocked() ? 1
                : ((long) $i$f$bindStringOrNull);
        $this$bindLong2$iv.bindLong(index$iv2, value$iv14);
        // Index 19 is the service center, nullable text.
        final String it14 = messageDbModel.getServiceCenter();
        if (it14 == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv21 = supportSQLiteStatement;
            final int index$iv24 = 19;
            $this$bindStringOrNull$iv21.bindNull(index$iv24);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv22 = supportSQLiteStatement;
            final int index$iv25 = 19;
            final String value$iv15 = it14;
            $this$bindStringOrNull$iv22.bindString(index$iv25, value$iv15);
        }
        final SupportSQLiteStatement $this$bindLong2$iv2 = supportSQLiteStatement;
        final int index$iv3 = 20;
        // Index 20: isReplyPathPresent as 1 or 0.
        final long value$iv16 = messageDbModel.isReplyPathPresent() ? 1
                : ((long) $i$f$bindStringOrNull);
        $this$bindLong2$iv2.bindLong(index$iv3, value$iv16);
        // Index 21: protocol is a boxed Integer. Null binds NULL.
        final Integer it15 = messageDbModel.getProtocol();
        if (it15 == null) {
            final SupportSQLiteStatement $this$bindNullableLong$iv3 = supportSQLiteStatement;
            final int index$iv4 = 21;
            $this$bindNullableLong$iv3.bindNull(index$iv4);
        } else {
            final SupportSQLiteStatement $this$bindNullableLong$iv4 = supportSQLiteStatement;
            final int index$iv28 = 21;
            final long value$iv17 = (long) it15.intValue();
            $this$bindNullableLong$iv4.bindLong(index$iv28, value$iv17);
        }
        // Index 22: deviceId, which ThreadDeleteTransaction compares with its address.
        final String it16 = messageDbModel.getDeviceId();
        if (it16 == null) {
            final SupportSQLiteStatement $this$bindStringOrNull$iv23 = supportSQLiteStatement;
            final int index$iv26 = 22;
            $this$bindStringOrNull$iv23.bindNull(index$iv26);
        } else {
            final SupportSQLiteStatement $this$bindStringOrNull$iv24 = supportSQLiteStatement;
            final int index$iv27 = 22;
            final String value$iv18 = it16;
            $this$bindStringOrNull$iv24.bindString(index$iv27, value$iv18);
        }
        // Index 23: updatedAt is taken from the model here. MessageStatusUpdateQuery, by contrast,
        // computes it inside SQLite.
        final long it17 = messageDbModel.getUpdatedAt();
        final SupportSQLiteStatement $this$bindLong3 = supportSQLiteStatement;
        final int index3 = 23;
        final long value4 = it17;
        $this$bindLong3.bindLong(index3, value4);
    }
}
