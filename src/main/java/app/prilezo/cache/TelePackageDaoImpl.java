package app.prilezo.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ephone.prilezo.TelePackageCategoryDBModel;
import app.ephone.prilezo.TelePackageDurationDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import converters.Converters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for tele package rows. The two load methods fill key maps with category and duration
 * rows, and observeItems watches all three tables.
 */
public final class TelePackageDaoImpl implements TelePackageDao {
   public final Converters __converters = new Converters();
   public final RoomDatabase __db;
   public final TelePackageInsertAdapter __insertionAdapterOfTelePackageDBModel;

   public TelePackageDaoImpl(EPhoneDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfTelePackageDBModel = new TelePackageInsertAdapter(this, database);
   }

   /**
    * Fills each key of the map with the category whose id matches it. The query uses only the
    * keys, and a key with no matching row keeps its current value. An empty map returns without
    * querying.
    */
   public final void loadCategoriesByIds(androidx.collection.ArrayMap<String, TelePackageCategoryDBModel> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }
      // SQLite allows at most 999 bound arguments, so larger maps are loaded in chunks
      if (map.size() > 999) {
         androidx.collection.ArrayMap<String, TelePackageCategoryDBModel> chunk = new androidx.collection.ArrayMap<>(999);
         int size = map.size();
         int index = 0;
         // Example: 2,100 keys give chunks of 999, 999 and 102. Each chunk is under the limit, so
         // its recursive call takes the single-query path.
         chunkLoop:
         while (true) {
            int count = 0;
            while (index < size) {
               chunk.put(map.keyAt(index), null);
               index++;
               if (++count == 999) {
                  loadCategoriesByIds(chunk);
                  // putAll copies back every chunk entry, so on this path a key with no matching
                  // row ends up null in the full map.
                  map.putAll((java.util.Map) chunk);
                  chunk = new androidx.collection.ArrayMap<>(999);
                  continue chunkLoop;
               }
            }
            if (count > 0) {
               loadCategoriesByIds(chunk);
               map.putAll((java.util.Map) chunk);
            }
            return;
         }
      }
      StringBuilder builder = new StringBuilder("SELECT `id`,`name`,`operatorId`,`description`,`order` FROM `PrileZoCategoryDBModel` WHERE `id` IN (");
      int keyCount = map.size();
      androidx.room.util.StringUtil.appendPlaceholders(builder, keyCount);
      // One bound argument per key. Arguments are 1-based, so the last key binds at index
      // keyCount.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
      Iterator<String> iterator = keySet.iterator();
      int argIndex = 1;
      while (iterator.hasNext()) {
         String key = iterator.next();
         // A null key is bound as SQL NULL, and `id IN (NULL)` never matches, so that key gets no
         // row.
         if (key == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, key);
         }
         argIndex++;
      }
      Cursor cursor = DBUtil.query(this.__db, statement, false);
      try {
         int idColumn = CursorUtil.getColumnIndex(cursor, "id");
         // If the result has no id column, the map is left unchanged.
         if (idColumn == -1) {
            return;
         }
         while (cursor.moveToNext()) {
            String key = cursor.getString(idColumn);
            if (map.containsKey(key)) {
               // Reads use fixed positions 0 to 4 that follow the SELECT column order, so editing
               // the SELECT list means updating these indexes.
               String id = cursor.isNull(0) ? null : cursor.getString(0);
               String name = cursor.isNull(1) ? null : cursor.getString(1);
               String operatorId = cursor.isNull(2) ? null : cursor.getString(2);
               String description = cursor.isNull(3) ? null : cursor.getString(3);
               int order = cursor.getInt(4);
               // TelePackageCategory takes order as its first argument, while TelePackageDuration
               // takes it last.
               map.put(key, new TelePackageCategoryDBModel(id, name, operatorId, description, order));
            }
         }
      } finally {
         cursor.close();
      }
   }

   /**
    * Same as loadCategoriesByIds but for duration rows. The SELECT has four columns, so order is
    * at position 3.
    */
   public final void loadDurationsByIds(androidx.collection.ArrayMap<String, TelePackageDurationDBModel> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }
      // SQLite allows at most 999 bound arguments, so larger maps are loaded in chunks
      if (map.size() > 999) {
         androidx.collection.ArrayMap<String, TelePackageDurationDBModel> chunk = new androidx.collection.ArrayMap<>(999);
         int size = map.size();
         int index = 0;
         chunkLoop:
         while (true) {
            int count = 0;
            while (index < size) {
               chunk.put(map.keyAt(index), null);
               index++;
               if (++count == 999) {
                  loadDurationsByIds(chunk);
                  map.putAll((java.util.Map) chunk);
                  chunk = new androidx.collection.ArrayMap<>(999);
                  continue chunkLoop;
               }
            }
            if (count > 0) {
               loadDurationsByIds(chunk);
               map.putAll((java.util.Map) chunk);
            }
            return;
         }
      }
      StringBuilder builder = new StringBuilder("SELECT `id`,`name`,`description`,`order` FROM `PrileZoDurationDBModel` WHERE `id` IN (");
      int keyCount = map.size();
      androidx.room.util.StringUtil.appendPlaceholders(builder, keyCount);
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount + 0);
      Iterator<String> iterator = keySet.iterator();
      int argIndex = 1;
      while (iterator.hasNext()) {
         String key = iterator.next();
         if (key == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, key);
         }
         argIndex++;
      }
      Cursor cursor = DBUtil.query(this.__db, statement, false);
      try {
         int idColumn = CursorUtil.getColumnIndex(cursor, "id");
         if (idColumn == -1) {
            return;
         }
         while (cursor.moveToNext()) {
            String key = cursor.getString(idColumn);
            if (map.containsKey(key)) {
               // Positions 0 to 3 follow the SELECT list above.
               String id = cursor.isNull(0) ? null : cursor.getString(0);
               String name = cursor.isNull(1) ? null : cursor.getString(1);
               String description = cursor.isNull(2) ? null : cursor.getString(2);
               int order = cursor.getInt(3);
               map.put(key, new TelePackageDurationDBModel(id, name, description, order));
            }
         }
      } finally {
         cursor.close();
      }
   }

   @Override
   public final Object deleteItemsByIds(List ids, Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new TelePackageDeleteCallable(this, ids), continuation);
   }

   /**
    * A new statement and cancellation signal are made on each call, so calls share no state.
    */
   public final Object getAllPackages(Continuation continuation) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PrileZoDBModel", 0);
      CancellationSignal signal = new CancellationSignal();
      TelePackageQueryCallable callable = new TelePackageQueryCallable(this, statement);
      return androidx.room.CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
   }

   @Override
   public final Object insertItems(ArrayList packages, Continuation continuation) {
      // The insert block runs inside withTransaction.
      return RoomDatabaseKt.withTransaction(this.__db, (Continuation<? super Unit> cont) -> {
         __insertionAdapterOfTelePackageDBModel.insert(packages);
         return Unit.INSTANCE;
      }, continuation);
   }

   @Override
   public final Flow observeItems() {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PrileZoDBModel ORDER BY `order`, id", 0);
      // Category and duration tables are watched too, so changes to those rows also trigger a new
      // emission, not only changes to packages.
      String[] tableNames = {"PrileZoCategoryDBModel", "PrileZoDurationDBModel", "PrileZoDBModel"};
      TelePackageWithRelationsCallable callable = new TelePackageWithRelationsCallable(this, statement);
      return androidx.room.CoroutinesRoom.createFlow(this.__db, true, tableNames, callable);
   }

   @Override
   public final Object upsertItems(ArrayList packages, Continuation continuation) {
      return androidx.room.CoroutinesRoom.execute(this.__db, true, new TelePackageInsertCallable(this, packages), continuation);
   }
}
