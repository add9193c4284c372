/*
 * Provides Room-backed access to the Account table by overriding AccountSyncer's operations. Reads
 * go through AccountByIdQuery (one row, one shot) and AccountListQuery (the whole table as a
 * Flow). Writes go through AccountInsertionAdapter inside a transaction, and deletes build an IN
 * list sized to the input. syncEntries and syncIds run the inherited AccountSyncer logic inside
 * withTransaction, reaching super through static helpers so the transaction block can call it.
 * toGender is the string-to-enum converter shared by both read queries.
 */
package account2;

import android.os.CancellationSignal;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import account.Gender;

import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

public final class AccountDaoImpl extends AccountSyncer {
    public final RoomDatabase database;
    public final AccountInsertionAdapter insertionAdapter;

    public AccountDaoImpl(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.insertionAdapter = new AccountInsertionAdapter(this, ePhoneDatabase);
        new AtomicBoolean(false);
    }

    // Entry points for transaction blocks that run the inherited implementation.
    public static Object superSyncIds(AccountDaoImpl accountDaoImpl, String[] strArr, Continuation continuation) {
        return accountDaoImpl.syncIdsFromSuper(strArr, continuation);
    }

    public static Object superSyncEntries(AccountDaoImpl accountDaoImpl, AccountDbModel[] accountDbModelArr, Continuation continuation) {
        return accountDaoImpl.syncEntriesFromSuper(accountDbModelArr, continuation);
    }

    /**
     * This is the inverse of the name mapping in AccountInsertionAdapter.bind. A null column gives
     * null, each of the three stored names gives its constant, and any other text, e.g. "OTHER",
     * throws IllegalArgumentException out of the read.
     */
    public static final Gender toGender(AccountDaoImpl accountDaoImpl, String str) {
        accountDaoImpl.getClass();
        if (str == null) {
            return null;
        }
        switch (str) {
            case "RATHER_NOT_SAY":
                return Gender.RATHER_NOT_SAY;
            case "MALE":
                return Gender.MALE;
            case "FEMALE":
                return Gender.FEMALE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    @Override // account2.AccountSyncer
    public final Object syncEntries(AccountDbModel[] accountDbModelArr, Continuation<? super Unit> continuation) {
        // classId 0 routes AccountOperationFunction to superSyncEntries. The inherited syncEntries
        // therefore runs inside one Room transaction and receives that transaction's continuation.
        Function1 function1 = new AccountOperationFunction(0, this, accountDbModelArr);
        return RoomDatabaseKt.withTransaction(this.database, function1, continuation);
    }

    @Override // account2.AccountSyncer
    public final Object fetchById(String str, Continuation<? super AccountDbModel> continuationImpl) {
        // A null id compiles to id = NULL, which SQL never matches. So fetchById(null) resolves to
        // null rather than failing.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Account WHERE id = ? LIMIT 1", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The CancellationSignal lets Room cancel the running query when the calling coroutine is
        // cancelled. inTransaction is false because this call only reads.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AccountByIdQuery(this, acquire), continuationImpl);
    }

    @Override // account2.AccountSyncer
    public final Object writeEntries(AccountDbModel[] accountDbModelArr, Continuation<? super Unit> continuation) {
        // execute is called with inTransaction true, and the explicit begin/end still wraps the
        // whole insert. A failure partway through the array therefore leaves none of it applied.
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                RoomDatabase roomDatabase = AccountDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    AccountDaoImpl.this.insertionAdapter.insert(accountDbModelArr);
                    // This line is skipped when insert throws, so endTransaction then rolls back
                    // instead of committing.
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // account2.AccountSyncer
    public final Flow observeChanges() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Account", 0);
        // The Flow reruns the same AccountListQuery each time Room reports that the Account table
        // changed. That is why the list query keeps its statement until finalization instead of
        // releasing it after one call.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Account"}, new AccountListQuery(this, acquire));
    }

    @Override // account2.AccountSyncer
    public final Object deleteIds(String[] strArr, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                StringBuilder startBuilder = new StringBuilder("DELETE FROM Account WHERE id IN (");
                String[] strArr2 = strArr;
                // One placeholder is added per id; e.g. three ids give IN (?,?,?), which are bound
                // below at positions 1 to 3 in array order.
                StringUtil.appendPlaceholders(startBuilder, strArr2.length);
                startBuilder.append(")");
                SupportSQLiteStatement compileStatement = AccountDaoImpl.this.database.compileStatement(startBuilder.toString());
                int i = 1;
                for (String str : strArr2) {
                    if (str == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, str);
                    }
                    i++;
                }
                RoomDatabase roomDatabase = AccountDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    // The statement is compiled and bound before the transaction opens; only its
                    // execution runs inside the transaction.
                    compileStatement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override // account2.AccountSyncer
    public final Object syncIds(String[] strArr, Continuation<? super Unit> continuation) {
        // This mirrors syncEntries: the inherited syncIds runs inside withTransaction, and the
        // lambda hands it the transaction's continuation.
        return RoomDatabaseKt.withTransaction(this.database, (Continuation<? super Unit> cont) -> superSyncIds(this, strArr, cont), continuation);
    }

    /**
     * super can only be reached from inside this class, so these private wrappers back the static
     * entry points used by the transaction blocks.
     */
    private Object syncIdsFromSuper(String[] strArr, Continuation continuation) {
        return super.syncIds(strArr, continuation);
    }

    private Object syncEntriesFromSuper(AccountDbModel[] accountDbModelArr, Continuation continuation) {
        return super.syncEntries(accountDbModelArr, continuation);
    }
}
