package app.telecom.storage;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import app.core.infra.SmsUtils;
import app.telecom.data.TelecomConfigDbModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import telecom.domain.LoadAllConfigsContinuation;

public final class TelecomConfigDaoImpl implements TelecomConfigDao {
    public final TelecomConfigInsertAdapter insertAdapter;
    public final RoomDatabase database;

    public TelecomConfigDaoImpl(EPhoneDatabase db) {
        super();
        this.database = db;
        // The insert adapter is built on the same database whose transactions the upsert callable
        // opens and ends.
        this.insertAdapter = new TelecomConfigInsertAdapter(db);
    }

    @Override
    public final Object insertConfigs(TelecomConfigDbModel[] configs, ContinuationImpl continuation) {
        return SmsUtils.performSuspending(this.database, new TelecomConfigUpsertCallable(this, configs), continuation);
    }

    @Override
    public final Object loadConfigByOperator(LoadAllConfigsContinuation continuation) {
        // withTransaction runs the default loadConfigByOperator body in one Room transaction, so
        // its steps commit or roll back together.
        ConfigUpsertTransaction function1 = new ConfigUpsertTransaction(this);
        return RoomDatabaseKt.withTransaction(this.database, function1, continuation);
    }

    public final Object getAllConfigs(TelecomConfigDaoDefaultImplsContinuation continuation) {
        // The argument count is 0 because the statement has no placeholders. The query callable
        // releases this query after reading.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TelecomConfig", 0);
        return SmsUtils.performCancellable(this.database, new CancellationSignal(), new TelecomConfigQueryCallable(this, query), continuation);
    }
}
