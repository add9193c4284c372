/*
 * Maps every row of its query into a list of TranslationModel, reading columns by name and turning
 * NULL text cells into null. Unlike the other query callables, call() closes only the cursor and
 * leaves the query bound. Each call therefore opens a fresh cursor from the same query, so one
 * instance can run it repeatedly.
 */
package app.translation.db;

import android.database.Cursor;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class QueryTranslationsCallable implements Callable {
   public final RoomSQLiteQuery _statement;

   public final TranslationDao_Impl dao;

   public QueryTranslationsCallable(TranslationDao_Impl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this._statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(this.dao.database, this._statement, false);

      ArrayList rows;
      try {
         // Column positions are looked up by name on each call; a missing column throws before any
         // row is read.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int languageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languageId");
         int contextIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contextId");
         int variantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "variantId");
         int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAtMillis");
         // The list is presized to the row count; no rows gives an empty list.
         rows = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String id;
            if(cursor.isNull(idIndex)) {
               id = null;
            } else {
               id = cursor.getString(idIndex);
            }

            String languageId;
            if(cursor.isNull(languageIdIndex)) {
               languageId = null;
            } else {
               languageId = cursor.getString(languageIdIndex);
            }

            String contextId;
            if(cursor.isNull(contextIdIndex)) {
               contextId = null;
            } else {
               contextId = cursor.getString(contextIdIndex);
            }

            String variantId;
            if(cursor.isNull(variantIdIndex)) {
               variantId = null;
            } else {
               variantId = cursor.getString(variantIdIndex);
            }

            String value;
            if(cursor.isNull(valueIndex)) {
               value = null;
            } else {
               value = cursor.getString(valueIndex);
            }

            // updatedAtMillis is read as a long without the null check the text columns get.
            long updatedAtMillis = cursor.getLong(updatedAtIndex);
            rows.add(new TranslationModel(id, languageId, contextId, variantId, value, updatedAtMillis));
         }
      } finally {
         cursor.close();
      }

      return rows;
   }

   // The query is released once this callable is collected, not after each call.
   @Override
   public final void finalize() {
      RoomSQLiteQuery statement = this._statement;
      statement.release();
   }
}
