/*
 * Answers TranslationContextDaoImpl.delete with the first column of the first row of its query,
 * which is the newest updatedAtMillis in TranslationContexts, as a Long. It returns 0 when the
 * table is empty. Cursor and query are freed in finally, so an instance serves one call.
 */
package app.translation.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class LatestUpdatedAtCallable implements Callable {
   public final RoomSQLiteQuery _statement;

   public final TranslationContextDaoImpl dao;

   public LatestUpdatedAtCallable(TranslationContextDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this._statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase db = this.dao.db;
      RoomSQLiteQuery statement = this._statement;
      Cursor cursor = DBUtil.query(db, statement, false);

      Object result;
      try {
         // moveToFirst is false only when the query returned no rows.
         if(cursor.moveToFirst()) {
            result = Long.valueOf(cursor.getLong(0));
         } else {
            result = Long.valueOf(0L);
         }
      } finally {
         cursor.close();
         statement.release();
      }

      return result;
   }
}
