/*
 * Provides Room-backed reads and writes for wallet accounts, their child accounts and wallet
 * transactions on one EPhoneDatabase. Blocking writes run one of the adapters or shared statements
 * built in the constructor inside a transaction that commits only if the write completes. The
 * suspend variants use Room's withTransaction instead. Reads are exposed as a Flow over SELECT *
 * FROM WalletAccount that re-runs when any of three tables changes. Two relationship loaders fill
 * maps prepared by the caller: the first finds child accounts by wallet account and, before
 * attaching them, loads their transactions by phone number through the second.
 */
package app.wallet.store;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

import account2.AccountOperationFunction;
import app.ephone.wallet.core.domain.models.SentTo;
import app.ephone.wallet.core.domain.models.TransactionDirection;
import app.ephone.wallet.core.domain.models.WalletAccount;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;


import an.ChildWalletAccountDBModel;
import an.ChildWalletAccountWithTransactionDBModel;
import an.SentToJsonParser;
import an.WalletAccountDBModel;
import an.WalletAccountWithChildrenDBModel;
import an.WalletTransactionDBModel;

public final class WalletDao implements WalletAccountRepository {
    /**
     * Every helper and every transaction here uses this one database, so the begin and end calls
     * below cover the helpers' statements.
     */
    public final RoomDatabase __db;
    public final ChildAccountInsertAdapter childAccountInserter;
    /**
     * The shared statements are compiled once and lent out through acquire and release, so each
     * use must release what it acquired.
     */
    public final DeleteTransactionsByPhoneStatement deleteTransactionsByPhoneStatement;
    public final TransactionInsertAdapter transactionInserter;
    public final TransactionDeleteAdapter transactionDeleter;
    public final UpdateChildAccountStatement updateChildAccountStatement;
    public final UpdateTransactionSessionStatement updateTransactionSessionStatement;

    /**
     * All helpers are built against the same database; transactionDeleter is also given this DAO.
     */
    public WalletDao(final EPhoneDatabase eposDatabase) {
        this.__db = eposDatabase;
        this.childAccountInserter = new ChildAccountInsertAdapter(eposDatabase);
        this.transactionInserter = new TransactionInsertAdapter(eposDatabase);
        this.transactionDeleter = new TransactionDeleteAdapter(this, eposDatabase);
        this.deleteTransactionsByPhoneStatement = new DeleteTransactionsByPhoneStatement(eposDatabase);
        this.updateChildAccountStatement = new UpdateChildAccountStatement(eposDatabase);
        this.updateTransactionSessionStatement = new UpdateTransactionSessionStatement(eposDatabase);
    }

    @Override
    public final Object insertAccountsSuspend(final WalletAccountWithChildrenDBModel[] array, final Continuation<? super Unit> continuation) {
        // Runs the interface's insertAccountsSuspend inside a suspending Room transaction. The
        // returned Object is either the result or the coroutine suspension marker.
        return RoomDatabaseKt.withTransaction(this.__db, (__cont) -> WalletAccountRepository.super.insertAccountsSuspend(array, __cont), continuation);
    }

