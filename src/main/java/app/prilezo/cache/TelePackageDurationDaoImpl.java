package app.prilezo.cache;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import app.ephone.prilezo.TelePackageDurationDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for TelePackageDurationDBModel. Reads map columns by name, and writes go through the
 * adapter's INSERT OR REPLACE.
 */
public final class TelePackageDurationDaoImpl implements TelePackageDurationDao {
   public final RoomDatabase __db;
   public final TelePackageDurationInsertAdapter __insertionAdapterOfTelePackageDuration;

   public TelePackageDurationDaoImpl(EPhoneDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfTelePackageDuration = new TelePackageDurationInsertAdapter(database);
   }

   @Override
   public final Object deleteDurationsByIds(List ids, Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteDurationsCallable(this, ids), continuation);
   }

   /**
    * A new statement and signal are made on each call. QueryDurationsCallable uses the statement
    * once.
    */
   public final Object getAllDurations(Continuation continuation) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PrileZoDurationDBModel", 0);
      CancellationSignal signal = new CancellationSignal();
      QueryDurationsCallable callable = new QueryDurationsCallable(this, statement);
      return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
   }

   @Override
   public final Object insertDurations(List<TelePackageDurationDBModel> durations, Continuation<? super Unit> continuation) {
      // The insert block runs inside withTransaction.
      return RoomDatabaseKt.withTransaction(this.__db, (Continuation<? super Unit> cont) -> {
         __insertionAdapterOfTelePackageDuration.insert(durations);
         return Unit.INSTANCE;
      }, continuation);
   }

   @Override
   public final Flow observeDurations() {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PrileZoDurationDBModel", 0);
      // Only this table is watched, so the flow re-runs only when duration rows change. The
      // statement is shared across all emissions.
      String[] tableNames = {"PrileZoDurationDBModel"};
      ObserveDurationsCallable callable = new ObserveDurationsCallable(this, statement);
      return androidx.room.CoroutinesRoom.createFlow(this.__db, false, tableNames, callable);
   }

   @Override
   public final Object upsertDurations(ArrayList durations, Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new InsertDurationsCallable(this, durations), continuation);
   }
}
