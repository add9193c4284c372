/*
 * Stores and reads backup records in the Room table BackupDBModel. Each row holds an account id,
 * an item id, an entity type and a syncedAt number. saveContacts passes a batch to
 * BackupInsertAdapter inside one transaction. The two queries bind an account id and a type, then
 * read rows back. The insert adapter and these reads share typeToString and stringToType, so the
 * text written and the text matched come from one mapping.
 */
package app.backup.dao;

import android.database.Cursor;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.backup.entity.BackupDbModel;

import app.sync.SyncEntityType;

@SuppressWarnings("ALL")
public final class BackupDaoImpl implements ContactDataSource {
  /**
   * Every statement and transaction here runs on this database, which is the EPhoneDatabase given
   * to the constructor.
   */
  public final RoomDatabase database;

  /**
   * Built once with the same database, so its writes join the transaction opened in saveContacts.
   */
  public final BackupInsertAdapter insertAdapter;

  public BackupDaoImpl(final EPhoneDatabase database) {
    this.database = database;
    this.insertAdapter = new BackupInsertAdapter(this, database);
  }

  @Override
  public void saveContacts(final List<BackupDbModel> contacts) {
    // This Room guard runs before blocking work and fails instead of letting the call run inside a
    // suspending transaction.
    this.database.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(contacts);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public ArrayList<BackupDbModel> findContactsByNumber(final String accountId,
      final SyncEntityType type) {
    final String _sql = "SELECT * FROM BackupDBModel WHERE accountId = ? AND type = ?";
    // Pooled statement with two arguments; the finally block must release it to return it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null account id binds SQL NULL, and "accountId = NULL" matches no row, so a null argument
    // gives an empty list.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The type is matched by its constant name, e.g. SMS_THREAD binds the text "SMS_THREAD".
      final String _tmp = BackupDaoImpl.typeToString(type);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      // Column indexes are looked up once before the loop; a missing column throws rather than
      // reading the wrong field.
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
      final ArrayList<BackupDbModel> _result = new ArrayList<BackupDbModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BackupDbModel _item;
        final String _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        }
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final SyncEntityType _tmpType;
        // Stored type text goes back through stringToType; any text that is not one of the ten
        // names throws and aborts the whole read.
        _tmpType = BackupDaoImpl.stringToType(_cursor.getString(_cursorIndexOfType));
        final long _tmpSyncedAt;
        _tmpSyncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
        _item = new BackupDbModel(_tmpAccountId,_tmpItemId,_tmpType,_tmpSyncedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, so the cursor is closed and the statement goes back to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives the largest syncedAt among rows for this account and type: rows with 5 and 9 give 9.
   * With no match, which includes a null argument, it returns 0, so that result looks the same as
   * a stored 0.
   */
  @Override
  public long findContactId(final String contactAccountId,
      final SyncEntityType entityType) {
    final String _sql = "SELECT syncedAt FROM BackupDBModel WHERE accountId = ? AND type = ? "
        + "ORDER BY syncedAt DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (contactAccountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactAccountId);
    }
    _argIndex = 2;
    if (entityType == null) {
      _statement.bindNull(_argIndex);
    } else {
      final String _tmp = BackupDaoImpl.typeToString(entityType);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      final long _result;
      // moveToFirst is false on an empty result, which falls through to the 0 default.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps each of the ten constants to its own name. Null gives null, and a constant not listed
   * here throws IllegalArgumentException.
   */
  public static String typeToString(SyncEntityType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case CALL_LOG: return "CALL_LOG";
      case SMS_THREAD: return "SMS_THREAD";
      case SMS_MESSAGE: return "SMS_MESSAGE";
      case CONTACT: return "CONTACT";
      case CONTACT_PHONE: return "CONTACT_PHONE";
      case CONTACT_EMAIL: return "CONTACT_EMAIL";
      case CONTACT_ADDRESS: return "CONTACT_ADDRESS";
      case CONTACT_IM: return "CONTACT_IM";
      case CONTACT_BANK_ACCOUNT: return "CONTACT_BANK_ACCOUNT";
      case CONTACT_WALLET_ACCOUNT: return "CONTACT_WALLET_ACCOUNT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of typeToString. Only exact, case-sensitive names map back, null stays null, and other
   * text such as "contact" throws.
   */
  public static SyncEntityType stringToType(String value) {
    if (value == null) {
      return null;
    }
    switch (value) {
      case "CALL_LOG": return SyncEntityType.CALL_LOG;
      case "SMS_THREAD": return SyncEntityType.SMS_THREAD;
      case "SMS_MESSAGE": return SyncEntityType.SMS_MESSAGE;
      case "CONTACT": return SyncEntityType.CONTACT;
      case "CONTACT_PHONE": return SyncEntityType.CONTACT_PHONE;
      case "CONTACT_EMAIL": return SyncEntityType.CONTACT_EMAIL;
      case "CONTACT_ADDRESS": return SyncEntityType.CONTACT_ADDRESS;
      case "CONTACT_IM": return SyncEntityType.CONTACT_IM;
      case "CONTACT_BANK_ACCOUNT": return SyncEntityType.CONTACT_BANK_ACCOUNT;
      case "CONTACT_WALLET_ACCOUNT": return SyncEntityType.CONTACT_WALLET_ACCOUNT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }
}
