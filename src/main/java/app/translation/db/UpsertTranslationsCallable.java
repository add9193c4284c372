package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

import r5.m_2;
import s80.q_2;

/**
 * Writes the whole list through updateTranslationAdapter, between db.c() and db.k().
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
      m_2 db = dao.database;
      db.c();

      try {
         dao.updateTranslationAdapter.e(this.translations);
         // This is reached only if the adapter returns without throwing. db.k() in finally runs on
         // both paths.
         db.o();
         q_2 result = q_2.a;
         return result;
      } finally {
         db.k();
      }
   }
}