    @Override
    public final void insertAccounts(final WalletTransactionDBModel... array) {
        // Room's guard against running this blocking write from inside a suspending transaction;
        // it throws rather than proceeding.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Passes the transactions to transactionDeleter's insert. If that throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
            this.transactionDeleter.insert(array);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final Flow<java.util.List<WalletAccountWithChildrenDBModel>> observeAccounts() {
        // Wraps the live WalletAccount flow from getChildAccounts. Kotlin gives WalletAccountsFlow the
        // supertype Flow<List<? extends ...>>, hence the raw cast.
        return (Flow) new WalletAccountsFlow(this.getChildAccounts());
    }

    @Override
    public final void updateChildAccounts(final ChildWalletAccountDBModel... array) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same commit-or-rollback pattern: either all the given child accounts are written
            // through transactionInserter or none are.
            this.transactionInserter.insert(array);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final Object updateChildAccountsSuspend(final WalletAccount walletAccount, final Continuation<? super Unit> continuation) {
        // AccountOperationFunction receives this DAO and the account, and withTransaction runs it
        // as one suspending transaction, so its database steps commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.__db, new AccountOperationFunction(5, this, walletAccount), continuation);
    }

    /**
     * Fills each list in arrayMap, keyed by walletAccount, with
     * ChildWalletAccountWithTransactionDBModel entries for the matching ChildWalletAccount rows.
     * Each entry pairs a child with the transactions whose phoneNumber equals the child's
     * phoneNumber. Keys with no child rows keep their lists unchanged, and the method returns
     * nothing.
     */
    public final void __fetchRelationshipChildWalletAccountAsAppEphoneWalletCoreDomainModelsAppEphoneWalletCoreDomainModelsWalletTransactionAsAppEphoneWalletCoreDomainModelsWalletAccount(final ArrayMap<String, ArrayList<ChildWalletAccountWithTransactionDBModel>> arrayMap) {
        final Set<String> keySet = arrayMap.keySet();
        // With no keys there is nothing to look up, and an empty IN () list is never built.
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite allows at most 999 bound parameters, so larger maps are fetched in batches
        if (arrayMap.size() > 999) {
            // Each batch holds the original list objects, so rows added during each recursive call
            // land in the caller's map. For example, 2500 keys run as batches of 999 and 999, then
            // a final 502 through the n2 > 0 branch.
            ArrayMap<String, ArrayList<ChildWalletAccountWithTransactionDBModel>> arrayMap2 = new ArrayMap<>(999);
            final int size = arrayMap.size();
            int n = 0;
            int n2 = 0;
            while (n < size) {
                arrayMap2.put(arrayMap.keyAt(n), arrayMap.valueAt(n));
                ++n;
                ++n2;
                if (n2 == 999) {
                    this.__fetchRelationshipChildWalletAccountAsAppEphoneWalletCoreDomainModelsAppEphoneWalletCoreDomainModelsWalletTransactionAsAppEphoneWalletCoreDomainModelsWalletAccount(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    n2 = 0;
                }
            }
            if (n2 > 0) {
                this.__fetchRelationshipChildWalletAccountAsAppEphoneWalletCoreDomainModelsAppEphoneWalletCoreDomainModelsWalletTransactionAsAppEphoneWalletCoreDomainModelsWalletAccount(arrayMap2);
            }
            return;
        }
        // One ? placeholder is appended per key, so three keys give IN (?,?,?), and the query is
        // acquired with that many bind slots.
        final StringBuilder sqlBuilder = StringUtil.newStringBuilder().append("SELECT `accountName`,`phoneNumber`,`walletAccount`,`currency`,`balance`,`type`,`lastUpdatedOn` FROM `ChildWalletAccount` WHERE `walletAccount` IN (");
        final int size2 = keySet.size();
        StringUtil.appendPlaceholders(sqlBuilder, size2);
        sqlBuilder.append(")");
        final String string = sqlBuilder.toString();
        final int n3 = 0;
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, size2 + 0);
        final Iterator<String> iterator = keySet.iterator();
        // SQLite bind indexes start at 1, in the order the key set iterates.
        int n4 = 1;
        while (iterator.hasNext()) {
            final String nextString = iterator.next();
            if (nextString == null) {
                acquire.bindNull(n4);
            }
            else {
                acquire.bindString(n4, nextString);
            }
            ++n4;
        }
        final Cursor query = DBUtil.query(this.__db, acquire, true);
        try {
            // getColumnIndex returns -1 instead of throwing when the column is absent; the method
            // then leaves every list untouched, and the finally block still closes the cursor.
            final int columnIndex = CursorUtil.getColumnIndex(query, "walletAccount");
            if (columnIndex == -1) {
                return;
            }
            final ArrayMap<String, ArrayList<WalletTransactionDBModel>> arrayMap4 = new ArrayMap<>();
            // First pass: collect the distinct phoneNumber values, which are column 1 of the
            // SELECT, so the transactions for all children load in one batched query instead of
            // one query per row.
            while (query.moveToNext()) {
                final String string2 = query.getString(1);
                if (arrayMap4.getOrDefault(string2, null) == null) {
                    arrayMap4.put(string2, new ArrayList<>());
                }
            }
            // Rewinds to before the first row so the second pass sees every row again.
            query.moveToPosition(-1);
            this.__fetchRelationshipWalletTransactionAsAppEphoneWalletCoreDomainModelsWalletAccount(arrayMap4);
            while (query.moveToNext()) {
                // Rows whose walletAccount is not a requested key are skipped; rows that share a
                // key are appended in cursor order.
                final ArrayList<ChildWalletAccountWithTransactionDBModel> list = arrayMap.getOrDefault(query.getString(columnIndex), null);
                if (list == null) {
                    continue;
                }
                ChildWalletAccountDBModel childWalletAccountDBModel;
                // A row whose seven columns are all NULL gives a null child rather than an object
                // full of nulls.
                if (query.isNull(n3) && query.isNull(1) && query.isNull(2) && query.isNull(3) && query.isNull(4) && query.isNull(5) && query.isNull(6)) {
                    childWalletAccountDBModel = null;
                }
                else {
                    String string3;
                    if (query.isNull(n3)) {
                        string3 = null;
                    }
                    else {
                        string3 = query.getString(n3);
                    }
                    String string4;
                    if (query.isNull(1)) {
                        string4 = null;
                    }
                    else {
                        string4 = query.getString(1);
                    }
                    String string5;
                    if (query.isNull(2)) {
                        string5 = null;
                    }
                    else {
                        string5 = query.getString(2);
                    }
                    String string6;
                    if (query.isNull(3)) {
                        string6 = null;
                    }
                    else {
                        string6 = query.getString(3);
                    }
                    // Balance may be NULL, so it is boxed as a Float, while lastUpdatedOn is read
                    // with getLong and has no null check.
                    Float n5;
                    if (query.isNull(4)) {
                        n5 = null;
                    }
                    else {
                        n5 = query.getFloat(4);
                    }
                    String string7;
                    if (query.isNull(5)) {
                        string7 = null;
                    }
                    else {
                        string7 = query.getString(5);
                    }
                    childWalletAccountDBModel = new ChildWalletAccountDBModel(string3, string4, string5, string6, n5, string7, query.getLong(6));
                }
                // A child whose phone number matched no transactions still gets an empty list,
                // never null.
                final ArrayList<WalletTransactionDBModel> list2 = arrayMap4.getOrDefault(query.getString(1), null);
                ArrayList<WalletTransactionDBModel> list3;
                if (list2 == null) {
                    list3 = new ArrayList<WalletTransactionDBModel>();
                }
                else {
                    list3 = list2;
                }
                list.add(new ChildWalletAccountWithTransactionDBModel(childWalletAccountDBModel, list3));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Appends to each list in arrayMap, keyed by phoneNumber, one WalletTransactionDBModel for
     * each WalletTransaction row with that phone number. Keys with no rows keep their lists as
     * they were, and large maps are split into batches the same way as the child loader.
     */
    public final void __fetchRelationshipWalletTransactionAsAppEphoneWalletCoreDomainModelsWalletAccount(final ArrayMap<String, ArrayList<WalletTransactionDBModel>> arrayMap) {
        final Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite allows at most 999 bound parameters, so larger maps are fetched in batches
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<WalletTransactionDBModel>> arrayMap2 = new ArrayMap<>(999);
            final int size = arrayMap.size();
            int n = 0;
            int n2 = 0;
            while (n < size) {
                arrayMap2.put(arrayMap.keyAt(n), arrayMap.valueAt(n));
                ++n;
                ++n2;
                if (n2 == 999) {
                    this.__fetchRelationshipWalletTransactionAsAppEphoneWalletCoreDomainModelsWalletAccount(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    n2 = 0;
                }
            }
            if (n2 > 0) {
                this.__fetchRelationshipWalletTransactionAsAppEphoneWalletCoreDomainModelsWalletAccount(arrayMap2);
            }
            return;
        }
        final StringBuilder sqlBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`amount`,`currency`,`date`,`type`,`sentTo`,`phoneNumber`,`walletAccount`,`sessionId`,`ussdResponse` FROM `WalletTransaction` WHERE `phoneNumber` IN (");
        final int size2 = keySet.size();
        StringUtil.appendPlaceholders(sqlBuilder, size2);
        sqlBuilder.append(")");
        final String string = sqlBuilder.toString();
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(string, size2 + 0);
        final Iterator<String> iterator = keySet.iterator();
        int n4 = 1;
        while (iterator.hasNext()) {
            final String nextString = iterator.next();
            if (nextString == null) {
                acquire.bindNull(n4);
            }
            else {
                acquire.bindString(n4, nextString);
            }
            ++n4;
        }
        // Unlike the child query, false is passed here, so the cursor is not copied into memory.
        final Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndex(query, "phoneNumber");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                ArrayList<WalletTransactionDBModel> list = arrayMap.getOrDefault(query.getString(columnIndex), null);
                if (list == null) {
                    continue;
                }
                // The id may be NULL, so it is boxed, while amount and date are read without a
                // null check.
                Integer value;
                if (query.isNull(0)) {
                    value = null;
                }
                else {
                    value = query.getInt(0);
                }
                final float n5 = query.getFloat(1);
                String string2;
                if (query.isNull(2)) {
                    string2 = null;
                }
                else {
                    string2 = query.getString(2);
                }
                final long int1 = query.getLong(3);
                final String string3 = query.getString(4);
                // The stored enum name is mapped back by exact text. NULL gives a null direction,
                // and any other unknown text throws IllegalArgumentException, which aborts the
                // whole load after the cursor is closed.
                TransactionDirection walletTransactionType = null;
                if (string3 != null) {
                    switch (string3) {
                        default: {
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + string3);
                        }
                        case "DEPOSIT": {
                            walletTransactionType = TransactionDirection.DEPOSIT;
                            break;
                        }
                        case "WITHDRAW": {
                            walletTransactionType = TransactionDirection.WITHDRAW;
                            break;
                        }
                        case "AIRTIME": {
                            walletTransactionType = TransactionDirection.AIRTIME;
                            break;
                        }
                    }
                }
                String string4;
                if (query.isNull(5)) {
                    string4 = null;
                }
                else {
                    string4 = query.getString(5);
                }
                // sentTo holds text that SentToJsonParser turns back into a SentTo; a NULL column
                // reaches the parser as null.
                final SentTo parseSentTo = SentToJsonParser.INSTANCE.parseSentTo(string4);
                String string5;
                if (query.isNull(6)) {
                    string5 = null;
                }
                else {
                    string5 = query.getString(6);
                }
                String string6;
                if (query.isNull(7)) {
                    string6 = null;
                }
                else {
                    string6 = query.getString(7);
                }
                String string7;
                if (query.isNull(8)) {
                    string7 = null;
                }
                else {
                    string7 = query.getString(8);
                }
                String string8;
                if (query.isNull(9)) {
                    string8 = null;
                }
                else {
                    string8 = query.getString(9);
                }
                list.add(new WalletTransactionDBModel(value, n5, string2, int1, walletTransactionType, parseSentTo, string5, string6, string7, string8));
            }
        }
        finally {
            query.close();
        }
    }

    /**
     * Binds the phone number to the shared delete statement and runs it in its own transaction;
     * release in finally returns the statement for reuse even when the delete throws.
     */
    public final void deleteTransactionsByPhone(final String phoneNumber) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.deleteTransactionsByPhoneStatement.acquire();
        if (phoneNumber == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, phoneNumber);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.deleteTransactionsByPhoneStatement.release(acquire);
        }
    }

