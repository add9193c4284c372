package app.prilezo.cache;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import app.ephone.prilezo.TelePackageCategoryDBModel;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Same mapping as TelePackageCategoryQueryCallable, but it runs once per emission of
 * observeCategories. So each run closes its own cursor while the query stays open.
 */
public final class TelePackageCategoryFlowCallable implements Callable {
   public final TelePackageCategoryDaoImpl dao;
   public final RoomSQLiteQuery query;

   public TelePackageCategoryFlowCallable(final TelePackageCategoryDaoImpl dao, final RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(dao.database, query, false);
      ArrayList list;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int operatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operatorId");
         int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
         // Every run builds a fresh list; an empty table emits an empty list.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String operatorId = cursor.isNull(operatorIdIndex) ? null : cursor.getString(operatorIdIndex);
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            int order = cursor.getInt(orderIndex);
            // The constructor takes order first, unlike the column order.
            list.add(new TelePackageCategoryDBModel(id, name, operatorId, description, order));
         }
      } finally {
         cursor.close();
      }
      return list;
   }

   // The query is reused on every emission of the flow, so it is released only here.
   @Override
   public final void finalize() {
      query.release();
   }
}
