/*
 * Stores and loads SMS categories in the SmsCategoryDBModel table. It can delete one category by
 * id, save a list of categories, read all categories ordered by `order`, or read one category by
 * id. Writes run inside a database transaction and use the SQL held by CategoryDeleteQuery and
 * CategoryInsertAdapter. The dao builds one instance of each in its constructor, against the same
 * database. Reads rebuild CategoryDbModel objects from the row: the icon text is turned back into
 * a ContactLabel by the static converter at the bottom, and the threadIds column goes through
 * AddressListParser.fromString.
 */
package app.sms.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.sms.model.CategoryDbModel;
import com.jalvelio.ephone.external.database.EPhoneDatabase;
import converter.AddressListParser;
import sms.ContactLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CategoryDao implements SmsStore {
    /**
     * Every query, statement and transaction in this dao goes through this one database, which is
     * the EPhoneDatabase passed to the constructor.
     */
    public final RoomDatabase database;

    public final AddressListParser idListConverter = new AddressListParser();

    /**
     * Writes the categories for saveAll. It holds a back reference to this dao and the same
     * database.
     */
    public final CategoryInsertAdapter insertAdapter;

    /**
     * A shared DELETE statement. deleteById takes it with acquire for each call and gives it back
     * with release.
     */
    public final CategoryDeleteQuery deleteStatement;

    /**
     * The adapter and the delete statement are both built on the database given here, so every
     * write goes to that same database.
     */
    public CategoryDao(final EPhoneDatabase database) {
        this.database = database;
        this.insertAdapter = new CategoryInsertAdapter(CategoryDao.this, database);
        new AtomicBoolean(false);
        this.deleteStatement = new CategoryDeleteQuery(database);
    }

    @Override
    public final void deleteById(final String id) {
        // Room's guard that this blocking call is not made from inside a suspending (coroutine)
        // transaction.
        CategoryDao.this.database.assertNotSuspendingTransaction();
        // The compiled statement is borrowed here and released in the finally block, so it can be
        // reused even when the delete throws.
        final SupportSQLiteStatement _stmt = CategoryDao.this.deleteStatement.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL. Because `id = NULL` is never true in SQL, the call then
        // deletes nothing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // setTransactionSuccessful is only reached when the delete does not throw. If it throws,
        // endTransaction rolls the delete back instead of committing it.
        CategoryDao.this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            CategoryDao.this.database.setTransactionSuccessful();
        } finally {
            CategoryDao.this.database.endTransaction();
            // The statement is released only after the transaction has ended.
            CategoryDao.this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public final void saveAll(final List<CategoryDbModel> categories) {
        CategoryDao.this.database.assertNotSuspendingTransaction();
        // All entities in the list are written in one transaction: either every row is saved or,
        // if any insert throws, none are. An empty list inserts nothing and still commits.
        CategoryDao.this.database.beginTransaction();
        try {
            // The adapter binds each CategoryDbModel in turn to its INSERT OR REPLACE statement
            // and runs it.
            CategoryDao.this.insertAdapter.insert(categories);
            CategoryDao.this.database.setTransactionSuccessful();
        } finally {
            CategoryDao.this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList<CategoryDbModel> getAllIds() {
        // Despite the method's name, this returns full category models, not just ids, sorted by
        // `order` ascending. `order` is in backticks because ORDER is an SQL keyword.
        final String _sql = "SELECT * FROM SmsCategoryDBModel ORDER BY `order`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CategoryDao.this.database.assertNotSuspendingTransaction();
        // Runs the query and returns a cursor. The cursor and the acquired statement are both
        // freed in the finally block.
        final Cursor _cursor = DBUtil.query(CategoryDao.this.database, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfThreadIds = CursorUtil.getColumnIndexOrThrow(_cursor, "threadIds");
            // The list is sized to the row count. An empty table gives an empty list, never null.
            final ArrayList<CategoryDbModel> _result = new ArrayList<CategoryDbModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CategoryDbModel _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final ContactLabel _tmpIcon;
                // The icon column is read without an isNull check. The converter maps a null
                // string to a null icon and throws IllegalArgumentException for a name it does not
                // know.
                final String _tmp=_cursor.getString(_cursorIndexOfIcon);
                _tmpIcon = __contactLabel_stringToCategory(_tmp);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final List<String> _tmpThreadIds;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfThreadIds)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfThreadIds);
                }
                // AddressListParser.fromString gets null when the column is SQL NULL, and
                // otherwise the stored text, which CategoryInsertAdapter joined with "::".
                _tmpThreadIds = AddressListParser.fromString(_tmp_1);
                _item = new CategoryDbModel(_tmpId,_tmpName,_tmpIcon,_tmpOrder,_tmpThreadIds);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if a column lookup or the icon
            // conversion throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final CategoryDbModel findById(final String id) {
        // Binds one argument. A null id binds NULL, which never matches with `=`, so the method
        // then returns null.
        final String _sql = "SELECT * FROM SmsCategoryDBModel where id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        CategoryDao.this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(CategoryDao.this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfThreadIds = CursorUtil.getColumnIndexOrThrow(_cursor, "threadIds");
            final CategoryDbModel _result;
            // Only the first matching row is turned into a model. If several rows shared the id,
            // the others would be ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final ContactLabel _tmpIcon;
                final String _tmp=_cursor.getString(_cursorIndexOfIcon);
                _tmpIcon = __contactLabel_stringToCategory(_tmp);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final List<String> _tmpThreadIds;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfThreadIds)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfThreadIds);
                }
                _tmpThreadIds = AddressListParser.fromString(_tmp_1);
                _result = new CategoryDbModel(_tmpId,_tmpName,_tmpIcon,_tmpOrder,_tmpThreadIds);
            } else {
                // No matching row gives null, so callers must check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The inverse of the icon switch in CategoryInsertAdapter.bind. Null maps to null, and each
     * accepted string is the exact upper-case name of a ContactLabel constant.
     */
    public static ContactLabel __contactLabel_stringToCategory(final String _value) {
        if (_value == null) {
            return null;
        }
        // Matching is exact and case-sensitive. For example, "WORK" gives ContactLabel.WORK, while
        // "work" reaches default and throws IllegalArgumentException.
        switch (_value) {
            case "WORK":
                return ContactLabel.WORK;
            case "FAMILY":
                return ContactLabel.FAMILY;
            case "FRIENDS":
                return ContactLabel.FRIENDS;
            case "BUSINESS":
                return ContactLabel.BUSINESS;
            case "STAR":
                return ContactLabel.STAR;
            case "HOME":
                return ContactLabel.HOME;
            case "FOLDER":
                return ContactLabel.FOLDER;
            case "SCHOOL":
                return ContactLabel.SCHOOL;
            case "HEART":
                return ContactLabel.HEART;
            case "DRINK":
                return ContactLabel.DRINK;
            case "BANK":
                return ContactLabel.BANK;
            case "TRAVEL":
                return ContactLabel.TRAVEL;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_value));
        }
    }
}
