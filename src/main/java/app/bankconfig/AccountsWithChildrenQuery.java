/*
 * Turns each row of the given query into a BankAccountWithChildrenDBModel: a parent account, its
 * child accounts, and each child's transactions. call reads the parent rows twice inside one
 * transaction. The first pass records each parent id as a key with an empty list.
 * BankDaoImpl.loadChildAccountsInto then fills those lists from the ChildBankAccount table,
 * loading transactions as it goes. The second pass builds one result item per row. The pooled
 * query is reused on every call and released only when the object is finalized.
 */
package app.bankconfig;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.cache.BankAccountDBModel;
import app.cache.BankAccountWithChildrenDBModel;
import app.cache.ChildBankAccountWithTransactionDBModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AccountsWithChildrenQuery implements Callable<List<BankAccountWithChildrenDBModel>> {
    public AccountsWithChildrenQuery(final BankDaoImpl bDao, RoomSQLiteQuery query) {
        dao = bDao;
        this.query = query;
    }

    /**
     * Supplies both the database the query runs on and the loadChildAccountsInto step that fills
     * the child lists.
     */
    public final BankDaoImpl dao;
    /**
     * Owned by this object: read on every call and released only in finalize, so repeated calls
     * reuse the same query.
     */
    public final RoomSQLiteQuery query;

    @Override
    public final List<BankAccountWithChildrenDBModel> call() throws Exception {
        // The parent read and the child and transaction reads share one transaction so they see
        // the same database state; the outer finally ends it even when reading throws.
        dao.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(dao.__db, query, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
                final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "simId");
                // The pin column supplies the fourth BankAccountDBModel constructor argument, held
                // here under the description name.
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                // Keyed by parent id. ArrayMap accepts a null key, and that key's list stays empty
                // because a NULL bound into the child query's IN clause matches no row.
                final ArrayMap<String, ArrayList<ChildBankAccountWithTransactionDBModel>> _collectionChildAccounts = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    final String _key = _cursor.getString(_cursorIndexOfId);
                    // Duplicate ids keep a single list: for ids A, B, A the map ends with two
                    // keys, and both A rows later share the same list instance.
                    ArrayList<ChildBankAccountWithTransactionDBModel> _tmpChildren = _collectionChildAccounts.getOrDefault(_key, null);
                    if (_tmpChildren == null) {
                        _tmpChildren = new ArrayList<ChildBankAccountWithTransactionDBModel>();
                        _collectionChildAccounts.put(_key, _tmpChildren);
                    }
                }
                // Moves back before the first row so the second moveToNext loop sees every row
                // again.
                _cursor.moveToPosition(-1);
                // Must run between the two passes: it appends children into the lists held in the
                // map, and the second pass hands those same lists to each item.
                dao.loadChildAccountsInto(_collectionChildAccounts);
                final List<BankAccountWithChildrenDBModel> _result = new ArrayList<BankAccountWithChildrenDBModel>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final BankAccountWithChildrenDBModel _item;
                    final BankAccountDBModel _tmpParent;
                    // The parent is null only when all four columns are NULL; any non-NULL column
                    // yields a model, with the NULL ones passed as null.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfConfigId) && _cursor.isNull(_cursorIndexOfSimId) && _cursor.isNull(_cursorIndexOfDescription))) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpConfigId;
                        if (_cursor.isNull(_cursorIndexOfConfigId)) {
                            _tmpConfigId = null;
                        } else {
                            _tmpConfigId = _cursor.getString(_cursorIndexOfConfigId);
                        }
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _tmpParent = new BankAccountDBModel(_tmpId,_tmpConfigId,_tmpSimId,_tmpDescription);
                    } else  {
                        _tmpParent = null;
                    }
                    // A key missing from the map gets a fresh empty list, so an item's children
                    // list is never null.
                    final ArrayList<ChildBankAccountWithTransactionDBModel> _tmpChildrenCollection = _collectionChildAccounts.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                    ArrayList<ChildBankAccountWithTransactionDBModel> _tmpChildren_1 = _tmpChildrenCollection;
                    if (_tmpChildrenCollection == null) {
                        _tmpChildren_1 = new ArrayList<ChildBankAccountWithTransactionDBModel>();
                    }
                    _item = new BankAccountWithChildrenDBModel(_tmpParent,_tmpChildren_1);
                    _result.add(_item);
                }
                // Reached only after every row was built, so an exception from child or
                // transaction loading ends the transaction without marking it successful.
                dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            dao.__db.endTransaction();
        }
    }

    /**
     * Returns the pooled query when this callable is garbage collected.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
