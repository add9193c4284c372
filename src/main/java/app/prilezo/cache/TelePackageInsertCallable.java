package app.prilezo.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class TelePackageInsertCallable implements Callable {
   public final TelePackageDaoImpl dao;
   public final List packages;

   public TelePackageInsertCallable(TelePackageDaoImpl dao, ArrayList packages) {
      this.dao = dao;
      this.packages = packages;
   }

   /**
    * All packages are written in one try. The finally call runs even if the insert throws partway
    * through the list.
    */
   @Override
   public final Object call() throws Exception {
      TelePackageDaoImpl dao = this.dao;
      RoomDatabase database = dao.__db;
      database.beginTransaction();
      try {
         dao.__insertionAdapterOfTelePackageDBModel.insert((Iterable) packages);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
