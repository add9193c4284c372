package app.prilezo.cache;

import java.util.List;
import java.util.concurrent.Callable;

import hv.StringUtil;
import r5.RoomDatabase;
import s80.Unit;
import w5.SupportSQLiteStatement;

public final class PrileZoDeleteCallable implements Callable {
   public final PrileZoDao2 dao;
   public final List ids;

   public PrileZoDeleteCallable(final PrileZoDao2 dao, final List ids) {
      this.dao = dao;
      this.ids = ids;
   }

   @Override
   public final Object call() throws Exception {
      // The bind loop numbers placeholders from 1 to ids.size(), so the IN list must hold exactly
      // one per id; two ids need two.
      StringBuilder builder = androidx.work.r_2.h("DELETE from PrileZoDBModel  WHERE id IN (");
      List ids = this.ids;
      StringUtil.c(builder, ids.size());
      String sql = builder.append(")").toString();
      PrileZoDao2 dao = this.dao;
      SupportSQLiteStatement statement = dao.database.d(sql);
      int index = 1;

      for (String id : (List<String>) ids) {
         if (id == null) {
            statement.O0(index);
         } else {
            statement.v(index, id);
         }
         index++;
      }

      // Every id is bound before the statement runs, and the finally call runs even when the
      // delete throws.
      RoomDatabase database = dao.database;
      database.c();
      try {
         statement.A();
         database.o();
         return Unit.INSTANCE;
      } finally {
         database.k();
      }
   }
}
