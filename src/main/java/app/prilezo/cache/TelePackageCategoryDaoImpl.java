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
import app.ephone.prilezo.TelePackageCategoryDBModel;
import kotlin.coroutines.Continuation;

public final class TelePackageCategoryDaoImpl implements TelePackageCategoryDao {
   public final RoomDatabase database;
   public final TelePackageCategoryInsertAdapter insertAdapter;

   public TelePackageCategoryDaoImpl(EPhoneDatabase database) {
      this.database = database;
      // One insert adapter is built per DAO and shared by every upsert.
      this.insertAdapter = new TelePackageCategoryInsertAdapter(database);
   }

   @Override
   public final Object deleteCategoriesByIds(List ids, Continuation continuation) {
      TelePackageCategoryDeleteCallable callable = new TelePackageCategoryDeleteCallable(this, ids);
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object getCategories(Continuation continuation) {
      // A new query is built per call, because the query callable releases it after its single
      // read.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PrileZoCategoryDBModel", 0);
      CancellationSignal signal = new CancellationSignal();
      TelePackageCategoryQueryCallable callable = new TelePackageCategoryQueryCallable(this, query);
      return androidx.room.CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Flow observeCategories() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PrileZoCategoryDBModel ORDER BY `order`, id", 0);
      // This table list must name the table the query reads from.
      String[] tables = {"PrileZoCategoryDBModel"};
      TelePackageCategoryFlowCallable callable = new TelePackageCategoryFlowCallable(this, query);
      // The query lives as long as the flow callable, which releases it only in finalize.
      return androidx.room.CoroutinesRoom.createFlow(this.database, false, tables, callable);
   }

   @Override
   public final Object insertCategories(List<TelePackageCategoryDBModel> categories, Continuation<? super Unit> continuation) {
      TelePackageCategoryInsertCallable callable = new TelePackageCategoryInsertCallable(this, categories);
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   // The interface's sync body, run in one transaction.
   @Override
   public final Object sync(List<TelePackageCategoryDBModel> categories, Continuation<? super Unit> continuation) {
      AccountOperationFunction block = new AccountOperationFunction(2, this, categories);
      return RoomDatabaseKt.withTransaction(this.database, block, continuation);
   }

   @Override
   public final Object upsertCategories(ArrayList categories, Continuation continuation) {
      // Upsert depends on the adapter's INSERT OR REPLACE: a row that clashes on a unique key
      // overwrites the stored one instead of adding a duplicate.
      TelePackageCategoryInsertCallable callable = new TelePackageCategoryInsertCallable(this, categories);
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
   }
}
