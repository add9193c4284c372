package app.prilezo.cache;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import r5.RoomDatabase;
import r5.RoomSQLiteQuery;
import app.ephone.prilezo.PrileZoCategory;
import u5.CursorUtil;
import u5.DBUtil;

/**
 * Reads every category row for a one-shot query. The query is released in finally, so each
 * instance serves a single call.
 */
public final class PrileZoCategoryQueryCallable implements Callable {
   public final PrileZoCategoryDaoImpl dao;
   public final RoomSQLiteQuery query;

   public PrileZoCategoryQueryCallable(final PrileZoCategoryDaoImpl dao, final RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase database = dao.database;
      RoomSQLiteQuery query = this.query;
      Cursor cursor = DBUtil.b(database, query, false);
      ArrayList list;
      try {
         // Indexes are looked up by name before the loop, so the mapping does not depend on the
         // column order of SELECT *.
         int idIndex = CursorUtil.b(cursor, "id");
         int nameIndex = CursorUtil.b(cursor, "name");
         int operatorIdIndex = CursorUtil.b(cursor, "operatorId");
         int descriptionIndex = CursorUtil.b(cursor, "description");
         int orderIndex = CursorUtil.b(cursor, "order");
         // An empty table gives an empty list, never null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String operatorId = cursor.isNull(operatorIdIndex) ? null : cursor.getString(operatorIdIndex);
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            int order = cursor.getInt(orderIndex);
            // The constructor takes order first, unlike the table, where it is the last column.
            list.add(new PrileZoCategory(order, id, name, operatorId, description));
         }
      } finally {
         cursor.close();
         query.i();
      }
      return list;
   }
}
