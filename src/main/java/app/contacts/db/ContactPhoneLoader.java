/*
 * Runs a prepared Room query inside a transaction and returns one ContactPhoneWithContactDBModel
 * per result row, in cursor order. A first pass over the cursor gathers the distinct contactId
 * values into a map, the DAO's relationship fetch receives that map, and a second pass builds each
 * phone model from twelve columns and pairs it with the map's entry for its contactId. The query
 * stays owned by the loader until finalize releases it.
 */
package app.contacts.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;

import android.database.Cursor;

import app.contact.db.ContactDBModel;
import app.contact.db.ContactPhoneDBModel;
import app.contact.db.ContactPhoneWithContactDBModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContactPhoneLoader implements Callable<List<? extends ContactPhoneWithContactDBModel>> {
    /**
     * call never releases this query, so one loader may execute it more than once.
     */
    public final RoomSQLiteQuery query;

    public final ContactPhoneDaoImpl dao;

    public ContactPhoneLoader(final ContactPhoneDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Deferring release to garbage collection keeps the query valid across repeated call
        // invocations.
        this.query.release();
    }

    @Override
    public final List<ContactPhoneWithContactDBModel> call() throws Exception {
        // database.endTransaction() in the outer finally always follows c(), while o() is reached only after
        // every row was read without an exception.
        this.dao.__db.beginTransaction();
        try {
            // Opening the cursor after beginTransaction puts the row read and the contact fetch in
            // one transaction, so both see the same data.
            final Cursor _cursor = DBUtil.query(this.dao.__db, this.query, true);
            try {
                // getColumnIndexOrThrow fails fast when a column is absent from the result; the
                // finally blocks still close nothing yet opened but end the transaction.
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
                // Collect the referenced contact ids first so the contacts can be loaded in one pass.
                final ArrayMap<String, ContactDBModel> _collectionContactDBModel = new ArrayMap<>();
                // Duplicate contactId values overwrite the same key, so the map holds each contact
                // id once, e.g. five rows over two contacts give two keys.
                while (_cursor.moveToNext()) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfContactId);
                    _collectionContactDBModel.put(_tmpKey, null);
                }
                // Rewinds to before the first row; the second loop's moveToNext would otherwise
                // start past the end and add nothing.
                _cursor.moveToPosition(-1);
                // Whatever values this leaves in the map are the only contacts the second pass can
                // attach.
                this.dao.__fetchRelationshipContactDBModel(_collectionContactDBModel);
                final List<ContactPhoneWithContactDBModel> _result = new ArrayList<ContactPhoneWithContactDBModel>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ContactPhoneDBModel _item;
                    // When all twelve columns are NULL the phone model is null, but a wrapper is
                    // still appended with a contact looked up by contactId.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPlatformId) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfSanitizedNumber) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsPrimary) && _cursor.isNull(_cursorIndexOfIsSuperPrimary) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _item = null;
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
                        final int _tmp;
                        // Zero reads as false and any other integer, e.g. 1 or 2, as true;
                        // isPrimary and isSuperPrimary below follow the same rule.
                        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp != 0;
                        final long _tmpUpdatedAt;
                        // Timestamps are read as primitive longs with no null branch.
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
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrimary);
                        _tmpIsPrimary = _tmp_1 != 0;
                        final boolean _tmpIsSuperPrimary;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSuperPrimary);
                        _tmpIsSuperPrimary = _tmp_2 != 0;
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        // The constructor takes fields in the insert statement's column order,
                        // which keeps reads and writes aligned.
                        _item = new ContactPhoneDBModel(_tmpId,_tmpPlatformId,_tmpIsDeleted,_tmpUpdatedAt,_tmpContactId,_tmpNumber,_tmpSanitizedNumber,_tmpType,_tmpIsPrimary,_tmpIsSuperPrimary,_tmpDeviceId,_tmpCreatedAt);
                    }
                    final ContactDBModel _tmpContact;
                    final String _tmpKey_1;
                    // The key is re-read from the cursor so the contact lookup also happens for
                    // rows that produced a null model.
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfContactId);
                    // An id the map does not hold, or holds with a null value, gives a null
                    // contact in the wrapper.
                    _tmpContact = _collectionContactDBModel.getOrDefault(_tmpKey_1, null);
                    final ContactPhoneWithContactDBModel _item_1 = new ContactPhoneWithContactDBModel(_item,_tmpContact);
                    _result.add(_item_1);
                }
                // Set only after the loop finishes; if anything throws earlier, endTransaction
                // rolls back instead of committing.
                this.dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // Runs before the outer finally, so the cursor is always closed before the
                // transaction ends.
                _cursor.close();
            }
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
