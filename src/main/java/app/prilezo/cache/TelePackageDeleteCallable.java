package app.prilezo.cache;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TelePackageDeleteCallable implements Callable {
   public final TelePackageDaoImpl dao;
   public final List ids;

   public TelePackageDeleteCallable(final TelePackageDaoImpl dao, final List ids) {
      this.dao = dao;
      this.ids = ids;
   }

   @Override
   public final Object call() throws Exception {
      // The bind loop numbers placeholders from 1 to ids.size(), so the IN list must hold exactly
      // one per id; two ids need two.
      StringBuilder builder = new StringBuilder("DELETE from PrileZoDBModel  WHERE id IN (");
      List ids = this.ids;
      StringUtil.appendPlaceholders(builder, ids.size());
      String sql = builder.append(")").toString();
      TelePackageDaoImpl dao = this.dao;
      SupportSQLiteStatement statement = dao.__db.compileStatement(sql);
      int index = 1;

      for (String id : (List<String>) ids) {
         if (id == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, id);
         }
         index++;
      }

      // Every id is bound before the statement runs, and the finally call runs even when the
      // delete throws.
      RoomDatabase database = dao.__db;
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
