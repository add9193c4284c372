package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Writes the whole list through updateTranslationAdapter, between db.beginTransaction() and db.endTransaction().
 */
public final class UpsertTranslationsCallable implements Callable {
   public final TranslationDao_Impl dao;
   public final List translations;

   public UpsertTranslationsCallable(TranslationDao_Impl dao, List translations) {
      this.dao = dao;
      this.translations = translations;
   }

   @Override
   public final Object call() throws Exception {
      TranslationDao_Impl dao = this.dao;
      RoomDatabase db = dao.database;
      db.beginTransaction();

      try {
         dao.insertAdapter.insert(this.translations);
         // This is reached only if the adapter returns without throwing. db.endTransaction() in finally runs on
         // both paths.
         db.setTransactionSuccessful();
         Unit result = Unit.INSTANCE;
         return result;
      } finally {
         db.endTransaction();
      }
   }
}
