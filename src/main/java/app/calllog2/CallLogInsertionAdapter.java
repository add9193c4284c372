package app.calllog2;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import androidx.room.EntityInsertionAdapter;

import calllog.db.CallLogEntry;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Maps a CallLogEntry onto one row of CallLogDBModel2. The column order in createQuery and the
 * bind positions in bind must stay in step, or values land in the wrong columns.
 */
public final class CallLogInsertionAdapter extends EntityInsertionAdapter {
    public CallLogInsertionAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE makes an entry that conflicts with an existing key overwrite the
        // stored row instead of failing the batch.
        return "INSERT OR REPLACE INTO `CallLogDBModel2` (`id`,`platformId`,`updatedAt`,`type`,`date`,`formattedDate`,`groupFormattedDate`,`durationMillis`,`number`,`sanitizedNumber`,`simId`,`isDeleted`,`isHidden`,`deviceId`,`groupingKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Positions are 1-based and follow the column list, from 1 for id to 15 for groupingKey.
        // Each nullable field takes one of two bind calls depending on whether it is null.
        CallLogEntry callLogEntry = (CallLogEntry) obj;
        String str = callLogEntry.id;
        if (str == null) {
            supportSQLiteStatement.O0(1);
        } else {
            supportSQLiteStatement.v(1, str);
        }
        Long l = callLogEntry.platformId;
        if (l == null) {
            supportSQLiteStatement.O0(2);
        } else {
            supportSQLiteStatement.h0(2, l);
        }
        // updatedAt and date are bound with no null check, unlike the nullable fields.
        supportSQLiteStatement.h0(3, callLogEntry.updatedAt);
        String str2 = callLogEntry.type;
        if (str2 == null) {
            supportSQLiteStatement.O0(4);
        } else {
            supportSQLiteStatement.v(4, str2);
        }
        supportSQLiteStatement.h0(5, callLogEntry.date);
        String str3 = callLogEntry.formattedDate;
        if (str3 == null) {
            supportSQLiteStatement.O0(6);
        } else {
            supportSQLiteStatement.v(6, str3);
        }
        String str4 = callLogEntry.groupFormattedDate;
        if (str4 == null) {
            supportSQLiteStatement.O0(7);
        } else {
            supportSQLiteStatement.v(7, str4);
        }
        Long l2 = callLogEntry.durationMillis;
        if (l2 == null) {
            supportSQLiteStatement.O0(8);
        } else {
            supportSQLiteStatement.h0(8, l2);
        }
        String str5 = callLogEntry.number;
        if (str5 == null) {
            supportSQLiteStatement.O0(9);
        } else {
            supportSQLiteStatement.v(9, str5);
        }
        String str6 = callLogEntry.sanitizedNumber;
        if (str6 == null) {
            supportSQLiteStatement.O0(10);
        } else {
            supportSQLiteStatement.v(10, str6);
        }
        String str7 = callLogEntry.simId;
        if (str7 == null) {
            supportSQLiteStatement.O0(11);
        } else {
            supportSQLiteStatement.v(11, str7);
        }
        // Booleans are stored as 1 or 0. Readers treat any non-zero value as true.
        supportSQLiteStatement.h0(12, callLogEntry.isDeleted ? 1L : 0L);
        supportSQLiteStatement.h0(13, callLogEntry.isHidden ? 1L : 0L);
        String str8 = callLogEntry.deviceId;
        if (str8 == null) {
            supportSQLiteStatement.O0(14);
        } else {
            supportSQLiteStatement.v(14, str8);
        }
        String str9 = callLogEntry.groupingKey;
        if (str9 == null) {
            supportSQLiteStatement.O0(15);
        } else {
            supportSQLiteStatement.v(15, str9);
        }
    }
}
