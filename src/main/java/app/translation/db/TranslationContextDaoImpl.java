package app.translation.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.o0_2;

import r5.m_2;
import r5.r_2;
import u5.b_2;
import u5.c_2;

/**
 * Write adapters are created once per DAO. Each read builds its own statement.
 */
public final class TranslationContextDaoImpl implements LocalizationDao {
   public final m_2 db;
   public final TranslationContextInsertOrReplace insertAdapter;
   public final TranslationContextInsertIgnore replaceAdapter;

   public TranslationContextDaoImpl(EPhoneDatabase database) {
      this.db = database;
      this.insertAdapter = new TranslationContextInsertOrReplace(database);
      this.replaceAdapter = new TranslationContextInsertIgnore(database);
   }

   @Override
   public final ArrayList getAll() {
      String sql = "SELECT * FROM TranslationContexts";
      r_2 query = r_2.g(0, sql);
      m_2 db = this.db;
      db.b();
      Cursor cursor = c_2.b(db, query, false);

      ArrayList result;
      try {
         int idIndex = b_2.b(cursor, "id");
         int keyIndex = b_2.b(cursor, "key");
         int updatedAtIndex = b_2.b(cursor, "updatedAtMillis");
         // The list is sized to the row count, so it never grows while rows are added.
         ArrayList rows = new ArrayList(cursor.getCount());
         result = rows;

         while(cursor.moveToNext()) {
            String id;
            // A NULL id or key stays null instead of being read with getString.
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
         cursor.close();
         query.i();
      }

      return result;
   }

   @Override
   public final o0_2 observeAll() {
      String sql = "SELECT * FROM TranslationContexts";
      r_2 query = r_2.g(0, sql);
      // Only TranslationContexts is listed, the single table the query reads.
      String[] tables = new String[]{"TranslationContexts"};
      Callable callable = new TranslationContextQueryCall(this, query);
      return pn.a_2.c(this.db, false, tables, callable);
   }

   @Override
   public final Object delete(w80.d_2<? super Long> continuation) {
      // Descending order with LIMIT 1 yields only the largest updatedAtMillis.
      // LatestUpdatedAtCallable turns an empty table into 0.
      String sql = "SELECT updatedAtMillis FROM TranslationContexts ORDER BY updatedAtMillis DESC LIMIT 1";
      r_2 query = r_2.g(0, sql);
      CancellationSignal signal = new CancellationSignal();
      // The statement goes to a callable that runs statement.i() after one read, so it is built
      // fresh on every call.
      Callable callable = new LatestUpdatedAtCallable(this, query);
      return pn.a_2.e(this.db, signal, callable, continuation);
   }

   @Override
   public final Object deleteAll(List list, w80.d_2<? super s80.q_2> continuation) {
      TranslationContextInsertIgnoreCall call = new TranslationContextInsertIgnoreCall(this, list);
      return pn.a_2.f(this.db, call, continuation);
   }

   @Override
   public final Object insert(List list, w80.d_2<? super s80.q_2> continuation) {
      // The whole list goes to a single call object.
      TranslationContextInsertOrReplaceCall call = new TranslationContextInsertOrReplaceCall(this, list);
      return pn.a_2.f(this.db, call, continuation);
   }
}
