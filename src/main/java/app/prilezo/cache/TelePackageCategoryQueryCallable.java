package app.prilezo.cache;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.ephone.prilezo.TelePackageCategoryDBModel;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads every category row for a one-shot query. The query is released in finally, so each
 * instance serves a single call.
 */
public final class TelePackageCategoryQueryCallable implements Callable {
   public final TelePackageCategoryDaoImpl dao;
   public final RoomSQLiteQuery query;

   public TelePackageCategoryQueryCallable(final TelePackageCategoryDaoImpl dao, final RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase database = dao.database;
      RoomSQLiteQuery query = this.query;
      Cursor cursor = DBUtil.query(database, query, false);
      ArrayList list;
      try {
         // Indexes are looked up by name before the loop, so the mapping does not depend on the
         // column order of SELECT *.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int operatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operatorId");
         int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
         // An empty table gives an empty list, never null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String operatorId = cursor.isNull(operatorIdIndex) ? null : cursor.getString(operatorIdIndex);
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            int order = cursor.getInt(orderIndex);
            // The constructor takes order first, unlike the table, where it is the last column.
            list.add(new TelePackageCategoryDBModel(id, name, operatorId, description, order));
         }
      } finally {
         cursor.close();
         query.release();
      }
      return list;
   }
}