    /**
     * first and second fill placeholders 1 and 2 of the shared update statement in that order, so
     * swapping the arguments changes which value each placeholder receives. The statement is
     * released after the transaction ends, whether or not the update succeeded.
     */
    public final void updateChildAccount(final String first, final String second) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateChildAccountStatement.acquire();
        if (first == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, first);
        }
        if (second == null) {
            acquire.bindNull(2);
        }
        else {
            acquire.bindString(2, second);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.updateChildAccountStatement.release(acquire);
        }
    }

    /**
     * Same shape as updateChildAccount, on the session-update statement: first binds to 1 and
     * second to 2, and the statement is released in finally.
     */
    public final void updateTransactionSession(final String first, final String second) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateTransactionSessionStatement.acquire();
        if (first == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, first);
        }
        if (second == null) {
            acquire.bindNull(2);
        }
        else {
            acquire.bindString(2, second);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.updateTransactionSessionStatement.release(acquire);
        }
    }

    public final Flow getChildAccounts() {
        // No arguments are bound, so the query is acquired with zero slots.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM WalletAccount", 0);
        // Listing all three tables makes the flow re-run the query when rows in WalletTransaction
        // or ChildWalletAccount change, not only rows in WalletAccount.
        final String[] tables = new String[] { "WalletTransaction", "ChildWalletAccount", "WalletAccount" };
        final ActiveSessionsCallable callable = new ActiveSessionsCallable(this, acquire);
        // The true flag has Room run the callable inside a transaction, so everything it reads in
        // one run sees a single consistent state of the database.
        return CoroutinesRoom.createFlow(this.__db, true, tables, callable);
    }

    public final void insertWalletAccounts(final WalletAccountDBModel... array) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Writes the wallet accounts through childAccountInserter, all or none, with the same
            // transaction pattern as the other blocking writes.
            this.childAccountInserter.insert(array);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }
}
