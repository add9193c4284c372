/*
 * Implements the telecom config DAO on Room. Inserts run through TelecomConfigUpsertCallable and
 * reads through TelecomConfigQueryCallable. getTelecomConfigs hands the interface's default body
 * to Room's withTransaction.
 */
package app.telecom.storage;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.ephone.features.telecom.domain.configs.TelecomConfig;
import app.telecom.data.TelecomConfigDbModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TelecomConfigDaoImpl implements TelecomConfigDao {
    public final TelecomConfigInsertAdapter insertAdapter;
    public final RoomDatabase database;

    public TelecomConfigDaoImpl(EPhoneDatabase db) {
        super();
        this.database = db;
        // Shares this DAO's database, so its inserts join the transaction that
        // TelecomConfigUpsertCallable begins on it.
        this.insertAdapter = new TelecomConfigInsertAdapter(db);
    }

    @Override
    public final Object insertConfigs(TelecomConfigDbModel[] configs, Continuation<? super Unit> continuation) {
        // Passing true marks the work as transactional for Room's coroutine dispatch; the callable
        // itself begins and ends the transaction.
        return CoroutinesRoom.execute(this.database, true, new TelecomConfigUpsertCallable(this, configs), continuation);
    }

    @Override
    public final Object getTelecomConfigs(Continuation<? super List<TelecomConfig>> continuation) {
        // withTransaction runs the default getTelecomConfigs body in one Room transaction, so
        // its steps commit or roll back together.
        ConfigUpsertTransaction function1 = new ConfigUpsertTransaction(this);
        return RoomDatabaseKt.withTransaction(this.database, function1, continuation);
    }

    @Override
    public final Object loadConfigByOperator(Continuation<? super List<TelecomConfigDbModel>> continuation) {
        // Takes zero bind arguments; the query object is released by the callable once the read
        // finishes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TelecomConfig", 0);
        // Read-only work (false), with a cancellation signal so that cancelling the coroutine can
        // cancel the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new TelecomConfigQueryCallable(this, query), continuation);
    }
}
