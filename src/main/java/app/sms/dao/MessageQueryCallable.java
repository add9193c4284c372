/*
 * Reads every row that a prepared RoomSQLiteQuery returns and turns each into a MessageDbModel,
 * undoing MessageInsertAdapter's binding. call() runs the stored query against the dao's database
 * and looks up all 23 column positions by name. It then builds one model per row, in cursor order,
 * and collects them in an ArrayList. Nullable columns are checked with isNull first, booleans are
 * decoded from integers, and the status and type text go back through SmsMessageDao's static
 * converters.
 */
package app.sms.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.sms.SmsMessageStatus;
import app.sms.model.MessageDbModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MessageQueryCallable implements Callable {
    public final SmsMessageDao dao;
    /**
     * The caller builds this query and binds its arguments. call() only reads from it.
     */
    public final RoomSQLiteQuery query;
    public MessageQueryCallable(final SmsMessageDao dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // Reads through the owning dao's database field, so results come from the same database
        // that MessageInsertAdapter writes to.
        final Cursor _cursor = DBUtil.query(MessageQueryCallable.this.dao.database, query, false);
        try {
            // Each position is looked up once per call, not once per row, so the column order in
            // the result does not matter. A missing column makes getColumnIndexOrThrow throw
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "platformId");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "isDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
            final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor,
                    "subscriptionId");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor,
                            "dateReceived");
            final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor,
                            "dateSent");
            final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
            final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor,
                            "errorCode");
            final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
            final int _cursorIndexOfServiceCenter = CursorUtil.getColumnIndexOrThrow(_cursor,
                            "serviceCenter");
            final int _cursorIndexOfIsReplyPathPresent = CursorUtil.getColumnIndexOrThrow(_cursor,
                            "isReplyPathPresent");
            final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor,
                            "protocol");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor,
                            "deviceId");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor,
                            "updatedAt");
            // The list is sized to the cursor's row count. A query with no rows returns an empty
            // list, never null.
            final ArrayList<MessageDbModel> _result = new ArrayList<MessageDbModel>(
                    _cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageDbModel _item;
                final String _tmpId;
                // Checking isNull first turns a SQL NULL into Java null, instead of an empty
                // string or zero.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Long _tmpPlatformId;
                if (_cursor.isNull(_cursorIndexOfPlatformId)) {
                    _tmpPlatformId = null;
                } else {
                    // platformId stays boxed, so NULL reads back as null, not 0.
                    // ThreadDeleteTransaction selects messages on exactly that null.
                    _tmpPlatformId = _cursor.getLong(_cursorIndexOfPlatformId);
                }
                final boolean _tmpIsDeleted;
                // Stored booleans are 1 or 0, but any non-zero integer reads as true; for example,
                // a 2 also gives true.
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                final SmsMessageStatus _tmpStatus;
                // The status column is read without an isNull check. SmsMessageDao.stringToStatus
                // decides what a null or unknown string becomes.
                final String _tmp=_cursor.getString(_cursorIndexOfStatus);
                _tmpStatus = SmsMessageDao
                        .stringToStatus(_tmp);
                final boolean _tmpIsRead;
                _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
                final boolean _tmpIsSeen;
                _tmpIsSeen = _cursor.getInt(_cursorIndexOfIsSeen) != 0;
                final int _tmpSubscriptionId;
                // subscriptionId is read as a primitive int, matching the bindLong in
                // MessageInsertAdapter.
                _tmpSubscriptionId = _cursor.getInt(_cursorIndexOfSubscriptionId);
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                final long _tmpDateReceived;
                // Both dates are read back as raw longs, unchanged from what bind stored.
                _tmpDateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
                final long _tmpDateSent;
                _tmpDateSent = _cursor.getLong(_cursorIndexOfDateSent);
                final String _tmpThreadId;
                if (_cursor.isNull(_cursorIndexOfThreadId)) {
                    _tmpThreadId = null;
                } else {
                    _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                }
                final String _tmpCreator;
                if (_cursor.isNull(_cursorIndexOfCreator)) {
                    _tmpCreator = null;
                } else {
                    _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                }
                final String _tmpPerson;
                if (_cursor.isNull(_cursorIndexOfPerson)) {
                    _tmpPerson = null;
                } else {
                    _tmpPerson = _cursor.getString(_cursorIndexOfPerson);
                }
                final int _tmpType;
                // The type text goes back through SmsMessageDao.stringToType, which must
                // understand the six names that MessageInsertAdapter writes.
                final String _tmp_1=_cursor.getString(_cursorIndexOfType);
                _tmpType = SmsMessageDao
                        .stringToType(_tmp_1);
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final Integer _tmpErrorCode;
                if (_cursor.isNull(_cursorIndexOfErrorCode)) {
                    _tmpErrorCode = null;
                } else {
                    // errorCode and protocol below are kept as boxed Integers, so a missing value
                    // reads as null, not 0.
                    _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                }
                final boolean _tmpIsLocked;
                _tmpIsLocked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
                final String _tmpServiceCenter;
                if (_cursor.isNull(_cursorIndexOfServiceCenter)) {
                    _tmpServiceCenter = null;
                } else {
                    _tmpServiceCenter = _cursor.getString(_cursorIndexOfServiceCenter);
                }
                final boolean _tmpIsReplyPathPresent;
                // isReplyPathPresent uses the same non-zero rule as the other booleans.
                _tmpIsReplyPathPresent = _cursor.getInt(_cursorIndexOfIsReplyPathPresent) != 0;
                final Integer _tmpProtocol;
                if (_cursor.isNull(_cursorIndexOfProtocol)) {
                    _tmpProtocol = null;
                } else {
                    _tmpProtocol = _cursor.getInt(_cursorIndexOfProtocol);
                }
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _tmpDeviceId = null;
                } else {
                    _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final long _tmpUpdatedAt;
                // updatedAt may have been set by MessageInsertAdapter from the model, or by
                // MessageStatusUpdateQuery as milliseconds computed in SQLite.
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                // The values are passed in the same order as MessageInsertAdapter's column list,
                // from id through updatedAt.
                _item = new MessageDbModel(_tmpId, _tmpPlatformId, _tmpIsDeleted, _tmpStatus,
                        _tmpIsRead, _tmpIsSeen, _tmpSubscriptionId, _tmpSubject, _tmpDateReceived,
                        _tmpDateSent, _tmpThreadId, _tmpCreator, _tmpPerson, _tmpType, _tmpBody,
                        _tmpAddress, _tmpErrorCode, _tmpIsLocked, _tmpServiceCenter,
                        _tmpIsReplyPathPresent, _tmpProtocol, _tmpDeviceId, _tmpUpdatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed on every exit, including when a column lookup or converter
            // throws.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // query.release() runs only when this object is finalized, never at the end of call().
        query.release();
    }
}
