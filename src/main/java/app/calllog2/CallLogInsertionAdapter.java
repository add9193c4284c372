/*
 * Room compiles createQuery into one statement and calls bind once for each model passed to
 * insert, running the statement after each bind. CallLogDaoImpl.insertAll is the caller and
 * provides the surrounding transaction, so a whole batch commits or rolls back as one.
 */
package app.calllog2;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import androidx.room.EntityInsertionAdapter;

import calllog.db.CallLogDBModel;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Maps a CallLogDBModel onto one row of CallLogDBModel2. The column order in createQuery and the
 * bind positions in bind must stay in step, or values land in the wrong columns.
 */
public final class CallLogInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Ties the adapter to this database, where its statement is compiled.
     */
    public CallLogInsertionAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE removes a row that clashes on a unique key and writes this one in its place.
        // There are fifteen placeholders, bound at positions 1 to 15.
        return "INSERT OR REPLACE INTO `CallLogDBModel2` (`id`,`platformId`,`updatedAt`,`type`,`date`,`formattedDate`,`groupFormattedDate`,`durationMillis`,`number`,`sanitizedNumber`,`simId`,`isDeleted`,`isHidden`,`deviceId`,`groupingKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        CallLogDBModel callLogEntry = (CallLogDBModel) obj;
        // bindString cannot take null and bindLong takes a primitive, so each nullable field is
        // checked and sent through bindNull instead.
        String str = callLogEntry.getId();
        if (str == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, str);
        }
        Long l = callLogEntry.getPlatformId();
        if (l == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            // The Long unboxes here, and the null check above keeps that from throwing.
            supportSQLiteStatement.bindLong(2, l);
        }
        // updatedAt and date are primitive longs, so they need no null check.
        supportSQLiteStatement.bindLong(3, callLogEntry.getUpdatedAt());
        String str2 = callLogEntry.getType();
        if (str2 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str2);
        }
        supportSQLiteStatement.bindLong(5, callLogEntry.getDate());
        String str3 = callLogEntry.getFormattedDate();
        if (str3 == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, str3);
        }
        String str4 = callLogEntry.getGroupFormattedDate();
        if (str4 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, str4);
        }
        Long l2 = callLogEntry.getDurationMillis();
        if (l2 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindLong(8, l2);
        }
        String str5 = callLogEntry.getNumber();
        if (str5 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, str5);
        }
        String str6 = callLogEntry.getSanitizedNumber();
        if (str6 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, str6);
        }
        String str7 = callLogEntry.getSimId();
        if (str7 == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, str7);
        }
        // Booleans are stored as 1 or 0, which matches the != 0 reads in CallLogDaoImpl and
        // CallLogQueryCallable.
        supportSQLiteStatement.bindLong(12, callLogEntry.isDeleted() ? 1L : 0L);
        supportSQLiteStatement.bindLong(13, callLogEntry.isHidden() ? 1L : 0L);
        String str8 = callLogEntry.getDeviceId();
        if (str8 == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, str8);
        }
        // Position 15 pairs with groupingKey, the last column listed in createQuery.
        String str9 = callLogEntry.getGroupingKey();
        if (str9 == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, str9);
        }
    }
}
