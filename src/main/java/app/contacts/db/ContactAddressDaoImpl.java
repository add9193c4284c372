/*
 * Reads and writes contact address rows through Room, running all blocking work on the caller's
 * thread. Each write opens a transaction and ends it in a finally block, so a failure rolls back
 * everything done inside it. Deletion is soft: rows stay in the table with isDeleted set to 1 and
 * updatedAt moved to the current time, which makes them show up again in getAddressesUpdatedSince.
 * getLocalModels builds on that query with a cutoff of 0, and applyChanges hands its lists to a
 * TransactionBody that runs inside Room's suspending transaction.
 */
package app.contacts.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import app.contact.db.ContactAddressDBModel;

/**
 * Holds one database plus one insertion adapter and one shared soft-delete statement. All three
 * are created in the constructor on the same database and reused by every call, so the helpers
 * compile their SQL once rather than per call.
 */
public final class ContactAddressDaoImpl implements ContactAddressDao {
    public final RoomDatabase __db;
    public final ContactAddressInsertAdapter __insertionAdapter;
    public final ContactAddressDeleteStatement softDeleteStatement;

    public ContactAddressDaoImpl(final EPhoneDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new ContactAddressInsertAdapter(__db);
        this.softDeleteStatement = new ContactAddressDeleteStatement(__db);
    }

    @Override
    public final void insertAll(final List<ContactAddressDBModel> addresses) {
        // Room check that throws when this thread carries a suspending transaction's context but
        // has no transaction open on it, which keeps these blocking calls from running beside a
        // withTransaction block.
        this.__db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction: either every row is stored or, if the
        // adapter throws partway, none are. An empty list commits nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapter.insert(addresses);
            this.__db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls the work back.
            // Running it in finally also closes the transaction when an exception is thrown.
            this.__db.endTransaction();
        }
    }

    @Override
    public final void markDeletedByContactId(final String contactId) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and handed out here. It must be released after
        // use, which the finally block below does even when the update fails.
        final SupportSQLiteStatement _stmt = this.softDeleteStatement.acquire();
        int _argIndex = 1;
        // bindString is never given null here; a null contactId is bound as SQL NULL instead.
        if (contactId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contactId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released only after endTransaction, so it goes back for reuse once
            // this call is completely finished with it.
            this.softDeleteStatement.release(_stmt);
        }
    }

    /**
     * Suspending method called from Java. withTransaction runs the TransactionBody inside one
     * database transaction and returns either its result or Kotlin's suspension marker, resuming
     * later through $completion. The three lists and the flag reach the body unchanged, and the
     * final integer argument is passed as 0.
     */
    @Override
    public final Object applyChanges(final ArrayList payloadsToCreate,
                                     final ArrayList payloadsToUpdate,
                                     final ArrayList payloadsToDelete,
                                     final boolean shouldAddPreClearedRecords,
                                     final Continuation $completion) {
        final TransactionBody _callable = new TransactionBody(this, payloadsToCreate, payloadsToUpdate,
                payloadsToDelete, shouldAddPreClearedRecords, 0);
        return RoomDatabaseKt.withTransaction(__db, _callable, $completion);
    }

    /**
     * Soft-deletes every row whose id is in ids, building the IN list at call time with one
     * placeholder per id. For example, three ids give "WHERE id IN (?,?,?)" bound at positions 1
     * to 3. Each id uses one bound parameter, so the list size is limited by SQLite's
     * per-statement parameter limit.
     */
    public final void markIdsDeleted(final List<String> ids) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        // strftime('%s') gives the current Unix time in whole seconds, and multiplying by 1000
        // stores it as milliseconds that always end in 000. For example, 42 seconds is stored as
        // 42000.
        _stringBuilder.append("UPDATE ContactAddressDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        // Parameter positions start at 1 and follow the list order, matching the placeholders
        // appended above one for one.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every address row whose updatedAt is strictly greater than time, soft-deleted ones
     * included. With time 0, a row stamped exactly 0 is left out. The rows are read in one pass
     * and mapped column by column into ContactAddressDBModel.
     */
    public final ArrayList<ContactAddressDBModel> getAddressesUpdatedSince(long time) {
        final String _sql = "SELECT * FROM ContactAddressDBModel WHERE updatedAt > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil.query not to copy the result, so the loop below reads the cursor
        // SQLite returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Columns are looked up by name once, before the loop, so the mapping does not depend
            // on the table's column order. A missing column throws here instead of producing wrong
            // data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformId");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
            final int _cursorIndexOfNeighbourhood = CursorUtil.getColumnIndexOrThrow(_cursor, "neighbourhood");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
            final int _cursorIndexOfIsSuperPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuperPrimary");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            // The list is presized to the number of matched rows.
            final ArrayList<ContactAddressDBModel> _result = new ArrayList<ContactAddressDBModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ContactAddressDBModel _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Long _tmpPlatformId;
                if (_cursor.isNull(_cursorIndexOfPlatformId)) {
                    _tmpPlatformId = null;
                } else {
                    _tmpPlatformId = _cursor.getLong(_cursorIndexOfPlatformId);
                }
                final String _tmpContactId;
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _tmpContactId = null;
                } else {
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                }
                final String _tmpNeighbourhood;
                if (_cursor.isNull(_cursorIndexOfNeighbourhood)) {
                    _tmpNeighbourhood = null;
                } else {
                    _tmpNeighbourhood = _cursor.getString(_cursorIndexOfNeighbourhood);
                }
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                final Long _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getLong(_cursorIndexOfLatitude);
                }
                final Long _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getLong(_cursorIndexOfLongitude);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // Flags are stored as integers: any nonzero value reads as true and 0 as false.
                // These flags and the two timestamps are read without a null check because they
                // fill primitive fields.
                final boolean _tmpIsPrimary;
                final int _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
                _tmpIsPrimary = _tmp != 0;
                final boolean _tmpIsSuperPrimary;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuperPrimary);
                _tmpIsSuperPrimary = _tmp_1 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_2 != 0;
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                // The argument order must match the ContactAddressDBModel constructor. Most
                // arguments are String, so a reordering here that the constructor does not share
                // would swap fields without any compile error.
                _item = new ContactAddressDBModel(
                        _tmpId,
                        _tmpPlatformId,
                        _tmpContactId,
                        _tmpNeighbourhood,
                        _tmpStreet,
                        _tmpCity,
                        _tmpState,
                        _tmpCountry,
                        _tmpLatitude,
                        _tmpLongitude,
                        _tmpType,
                        _tmpIsPrimary,
                        _tmpIsSuperPrimary,
                        _tmpIsDeleted,
                        _tmpDeviceId,
                        _tmpCreatedAt,
                        _tmpUpdatedAt
                );
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final List<ContactAddressDBModel> getLocalModels(boolean showDeleted) {
        // Same result as getAddressesUpdatedSince(0): every row with updatedAt above 0; false leaves out soft-deleted rows.
        if (!showDeleted) {
            // When showDeleted is false, a new list is built that holds only the rows whose
            // isDeleted is false.
            final ArrayList<ContactAddressDBModel> _result = new ArrayList<>();
            for (ContactAddressDBModel _item : getAddressesUpdatedSince(0L)) {
                if (!_item.isDeleted()) {
                    _result.add(_item);
                }
            }
            return _result;
        }
        // When showDeleted is true, the query's list is returned as is, soft-deleted rows
        // included.
        return getAddressesUpdatedSince(0L);
    }
}
