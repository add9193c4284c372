/*
 * Reads and writes contact phone rows through Room, and joins phone rows to the contact rows they
 * point at. Writes follow one pattern: one transaction per call, marked successful only after the
 * statement finishes, and ended in finally. The join readers make two passes over one cursor. The
 * first pass collects each row's contactId as a key in an ArrayMap.
 * __fetchRelationshipContactDBModel then fills that map from IN queries of at most 999 keys. After
 * a rewind, the second pass pairs each phone with its contact from the map. The two Flow methods
 * query again whenever ContactDBModel or ContactPhoneDBModel changes.
 */
package app.contacts.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabaseKt;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.collection.ArrayMap;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.contact.db.ContactDBModel;
import app.contact.db.ContactPhoneDBModel;
import app.contact.db.ContactPhoneWithContactDBModel;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds the database plus an insertion adapter and a shared soft-delete statement, all built on
 * the same database in the constructor and reused by every call.
 */
public final class ContactPhoneDaoImpl implements ContactPhoneDao {
    public final RoomDatabase __db;
    public final ContactPhoneInsertAdapter __insertionAdapter;
    public final ContactPhoneDeleteStatement softDeleteStatement;


    public ContactPhoneDaoImpl(final EPhoneDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new ContactPhoneInsertAdapter(__db);
        this.softDeleteStatement = new ContactPhoneDeleteStatement(__db);
    }

