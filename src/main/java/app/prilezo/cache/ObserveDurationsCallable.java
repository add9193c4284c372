/*
 * Reads every row the given query returns into TelePackageDurationDBModel objects, mapping the id,
 * name, description and order columns by name. The cursor is closed after each call, but the query
 * object is kept so the same callable can be run again; it is released only in finalize.
 */
package app.prilezo.cache;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ephone.prilezo.TelePackageDurationDBModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ObserveDurationsCallable implements Callable {
   public final TelePackageDurationDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public ObserveDurationsCallable(TelePackageDurationDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
      ArrayList<TelePackageDurationDBModel> durations;
      try {
         // Column positions are looked up once by name before the loop; a missing column throws,
         // and the finally block still closes the cursor.
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
         int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
         durations = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // String columns are null-checked so that a NULL cell becomes null instead of going
            // through getString.
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
            int order = cursor.getInt(orderColumn);
            durations.add(new TelePackageDurationDBModel(id, name, description, order));
         }
      } finally {
         cursor.close();
      }
      return durations;
   }

   // The query is reused on every flow emission, so it is released only when this callable is collected
   @Override
   public final void finalize() {
      this.statement.release();
   }
}
