package app.prilezo.cache;

import android.os.CancellationSignal;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import account2.AccountOperationFunction;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import app.ephone.prilezo.PrileZoCategoryDBModel;
import kotlin.coroutines.Continuation;

public final class PrileZoCategoryDaoImpl implements PrileZoCategoryDao {
   public final RoomDatabase database;
   public final PrileZoCategoryInsertAdapter insertAdapter;

   public PrileZoCategoryDaoImpl(EPhoneDatabase database) {
      this.database = database;
      // One insert adapter is built per DAO and shared by every upsert.
      this.insertAdapter = new PrileZoCategoryInsertAdapter(database);
   }

   @Override
   public final Object deleteCategoriesByIds(List ids, Continuation continuation) {
      PrileZoCategoryDeleteCallable callable = new PrileZoCategoryDeleteCallable(this, ids);
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object getCategories(Continuation continuation) {
      // A new query is built per call, because the query callable releases it after its single
      // read.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PrileZoCategoryDBModel", 0);
      CancellationSignal signal = new CancellationSignal();
      PrileZoCategoryQueryCallable callable = new PrileZoCategoryQueryCallable(this, query);
      return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Flow observeCategories() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PrileZoCategoryDBModel ORDER BY `order`, id", 0);
      // This table list must name the table the query reads from.
      String[] tables = {"PrileZoCategoryDBModel"};
      PrileZoCategoryFlowCallable callable = new PrileZoCategoryFlowCallable(this, query);
      // The query lives as long as the flow callable, which releases it only in finalize.
      return androidx.room.CoroutinesRoom.createFlow(this.database, false, tables, callable);
   }

   @Override
   public final Object insertCategories(List<PrileZoCategoryDBModel> categories, Continuation<? super Unit> continuation) {
      PrileZoCategoryInsertCallable callable = new PrileZoCategoryInsertCallable(this, categories);
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   // The interface's sync body, run in one transaction.
   @Override
   public final Object sync(List<PrileZoCategoryDBModel> categories, Continuation<? super Unit> continuation) {
      AccountOperationFunction block = new AccountOperationFunction(2, this, categories);
      return RoomDatabaseKt.withTransaction(this.database, block, continuation);
   }

   @Override
   public final Object upsertCategories(ArrayList categories, Continuation continuation) {
      // Upsert depends on the adapter's INSERT OR REPLACE: a row that clashes on a unique key
      // overwrites the stored one instead of adding a duplicate.
      PrileZoCategoryInsertCallable callable = new PrileZoCategoryInsertCallable(this, categories);
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
   }
}
