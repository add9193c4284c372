/*
 * Inserts a list of duration rows through the DAO's insertion adapter inside one transaction, so
 * either all rows are committed or, if insert throws, none are; the result is Kotlin's Unit.
 */
package app.prilezo.cache;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertDurationsCallable implements Callable {
   public final TelePackageDurationDaoImpl dao;
   public final List durations;

   public InsertDurationsCallable(TelePackageDurationDaoImpl dao, ArrayList durations) {
      this.dao = dao;
      this.durations = durations;
   }

   @Override
   public final Object call() throws Exception {
      this.dao.__db.beginTransaction();

      try {
         this.dao.__insertionAdapterOfTelePackageDuration.insert((Iterable) this.durations);
         this.dao.__db.setTransactionSuccessful();
      } finally {
         this.dao.__db.endTransaction();
      }

      return Unit.INSTANCE;
   }
}
