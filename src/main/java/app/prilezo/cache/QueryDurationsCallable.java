/*
 * Runs a query once and turns each row into a TelePackageDurationDBModel, taking id, name,
 * description and order from columns looked up by name. The cursor and the query are both freed in
 * one finally block, so the statement is released even when reading fails, and this callable must
 * not be called a second time.
 */
package app.prilezo.cache;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ephone.prilezo.TelePackageDurationDBModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * One-shot read of every duration row. query.release() runs after this single use, whereas
 * ObserveDurationsCallable defers it because it re-runs its statement.
 */
public final class QueryDurationsCallable implements Callable {
   public final TelePackageDurationDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public QueryDurationsCallable(TelePackageDurationDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase db = this.dao.__db;
      RoomSQLiteQuery query = this.statement;
      Cursor cursor = DBUtil.query(db, query, false);
      ArrayList<TelePackageDurationDBModel> durations;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
         int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
         // The list is presized to the cursor's row count, so it holds exactly one model per row
         // read.
         durations = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
            // order is read as a plain int with no null check, unlike the three string columns.
            int order = cursor.getInt(orderColumn);
            durations.add(new TelePackageDurationDBModel(id, name, description, order));
         }
      } finally {
         cursor.close();
         query.release();
      }
      return durations;
   }
}
