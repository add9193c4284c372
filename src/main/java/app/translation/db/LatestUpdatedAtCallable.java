package app.translation.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

import r5.m_2;
import r5.r_2;
import u5.c_2;

/**
 * Reads one long from column 0 of the first row and returns it boxed as a Long.
 */
public final class LatestUpdatedAtCallable implements Callable {
   public final r_2 _statement;

   public final TranslationContextDaoImpl dao;

   public LatestUpdatedAtCallable(TranslationContextDaoImpl dao, r_2 statement) {
      this.dao = dao;
      this._statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      m_2 db = this.dao.db;
      r_2 statement = this._statement;
      Cursor cursor = c_2.b(db, statement, false);

      Object result;
      try {
         // With no row the result is 0L, so an empty table reads as 0 and never as null.
         if(cursor.moveToFirst()) {
            result = Long.valueOf(cursor.getLong(0));
         } else {
            result = Long.valueOf(0L);
         }
      } finally {
         // Closing in finally runs even when reading the row throws.
         cursor.close();
         statement.i();
      }

      return result;
   }
}
