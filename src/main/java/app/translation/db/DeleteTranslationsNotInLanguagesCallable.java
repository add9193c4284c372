/*
 * Deletes every Translations row whose languageId is not in a given list. The IN clause is built
 * to fit the list size, and the delete runs in one transaction.
 */
package app.translation.db;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteTranslationsNotInLanguagesCallable implements Callable {
   public final TranslationDao_Impl dao;
   public final List languageIds;

   public DeleteTranslationsNotInLanguagesCallable(TranslationDao_Impl dao, List languageIds) {
      this.dao = dao;
      this.languageIds = languageIds;
   }

   @Override
   public final Object call() throws Exception {
      StringBuilder builder = new StringBuilder("DELETE FROM Translations WHERE languageId NOT IN (");
      List languageIds = this.languageIds;
      // One placeholder per language id.
      androidx.room.util.StringUtil.appendPlaceholders(builder, languageIds.size());
      // With three ids the SQL becomes DELETE FROM Translations WHERE languageId NOT IN (?,?,?),
      // and the loop below binds them as 1, 2 and 3.
      String sql = builder.append(")").toString();
      TranslationDao_Impl dao = this.dao;
      // The statement is compiled fresh on each call, because its placeholder count depends on the
      // list.
      SupportSQLiteStatement statement = dao.database.compileStatement(sql);
      int index = 1;

      for(Iterator iterator = languageIds.iterator(); iterator.hasNext(); ++index) {
         String languageId = (String)iterator.next();
         // A null entry is bound as NULL. In SQL, NOT IN over a list holding NULL is never true,
         // so then no row is deleted.
         if(languageId == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, languageId);
         }
      }

      // The statement is built and bound before db.beginTransaction(). Only A() runs between db.beginTransaction() and db.endTransaction().
      RoomDatabase db = dao.database;
      db.beginTransaction();

      Unit result;
      try {
         statement.executeUpdateDelete();
         db.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         db.endTransaction();
      }

      return result;
   }
}
