/*
 * Data access for the TranslationContexts table, offering one blocking read, one observable read
 * and three coroutine calls that CoroutinesRoom.execute runs on Room's executors. Both reads map
 * the id, key and updatedAtMillis columns into TranslationContextModel. delete returns the newest
 * updatedAtMillis through LatestUpdatedAtCallable, or 0 when the table is empty. deleteAll and
 * insert each hand their list to a callable and run it with the transaction flag set.
 */
package app.translation.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class TranslationContextDaoImpl implements LocalizationDao {
   public final RoomDatabase db;
   public final TranslationContextInsertOrReplace insertAdapter;
   public final TranslationContextInsertIgnore replaceAdapter;

   public TranslationContextDaoImpl(EPhoneDatabase database) {
      this.db = database;
      this.insertAdapter = new TranslationContextInsertOrReplace(database);
      this.replaceAdapter = new TranslationContextInsertIgnore(database);
   }

   /**
    * Runs on the calling thread and returns all rows at once; assertNotSuspendingTransaction has
    * Room check that this blocking read is not made from inside a suspending transaction.
    */
   @Override
   public final ArrayList getAll() {
      String sql = "SELECT * FROM TranslationContexts";
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
      RoomDatabase db = this.db;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false);

      ArrayList result;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtMillis");
         ArrayList rows = new ArrayList(cursor.getCount());
         result = rows;

         while(cursor.moveToNext()) {
            String id;
            if(cursor.isNull(idIndex)) {
               id = null;
            } else {
               id = cursor.getString(idIndex);
            }

            String key;
            if(cursor.isNull(keyIndex)) {
               key = null;
            } else {
               key = cursor.getString(keyIndex);
            }

            long updatedAtMillis = cursor.getLong(updatedAtIndex);
            rows.add(new TranslationContextModel(id, key, updatedAtMillis));
         }
      } finally {
         // Cursor and query are freed even when mapping throws; an empty table gives an empty
         // list.
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public final Flow observeAll() {
      String sql = "SELECT * FROM TranslationContexts";
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
      // Only changes to the tables listed here make the flow run TranslationContextQueryCall again
      // and emit a new result.
      String[] tables = new String[]{"TranslationContexts"};
      Callable callable = new TranslationContextQueryCall(this, query);
      return androidx.room.CoroutinesRoom.createFlow(this.db, false, tables, callable);
   }

   /**
    * Only reads: resumes with the newest updatedAtMillis, or 0 if the table has no rows.
    */
   @Override
   public final Object delete(kotlin.coroutines.Continuation<? super Long> continuation) {
      String sql = "SELECT updatedAtMillis FROM TranslationContexts ORDER BY updatedAtMillis DESC LIMIT 1";
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
      CancellationSignal signal = new CancellationSignal();
      Callable callable = new LatestUpdatedAtCallable(this, query);
      return androidx.room.CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * Hands the list to TranslationContextInsertIgnoreCall and runs it with inTransaction set to
    * true.
    */
   @Override
   public final Object deleteAll(List list, kotlin.coroutines.Continuation continuation) {
      TranslationContextInsertIgnoreCall call = new TranslationContextInsertIgnoreCall(this, list);
      return androidx.room.CoroutinesRoom.execute(this.db, true, call, continuation);
   }

   /**
    * Same pattern, with TranslationContextInsertOrReplaceCall.
    */
   @Override
   public final Object insert(List list, kotlin.coroutines.Continuation continuation) {
      TranslationContextInsertOrReplaceCall call = new TranslationContextInsertOrReplaceCall(this, list);
      return androidx.room.CoroutinesRoom.execute(this.db, true, call, continuation);
   }
}
