/*
 * Reads and writes bank accounts, their child accounts, their transactions and a separate owner
 * cache in the database held in __db. Each blocking insert or delete wraps one adapter or shared
 * statement in its own transaction. The two Flow methods re-run a query whenever any table they
 * list changes. Loading accounts is a three-level join done in code: AccountsWithChildrenQuery
 * collects parent ids, loadChildAccountsInto fetches children for those ids and gathers their
 * account numbers, and loadTransactionsInto fetches transactions for those numbers. At each level,
 * lists already held in an ArrayMap by the level above are filled. Both loaders split a key set
 * larger than the bind-parameter limit into several queries.
 */
package app.bankconfig;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ephone.banking.core.domain.models.BankAccount;
import app.ephone.banking.core.domain.models.SentTo;
import app.ephone.banking.core.domain.models.TransactionDirection;

import app.cache.BankAccountDBModel;
import app.cache.BankAccountOwnerCacheDBModel;
import app.cache.BankAccountWithChildrenDBModel;
import app.cache.BankTransactionDBModel;
import app.cache.ChildBankAccountDBModel;
import app.cache.ChildBankAccountWithTransactionDBModel;
import app.cache.SentToDeserializer;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class BankDaoImpl implements BankAccountDao {
    /**
     * Shared by every adapter, statement and AccountsWithChildrenQuery built here; every
     * transaction in this class begins and ends on it.
     */
    public final RoomDatabase __db;
    public final BankAccountInsertAdapter bankAccountInsertAdapter;
    public final ChildBankAccountInsertAdapter childAccountInsertAdapter;
    public final BankTransactionInsertAdapter bankTransactionInsertAdapter;
    public final BankAccountCacheInsertAdapter bankAccountCacheInsertAdapter;
    public final BankAccountDeleteStatement bankAccountDeleteStatement;
    public final ChildBankAccountDeleteStatement childAccountDeleteStatement;
    public final BankTransactionDeleteStatement bankTransactionDeleteStatement;

    /**
     * Every adapter and statement is bound to the same database; the transaction adapter also
     * receives this DAO.
     */
    public BankDaoImpl(EPhoneDatabase __db) {
        this.__db = __db;
        this.bankAccountInsertAdapter = new BankAccountInsertAdapter(__db);
        this.childAccountInsertAdapter = new ChildBankAccountInsertAdapter(__db);
        this.bankTransactionInsertAdapter = new BankTransactionInsertAdapter(this, __db);
        this.bankAccountCacheInsertAdapter = new BankAccountCacheInsertAdapter(__db);
        new AtomicBoolean(false);
        this.bankAccountDeleteStatement = new BankAccountDeleteStatement(__db);
        this.childAccountDeleteStatement = new ChildBankAccountDeleteStatement(__db);
        this.bankTransactionDeleteStatement = new BankTransactionDeleteStatement(__db);
    }

    /**
     * assertNotSuspendingTransaction fails fast when called from inside a suspending transaction
     * opened with withTransaction. All entities in the varargs go in under one transaction, so a
     * failure part way through rolls back the rows already written by the same call.
     */
    public void insertBankAccounts(BankAccountDBModel... bankAccounts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            bankAccountInsertAdapter.insert(bankAccounts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same pattern for child accounts: the whole array commits or rolls back together.
     */
    @Override
    public void insertChildAccounts(ChildBankAccountDBModel... childBankAccounts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            childAccountInsertAdapter.insert(childBankAccounts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same pattern for transactions; each one passes through BankTransactionInsertAdapter, which
     * turns sentTo into JSON during bind.
     */
    @Override
    public void insertTransactions(BankTransactionDBModel... transactions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            bankTransactionInsertAdapter.insert(transactions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same pattern for owner cache rows; a row whose key already exists is replaced by INSERT OR
     * REPLACE.
     */
    @Override
    public void insertBankAccountCache(BankAccountOwnerCacheDBModel... owner) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            bankAccountCacheInsertAdapter.insert(owner);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All three tables are observed, not just BankAccount, because each emitted list embeds child
     * accounts and their transactions. A change to any of them re-runs AccountsWithChildrenQuery.
     */
    @Override
    public Flow<List<BankAccountWithChildrenDBModel>> getBankAccountsFlow() {
        final String _sql = "SELECT * FROM BankAccount";
        // The acquired query is handed to the callable, which owns it and releases it in its
        // finalize rather than here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, true, new String[]{"BankTransaction","ChildBankAccount","BankAccount"}, new AccountsWithChildrenQuery(this, _statement));
    }

    @Override
    public Flow<List<BankAccountOwnerCacheDBModel>> getBankAccountCacheFlow() {
        final String _sql = "SELECT * FROM BankAccountCache";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createFlow calls this callable again each time BankAccountCache changes, and each run
        // reuses _statement.
        return CoroutinesRoom.createFlow(__db, true, new String[]{"BankAccountCache"}, new Callable<List<BankAccountOwnerCacheDBModel>>() {
            @Override
            public List<BankAccountOwnerCacheDBModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, true);
                try {
                    final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
                    final int _cursorIndexOfBankConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankConfigId");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
                    // Presized to the row count, so adding one item per row never grows the list.
                    final List<BankAccountOwnerCacheDBModel> _result = new ArrayList<BankAccountOwnerCacheDBModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BankAccountOwnerCacheDBModel _item;
                        final String _tmpAccountNumber;
                        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                            _tmpAccountNumber = null;
                        } else {
                            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                        }
                        final String _tmpAccountName;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAccountName = null;
                        } else {
                            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final String _tmpBankConfigId;
                        if (_cursor.isNull(_cursorIndexOfBankConfigId)) {
                            _tmpBankConfigId = null;
                        } else {
                            _tmpBankConfigId = _cursor.getString(_cursorIndexOfBankConfigId);
                        }
                        final long _tmpUpdatedOn;
                        // updatedOn is read as a primitive long with no NULL check, unlike the
                        // three string columns above.
                        _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
                        _item = new BankAccountOwnerCacheDBModel(_tmpAccountNumber,_tmpAccountName,_tmpBankConfigId,_tmpUpdatedOn);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query only when the callable is garbage collected, so it stays
            // usable across every re-run of the flow.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the interface's default saveBankAccount inside withTransaction, so all the database
     * work it does commits together or is rolled back together.
     */
    @Override
    public Object saveBankAccount(final BankAccount bankAccount,
            final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> BankAccountDao.super.saveBankAccount(bankAccount, __cont), $completion);
    }

    /**
     * Same for saveBankAccounts: the whole array of accounts with their children is saved in one
     * transaction.
     */
    @Override
    public Object saveBankAccounts(final BankAccountWithChildrenDBModel[] accountWithChildren,
            final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> BankAccountDao.super.saveBankAccounts(accountWithChildren, __cont), $completion);
    }

    /**
     * Appends to each list in map the transactions whose accountNumber equals that list's key. It
     * never removes entries, and keys with no matching rows keep their lists unchanged. The caller
     * builds the map and keeps the lists, so results land in the caller's own objects.
     */
    public void loadTransactionsInto(final ArrayMap<String, ArrayList<BankTransactionDBModel>> map) {
        // With no keys there is nothing to match, so it returns before building any query.
        if (map.isEmpty()) {
            return;
        }
        // More keys than the bind-parameter limit are split into chunk maps that reference the
        // same list objects, so each recursive call fills the caller's lists. If the limit is 999
        // and there are 2100 keys, the loop loads chunks of 999 and 999, and the check after it
        // loads the remaining 102.
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<BankTransactionDBModel>> tmpCollection = new ArrayMap(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int tmpCount = 0;
            for (int i = 0, size = map.size(); i < size; i++) {
                tmpCollection.put(map.keyAt(i), map.valueAt(i));
                tmpCount++;
                if (tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    // recursively load the map's chunk
                    loadTransactionsInto(tmpCollection);
                    tmpCollection = new ArrayMap(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    tmpCount = 0;
                }
            }
            if (tmpCount > 0) {
                // recursively load the remaining fragment chunk
                loadTransactionsInto(tmpCollection);
            }
            // Every key was already handled by a chunk, so no query runs at this level.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `uuid`,`amount`,`currency`,`date`,`type`,`sentTo`,`accountNumber`,`sessionID`,`ussdResponse` FROM `BankTransaction` WHERE `accountNumber` IN (");
        final int _inputSize = map.keySet().size();
        // One placeholder per key. The loop below binds the keys in keySet order from index 1,
        // matching the placeholders one to one.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : map.keySet()) {
            // A null key binds NULL, which the IN test never matches, so that key's list stays
            // empty.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "accountNumber");
            // If the key column is absent, the method returns with every list as it was; the
            // finally still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes follow the column order of the SELECT above; reordering either
            // one without the other reads the wrong columns.
            final int _cursorIndexOfUuid = 0;
            final int _cursorIndexOfAmount = 1;
            final int _cursorIndexOfCurrency = 2;
            final int _cursorIndexOfDate = 3;
            final int _cursorIndexOfType = 4;
            final int _cursorIndexOfSentTo = 5;
            final int _cursorIndexOfAccountNumber = 6;
            final int _cursorIndexOfSessionID = 7;
            final int _cursorIndexOfUssdResponse = 8;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows whose accountNumber has no list in the map are skipped.
                final ArrayList<BankTransactionDBModel> _tmpRelation = map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    final float _tmpAmount;
                    _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
                    final String _tmpCurrency;
                    if (_cursor.isNull(_cursorIndexOfCurrency)) {
                        _tmpCurrency = null;
                    } else {
                        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                    }
                    final long _tmpDate;
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                    final TransactionDirection _tmpType;
                    final String _tmp;
                    // type is read without an isNull check. A null string gives a null direction,
                    // and any text other than the three names written by
                    // BankTransactionInsertAdapter throws IllegalArgumentException out of this
                    // method.
                    _tmp = _cursor.getString(_cursorIndexOfType);
                    if (_tmp == null) {
                        _tmpType = null;
                    } else {
                        switch (_tmp) {
                            case "DEPOSIT":
                                _tmpType = TransactionDirection.DEPOSIT;
                                break;
                            case "AIRTIME":
                                _tmpType = TransactionDirection.AIRTIME;
                                break;
                            case "WITHDRAW":
                                _tmpType = TransactionDirection.WITHDRAW;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp);
                        }
                    }
                    final SentTo _tmpSentTo;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfSentTo)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfSentTo);
                    }
                    // The sentTo text, possibly null, is handed to SentToDeserializer to rebuild
                    // the SentTo value.
                    _tmpSentTo = SentToDeserializer.INSTANCE.parseSentTo(_tmp_1);
                    final String _tmpAccountNumber;
                    if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                        _tmpAccountNumber = null;
                    } else {
                        _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                    }
                    final String _tmpSessionID;
                    if (_cursor.isNull(_cursorIndexOfSessionID)) {
                        _tmpSessionID = null;
                    } else {
                        _tmpSessionID = _cursor.getString(_cursorIndexOfSessionID);
                    }
                    final String _tmpUssdResponse;
                    if (_cursor.isNull(_cursorIndexOfUssdResponse)) {
                        _tmpUssdResponse = null;
                    } else {
                        _tmpUssdResponse = _cursor.getString(_cursorIndexOfUssdResponse);
                    }
                    _tmpRelation.add(new BankTransactionDBModel(_tmpUuid,_tmpAmount,_tmpCurrency,_tmpDate,_tmpType,_tmpSentTo,_tmpAccountNumber,_tmpSessionID,_tmpUssdResponse));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each list in the map one ChildBankAccountWithTransactionDBModel per
     * ChildBankAccount row whose bankAccount equals that list's key. Each child's transactions are
     * loaded first through loadTransactionsInto.
     */
    public void loadChildAccountsInto(
            final ArrayMap<String, ArrayList<ChildBankAccountWithTransactionDBModel>> _collectionChildAccounts) {
        if (_collectionChildAccounts.isEmpty()) {
            return;
        }
        // Same chunking as loadTransactionsInto: a parent map larger than the limit is loaded
        // through several queries that all write into the caller's lists.
        if (_collectionChildAccounts.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<ChildBankAccountWithTransactionDBModel>> tmpCollection = new ArrayMap(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int tmpCount = 0;
            for (int i = 0, size = _collectionChildAccounts.size(); i < size; i++) {
                tmpCollection.put(_collectionChildAccounts.keyAt(i), _collectionChildAccounts.valueAt(i));
                tmpCount++;
                if (tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    // recursively load the map's chunk
                    loadChildAccountsInto(tmpCollection);
                    tmpCollection = new ArrayMap(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    tmpCount = 0;
                }
            }
            if (tmpCount > 0) {
                // recursively load the remaining fragment chunk
                loadChildAccountsInto(tmpCollection);
            }
            return;
        }
        // The IN list is built and bound exactly as in loadTransactionsInto, here matching on
        // bankAccount.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `accountName`,`accountNumber`,`bankAccount`,`currency`,`balance`,`type`,`accountType`,`lastUpdatedOn` FROM `ChildBankAccount` WHERE `bankAccount` IN (");
        final int _inputSize = _collectionChildAccounts.keySet().size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _collectionChildAccounts.keySet()) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true);
        try {
            // If the key column is missing, nothing is appended and the finally closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bankAccount");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The fixed indexes track the SELECT column order above.
            final int _cursorIndexOfAccountName = 0;
            final int _cursorIndexOfAccountNumber = 1;
            final int _cursorIndexOfBankAccount = 2;
            final int _cursorIndexOfCurrency = 3;
            final int _cursorIndexOfBalance = 4;
            final int _cursorIndexOfType = 5;
            final int _cursorIndexOfAccountType = 6;
            final int _cursorIndexOfLastUpdatedOn = 7;
            // Keyed by child accountNumber only, so two children with the same accountNumber under
            // different parents share one transaction list.
            final ArrayMap<String, ArrayList<BankTransactionDBModel>> _collectionTransactions = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                final String _key = _cursor.getString(_cursorIndexOfAccountNumber);
                ArrayList<BankTransactionDBModel> _tmpEntity = _collectionTransactions.getOrDefault(_key, null);
                if (_tmpEntity == null) {
                    _tmpEntity = new ArrayList<BankTransactionDBModel>();
                    _collectionTransactions.put(_key, _tmpEntity);
                }
            }
            // Moves back before the first row so the second pass sees every child row again once
            // transactions are loaded.
            _cursor.moveToPosition(-1);
            // Must sit between the two passes: it fills the lists that the second pass attaches to
            // each child.
            loadTransactionsInto(_collectionTransactions);
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows are grouped by bankAccount; a row whose bankAccount has no list in the map
                // is skipped.
                final ArrayList<ChildBankAccountWithTransactionDBModel> _tmpRelation = _collectionChildAccounts.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final ChildBankAccountDBModel _tmpEntity;
                    // The child entity is null only when all eight columns are NULL; the wrapper
                    // is still appended, carrying its transaction list.
                    if (!(_cursor.isNull(_cursorIndexOfAccountName) && _cursor.isNull(_cursorIndexOfAccountNumber) && _cursor.isNull(_cursorIndexOfBankAccount) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfLastUpdatedOn))) {
                        final String _tmpAccountName;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAccountName = null;
                        } else {
                            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final String _tmpAccountNumber;
                        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
                            _tmpAccountNumber = null;
                        } else {
                            _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
                        }
                        final String _tmpBankAccount;
                        if (_cursor.isNull(_cursorIndexOfBankAccount)) {
                            _tmpBankAccount = null;
                        } else {
                            _tmpBankAccount = _cursor.getString(_cursorIndexOfBankAccount);
                        }
                        final String _tmpCurrency;
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _tmpCurrency = null;
                        } else {
                            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        }
                        final Float _tmpBalance;
                        // balance stays a nullable Float, so a NULL column remains null instead of
                        // becoming a number.
                        if (_cursor.isNull(_cursorIndexOfBalance)) {
                            _tmpBalance = null;
                        } else {
                            _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpAccountType;
                        if (_cursor.isNull(_cursorIndexOfAccountType)) {
                            _tmpAccountType = null;
                        } else {
                            _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
                        }
                        final long _tmpLastUpdatedOn;
                        _tmpLastUpdatedOn = _cursor.getLong(_cursorIndexOfLastUpdatedOn);
                        _tmpEntity = new ChildBankAccountDBModel(_tmpAccountName,_tmpAccountNumber,_tmpBankAccount,_tmpCurrency,_tmpBalance,_tmpType,_tmpAccountType,_tmpLastUpdatedOn);
                    } else {
                        _tmpEntity = null;
                    }
                    // Looked up again by accountNumber; a missing key gets a fresh empty list, so
                    // a child's transaction list is never null.
                    final ArrayList<BankTransactionDBModel> _tmpTransactionsCollection = _collectionTransactions.getOrDefault(_cursor.getString(_cursorIndexOfAccountNumber), null);
                    ArrayList<BankTransactionDBModel> _tmpTransactions = _tmpTransactionsCollection;
                    if (_tmpTransactionsCollection == null) {
                        _tmpTransactions = new ArrayList<BankTransactionDBModel>();
                    }
                    _tmpRelation.add(new ChildBankAccountWithTransactionDBModel(_tmpEntity,_tmpTransactions));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Deletes the BankAccount row with this id. A null argument binds NULL, and id = NULL matches
     * no row, so nothing is deleted.
     */
    public void deleteBankAccount(final String accountNumber) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in the finally after
        // endTransaction, so it goes back to SharedSQLiteStatement for reuse even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = bankAccountDeleteStatement.acquire();
        int _argIndex = 1;
        if (accountNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, accountNumber);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            bankAccountDeleteStatement.release(_stmt);
        }
    }

    /**
     * A child row is removed only when both accountNumber and bankAccount equal the given values;
     * a null in either binds NULL and deletes nothing.
     */
    public void deleteChildAccount(final String accountNumber, final String bankAccount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = childAccountDeleteStatement.acquire();
        int _argIndex = 1;
        if (accountNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, accountNumber);
        }
        // The second placeholder is bankAccount, following the order of the statement's WHERE
        // clause.
        _argIndex = 2;
        if (bankAccount == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bankAccount);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            childAccountDeleteStatement.release(_stmt);
        }
    }

    /**
     * Removes every BankTransaction row with this accountNumber in one statement, however many
     * match; the count returned by executeUpdateDelete is not used.
     */
    public void deleteTransactionsForAccount(final String accountNumber) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = bankTransactionDeleteStatement.acquire();
        int _argIndex = 1;
        if (accountNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, accountNumber);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            bankTransactionDeleteStatement.release(_stmt);
        }
    }
}
