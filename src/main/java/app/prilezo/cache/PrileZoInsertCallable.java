package app.prilezo.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class PrileZoInsertCallable implements Callable {
   public final PrileZoDao2 dao;
   public final List packages;

   public PrileZoInsertCallable(PrileZoDao2 dao, ArrayList packages) {
      this.dao = dao;
      this.packages = packages;
   }

   /**
    * All packages are written in one try. The finally call runs even if the insert throws partway
    * through the list.
    */
   @Override
   public final Object call() throws Exception {
      PrileZoDao2 dao = this.dao;
      RoomDatabase database = dao.__db;
      database.beginTransaction();
      try {
         dao.__insertionAdapterOfPrileZoDBModel.insert((Iterable) packages);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
