package app.prilezo.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class TelePackageCategoryInsertCallable implements Callable {
   public final TelePackageCategoryDaoImpl dao;
   public final List categories;

   public TelePackageCategoryInsertCallable(final TelePackageCategoryDaoImpl dao, final List categories) {
      this.dao = dao;
      this.categories = categories;
   }

   /**
    * The whole list is inserted inside one try. The call after the insert is reached only if
    * nothing threw, and the finally call runs either way.
    */
   @Override
   public final Object call() throws Exception {
      TelePackageCategoryDaoImpl dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();
      try {
         dao.insertAdapter.insert((Iterable) categories);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