    @Override
    public final void insertAll(final List<ContactPhoneDBModel> addresses) {
        // Room check that throws when this thread carries a suspending transaction's context but
        // has no transaction open on it.
        this.__db.assertNotSuspendingTransaction();
        // All models in the list are written in one transaction, so an adapter failure leaves none
        // of them stored.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapter.insert(addresses);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }


    @Override
    public final void markDeletedByContactId(final String contactId) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is handed out compiled, and the finally block below returns it for
        // reuse.
        final SupportSQLiteStatement _stmt = this.softDeleteStatement.acquire();
        int _argIndex = 1;
        // A null contactId is bound as SQL NULL rather than being passed to bindString.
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
            // The statement is released after the transaction ends, so it cannot be handed to
            // another caller while this one still uses it.
            this.softDeleteStatement.release(_stmt);
        }
    }

    /**
     * withTransaction runs the TransactionBody as one suspending database transaction and returns
     * its result or Kotlin's suspension marker, resuming through $completion. The lists and flag
     * reach the body unchanged, and the final integer argument is passed as 2.
     */
    @Override
    public final Object applyChanges(final ArrayList payloadsToCreate,
                                     final ArrayList payloadsToUpdate,
                                     final ArrayList payloadsToDelete,
                                     final boolean shouldAddPreClearedRecords,
                                     final Continuation $completion) {
        final TransactionBody _callable = new TransactionBody(this, payloadsToCreate, payloadsToUpdate,
                payloadsToDelete, shouldAddPreClearedRecords, 2);
        return RoomDatabaseKt.withTransaction(__db, _callable, $completion);
    }

    /**
     * Soft-deletes phones by id with one placeholder per id, so two ids give "IN (?,?)". The ids
     * are bound in list order from position 1.
     */
    public final void markIdsDeleted(final List<String> ids) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        // updatedAt becomes the current Unix seconds times 1000, so 42 seconds is stored as 42000
        // milliseconds.
        _stringBuilder.append("UPDATE ContactPhoneDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The update runs in its own transaction and is rolled back if executeUpdateDelete throws
        // before setTransactionSuccessful.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The query is built once, and ContactPhoneLoader, given this DAO and the statement, runs it
     * each time the flow loads. true makes Room run each load inside a transaction. ContactDBModel
     * is in the table list as well, so a change to contacts alone also makes the flow emit again,
     * even though the SQL reads only ContactPhoneDBModel.
     */
    @Override
    public final Flow observeActivePhones() {
        final String _sql = "SELECT * FROM ContactPhoneDBModel WHERE isDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, true,
                new String[]{"ContactDBModel", "ContactPhoneDBModel"},
                new ContactPhoneLoader(this, _statement));
    }

    /**
     * Returns phone rows whose updatedAt is strictly greater than time, soft-deleted rows
     * included, mapped in a single cursor pass. With time 0, rows stamped 0 are left out.
     */
    public final ArrayList<ContactPhoneDBModel> getPhonesUpdatedSince(long time) {
        final String _sql = "SELECT * FROM ContactPhoneDBModel WHERE updatedAt > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil.query not to copy the result, so the loop reads the cursor as
        // returned.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Columns are resolved by name once. A column missing from the table throws here
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformId");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfSanitizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sanitizedNumber");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
            final int _cursorIndexOfIsSuperPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuperPrimary");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final ArrayList<ContactPhoneDBModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ContactPhoneDBModel _item;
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
                // isDeleted and updatedAt are read right after platformId because
                // ContactPhoneDBModel's constructor takes them in those positions. Any field order
                // change must be made in both places.
                final boolean _tmpIsDeleted;
                final int _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp != 0;
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final String _tmpContactId;
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _tmpContactId = null;
                } else {
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                }
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                final String _tmpSanitizedNumber;
                if (_cursor.isNull(_cursorIndexOfSanitizedNumber)) {
                    _tmpSanitizedNumber = null;
                } else {
                    _tmpSanitizedNumber = _cursor.getString(_cursorIndexOfSanitizedNumber);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final boolean _tmpIsPrimary;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
                _tmpIsPrimary = _tmp_1 != 0;
                final boolean _tmpIsSuperPrimary;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperPrimary);
                _tmpIsSuperPrimary = _tmp_2 != 0;
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                // The arguments follow the phone constructor's order, which differs from the order
                // used for address models.
                _item = new ContactPhoneDBModel(
                        _tmpId,
                        _tmpPlatformId,
                        _tmpIsDeleted,
                        _tmpUpdatedAt,
                        _tmpContactId,
                        _tmpNumber,
                        _tmpSanitizedNumber,
                        _tmpType,
                        _tmpIsPrimary,
                        _tmpIsSuperPrimary,
                        _tmpDeviceId,
                        _tmpCreatedAt
                );
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed in finally even if building a model throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the updatedAt > 0 query once. With showDeleted true it returns that list directly.
     * Otherwise it copies the non-deleted rows into a new list presized to the full count, which
     * is an upper bound on the filtered size.
     */
    @Override
    public final List<ContactPhoneDBModel> getLocalModels(boolean showDeleted) {
        final ArrayList<ContactPhoneDBModel> _all = getPhonesUpdatedSince(0L);
        if (showDeleted) {
            return _all;
        }
        final ArrayList<ContactPhoneDBModel> _result = new ArrayList<>(_all.size());
        for (ContactPhoneDBModel _item : _all) {
            if (!_item.isDeleted()) {
                _result.add(_item);
            }
        }
        return _result;
    }

    /**
     * Finds phones whose sanitizedNumber exactly equals one of the given strings, skipping
     * soft-deleted ones, and pairs each with its contact. A number repeated in the input adds a
     * placeholder but does not repeat a row, because a row matches IN at most once. An empty list
     * produces "IN ()", which SQLite accepts and which matches nothing.
     */
    @Override
    public final ArrayList<ContactPhoneWithContactDBModel> getPhoneContactsBySanitizedNumbers(
            ArrayList<String> sanitizedPhones) {
        StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM ContactPhoneDBModel WHERE  sanitizedNumber IN (");
        final int _inputSize = sanitizedPhones.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND isDeleted = 0");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of placeholders, and acquire reserves exactly that
        // many binding slots.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each input string binds to the next placeholder from position 1, and null binds SQL
        // NULL, which an IN comparison never matches.
        for (String _item : sanitizedPhones) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        // The transaction keeps the phone query and the contact lookup on one consistent view of
        // the database. It is marked successful only after both have finished.
        __db.beginTransaction();
        try {
            // true allows DBUtil.query to return a copied cursor instead of the one SQLite
            // produced.
            final Cursor _cursor = DBUtil.query(__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformId");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                final int _cursorIndexOfSanitizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sanitizedNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
                final int _cursorIndexOfIsSuperPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuperPrimary");
                final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                // The keys are contactIds, and the values start as null until
                // __fetchRelationshipContactDBModel fills them. Using a map merges repeats: phones
                // for contacts a, a and b give two keys, and each contact is looked up once.
                final ArrayMap<String, ContactDBModel> _collectionContact = new ArrayMap<String, ContactDBModel>();
                while (_cursor.moveToNext()) {
                    final String _key;
                    _key = _cursor.getString(_cursorIndexOfContactId);
                    _collectionContact.put(_key, null);
                }
                // Rewinds to before the first row so the second moveToNext loop starts again at
                // row 0. Without this the second loop would find the cursor already at its end and
                // return an empty list.
                _cursor.moveToPosition(-1);
                __fetchRelationshipContactDBModel(_collectionContact);
                final ArrayList<ContactPhoneWithContactDBModel> _result = new ArrayList<ContactPhoneWithContactDBModel>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ContactPhoneWithContactDBModel _item_1;
                    final ContactPhoneDBModel _tmpRelation;
                    // A phone model is built only when at least one of its columns is non-null. A
                    // row whose columns are all null yields a null phone, but it is still added to
                    // the result together with its contact.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfSanitizedNumber) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsPrimary) && _cursor.isNull(_cursorIndexOfIsSuperPrimary) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpRelation = null;
                    } else {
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
                        final boolean _tmpIsDeleted;
                        final int _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final String _tmpContactId;
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                        }
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        final String _tmpSanitizedNumber;
                        if (_cursor.isNull(_cursorIndexOfSanitizedNumber)) {
                            _tmpSanitizedNumber = null;
                        } else {
                            _tmpSanitizedNumber = _cursor.getString(_cursorIndexOfSanitizedNumber);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final boolean _tmpIsPrimary;
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
                        _tmpIsPrimary = _tmp_1 != 0;
                        final boolean _tmpIsSuperPrimary;
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperPrimary);
                        _tmpIsSuperPrimary = _tmp_2 != 0;
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        _tmpRelation = new ContactPhoneDBModel(
                                _tmpId,
                                _tmpPlatformId,
                                _tmpIsDeleted,
                                _tmpUpdatedAt,
                                _tmpContactId,
                                _tmpNumber,
                                _tmpSanitizedNumber,
                                _tmpType,
                                _tmpIsPrimary,
                                _tmpIsSuperPrimary,
                                _tmpDeviceId,
                                _tmpCreatedAt
                        );
                    }
                    // The key is read the same way as in the first pass, so it finds the entry
                    // filled above. getOrDefault returns null when no contact row had that id.
                    final ContactDBModel _tmpContact;
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfContactId);
                    _tmpContact = _collectionContact.getOrDefault(_tmpKey, null);
                    _item_1 = new ContactPhoneWithContactDBModel(_tmpRelation, _tmpContact);
                    _result.add(_item_1);
                }
                // The transaction is marked successful just before returning, so the outer finally
                // commits it. An exception anywhere above skips this line and the transaction
                // rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor and releases the query before the outer
                // finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the same SQL, table list and transaction flag as observeActivePhones. Only the loader
     * differs: ContactAddressLoader, given this DAO and the statement, turns each query result
     * into the value the flow emits.
     */
    @Override
    public final Flow observeActivePhoneContacts() {
        final String _sql = "SELECT * FROM ContactPhoneDBModel WHERE isDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, true,
                new String[]{"ContactDBModel", "ContactPhoneDBModel"},
                new ContactAddressLoader(this, _statement));
    }

    /**
     * Same two-pass join as getPhoneContactsBySanitizedNumbers, but over every non-deleted phone
     * instead of a list of numbers. The query has no parameters, so acquire reserves 0 slots.
     */
    @Override
    public final ArrayList<ContactPhoneWithContactDBModel> getActivePhoneContacts() {
        final String _sql = "SELECT * FROM ContactPhoneDBModel WHERE isDeleted = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "platformId");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
                final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                final int _cursorIndexOfSanitizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sanitizedNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
                final int _cursorIndexOfIsSuperPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isSuperPrimary");
                final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                // One key per distinct contactId across all active phones. The values remain null
                // until the fetch below runs.
                final ArrayMap<String, ContactDBModel> _collectionContact = new ArrayMap<String, ContactDBModel>();
                while (_cursor.moveToNext()) {
                    final String _key;
                    _key = _cursor.getString(_cursorIndexOfContactId);
                    _collectionContact.put(_key, null);
                }
                // Rewinds so the pairing loop revisits every row from the start.
                _cursor.moveToPosition(-1);
                __fetchRelationshipContactDBModel(_collectionContact);
                final ArrayList<ContactPhoneWithContactDBModel> _result = new ArrayList<ContactPhoneWithContactDBModel>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ContactPhoneWithContactDBModel _item;
                    final ContactPhoneDBModel _tmpRelation;
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfSanitizedNumber) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsPrimary) && _cursor.isNull(_cursorIndexOfIsSuperPrimary) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpRelation = null;
                    } else {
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
                        final boolean _tmpIsDeleted;
                        final int _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp != 0;
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final String _tmpContactId;
                        if (_cursor.isNull(_cursorIndexOfContactId)) {
                            _tmpContactId = null;
                        } else {
                            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                        }
                        final String _tmpNumber;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        }
                        final String _tmpSanitizedNumber;
                        if (_cursor.isNull(_cursorIndexOfSanitizedNumber)) {
                            _tmpSanitizedNumber = null;
                        } else {
                            _tmpSanitizedNumber = _cursor.getString(_cursorIndexOfSanitizedNumber);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final boolean _tmpIsPrimary;
                        final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
                        _tmpIsPrimary = _tmp_1 != 0;
                        final boolean _tmpIsSuperPrimary;
                        final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperPrimary);
                        _tmpIsSuperPrimary = _tmp_2 != 0;
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        _tmpRelation = new ContactPhoneDBModel(
                                _tmpId,
                                _tmpPlatformId,
                                _tmpIsDeleted,
                                _tmpUpdatedAt,
                                _tmpContactId,
                                _tmpNumber,
                                _tmpSanitizedNumber,
                                _tmpType,
                                _tmpIsPrimary,
                                _tmpIsSuperPrimary,
                                _tmpDeviceId,
                                _tmpCreatedAt
                        );
                    }
                    final ContactDBModel _tmpContact;
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfContactId);
                    // A contactId with no matching contact row pairs its phone with null.
                    _tmpContact = _collectionContact.getOrDefault(_tmpKey, null);
                    _item = new ContactPhoneWithContactDBModel(_tmpRelation, _tmpContact);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Fills the values of _map in place with the ContactDBModel whose id equals each key. Keys
     * with no matching contact keep their current value, which is null when the join methods call
     * it. The join methods call it between their two cursor passes, while their transaction is
     * open.
     */
    public final void __fetchRelationshipContactDBModel(
            final ArrayMap<String, ContactDBModel> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, and returning here also avoids building a
        // query.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch the contacts in batches of 999.
        if (_map.size() > 999) {
            // Copies keys in map order into a fresh map of up to 999 keys and fetches each full
            // batch by calling this method again. For example, 2100 keys are fetched in batches of
            // 999, 999 and 102: two calls inside the loop and one after it.
            ArrayMap<String, ContactDBModel> _tmpInnerMap = new ArrayMap<String, ContactDBModel>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipContactDBModel(_tmpInnerMap);
                    // Copies the fetched values back. All batch keys already exist in _map, so
                    // only values change and _mapIndex still points to the right entry. The cast
                    // to Map selects the putAll(Map) overload.
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ContactDBModel>(999);
                    _tmpIndex = 0;
                }
            }
            // Handles keys left after the last full batch, such as the final 102 of 2100.
            if (_tmpIndex > 0) {
                __fetchRelationshipContactDBModel(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            // Returns so the full key set is never sent below in one oversized query.
            return;
        }
        // The columns are named in a fixed order, so the cursor indices set below (0 to 10) are
        // known without looking them up.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`platformId`,`name`,`photoURI`,`isStarred`,`isDeleted`,`deviceId`,`lookup`,`lookupUri`,`createdAt`,`updatedAt` FROM `ContactDBModel` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each key, null included, binds to the next placeholder in key-set order starting at 1.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // No transaction is opened here; the join methods in this class call it while already
        // holding one.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // If the result has no id column, the method returns and leaves every value as it was.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfPlatformId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfPhotoURI = 3;
            final int _cursorIndexOfIsStarred = 4;
            final int _cursorIndexOfIsDeleted = 5;
            final int _cursorIndexOfDeviceId = 6;
            final int _cursorIndexOfLookup = 7;
            final int _cursorIndexOfLookupUri = 8;
            final int _cursorIndexOfCreatedAt = 9;
            final int _cursorIndexOfUpdatedAt = 10;
            ContactDBModel _item_1;
            while (_cursor.moveToNext()) {
                final String _key;
                _key = _cursor.getString(_itemKeyIndex);
                // Only keys that were requested receive a value. put on a key that already exists
                // replaces its null value without adding an entry.
                if (_map.containsKey(_key)) {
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
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpPhotoURI;
                    if (_cursor.isNull(_cursorIndexOfPhotoURI)) {
                        _tmpPhotoURI = null;
                    } else {
                        _tmpPhotoURI = _cursor.getString(_cursorIndexOfPhotoURI);
                    }
                    // Contact flags are stored as integers, and any nonzero value reads as true.
                    final boolean _tmpIsStarred;
                    final int _tmp = _cursor.getInt(_cursorIndexOfIsStarred);
                    _tmpIsStarred = _tmp != 0;
                    final boolean _tmpIsDeleted;
                    final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                    _tmpIsDeleted = _tmp_1 != 0;
                    final String _tmpDeviceId;
                    if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                        _tmpDeviceId = null;
                    } else {
                        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                    }
                    final String _tmpLookup;
                    if (_cursor.isNull(_cursorIndexOfLookup)) {
                        _tmpLookup = null;
                    } else {
                        _tmpLookup = _cursor.getString(_cursorIndexOfLookup);
                    }
                    final String _tmpLookupUri;
                    if (_cursor.isNull(_cursorIndexOfLookupUri)) {
                        _tmpLookupUri = null;
                    } else {
                        _tmpLookupUri = _cursor.getString(_cursorIndexOfLookupUri);
                    }
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt;
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                    // The argument order must match the ContactDBModel constructor, since several
                    // neighbouring fields are String.
                    _item_1 = new ContactDBModel(
                            _tmpId,
                            _tmpPlatformId,
                            _tmpName,
                            _tmpPhotoURI,
                            _tmpIsStarred,
                            _tmpIsDeleted,
                            _tmpDeviceId,
                            _tmpLookup,
                            _tmpLookupUri,
                            _tmpCreatedAt,
                            _tmpUpdatedAt
                    );
                    _map.put(_key, _item_1);
                }
            }
        } finally {
            // Only the cursor is closed here; the pooled query object is not released in this
            // method.
            _cursor.close();
        }
    }
}
