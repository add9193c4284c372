package app.translation.db;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import r5.m_2;
import s80.q_2;
import w5.e_2;

/**
 * Deletes every translation whose languageId is not among the given ids.
 */
public final class DeleteTranslationsNotInLanguagesCallable implements Callable {
   public final TranslationDao_Impl dao;
   public final List languageIds;

   public DeleteTranslationsNotInLanguagesCallable(TranslationDao_Impl dao, List languageIds) {
      this.dao = dao;
      this.languageIds = languageIds;
   }

   @Override
   public final Object call() throws Exception {
      StringBuilder builder = androidx.work.r_2.h("DELETE FROM Translations WHERE languageId NOT IN (");
      List languageIds = this.languageIds;
      // One placeholder per language id.
      hv.a_2.c(builder, languageIds.size());
      String sql = builder.append(")").toString();
      TranslationDao_Impl dao = this.dao;
      e_2 statement = dao.database.d(sql);
      // Bind indices start at 1 and follow iteration order. With three ids they get 1, 2 and 3,
      // one for each placeholder.
      int index = 1;

      for(Iterator iterator = languageIds.iterator(); iterator.hasNext(); ++index) {
         String languageId = (String)iterator.next();
         // Under SQL rules, a NULL in the list keeps NOT IN from ever being true, so no row is
         // deleted.
         if(languageId == null) {
            statement.O0(index);
         } else {
            statement.v(index, languageId);
         }
      }

      // The statement is built and bound before db.c(). Only A() runs between db.c() and db.k().
      m_2 db = dao.database;
      db.c();

      q_2 result;
      try {
         statement.A();
         db.o();
         result = q_2.a;
      } finally {
         db.k();
      }

      return result;
   }
}
