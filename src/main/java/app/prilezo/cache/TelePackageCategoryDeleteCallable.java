package app.prilezo.cache;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TelePackageCategoryDeleteCallable implements Callable {
   public final TelePackageCategoryDaoImpl dao;
   public final List ids;

   public TelePackageCategoryDeleteCallable(final TelePackageCategoryDaoImpl dao, final List ids) {
      this.dao = dao;
      this.ids = ids;
   }

   @Override
   public final Object call() throws Exception {
      // The bind loop numbers placeholders from 1 to ids.size(), so the IN list must hold exactly
      // one per id; three ids need three.
      StringBuilder builder = new StringBuilder("DELETE from PrileZoCategoryDBModel  WHERE id IN (");
      List ids = this.ids;
      StringUtil.appendPlaceholders(builder, ids.size());
      String sql = builder.append(")").toString();
      TelePackageCategoryDaoImpl dao = this.dao;
      SupportSQLiteStatement statement = dao.database.compileStatement(sql);
      int index = 1;

      // Ids are bound in list order, and a null id goes through its own branch rather than being
      // bound as text.
      for (String id : (List<String>) ids) {
         if (id == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, id);
         }
         index++;
      }

      // All ids are bound before the statement runs, and the finally call runs even when the
      // delete throws.
      RoomDatabase database = dao.database;
      database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
