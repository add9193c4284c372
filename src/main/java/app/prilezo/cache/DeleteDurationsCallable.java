/*
 * Deletes the duration rows whose id is in a given list. It builds an IN clause with one
 * placeholder per id, binds each id in list order, and runs the delete in a transaction on the
 * DAO's database.
 */
package app.prilezo.cache;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteDurationsCallable implements Callable {
   public final TelePackageDurationDaoImpl dao;
   public final List<String> ids;

   public DeleteDurationsCallable(TelePackageDurationDaoImpl dao, List<String> ids) {
      this.dao = dao;
      this.ids = ids;
   }

   @Override
   public final Object call() throws Exception {
      StringBuilder builder = new StringBuilder("DELETE from PrileZoDurationDBModel  WHERE id IN (");
      List<String> ids = this.ids;
      // For three ids this appends ?,?,? so the SQL ends in IN (?,?,?); the count must match the
      // bind loop below.
      androidx.room.util.StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      String sql = builder.toString();
      SupportSQLiteStatement statement = this.dao.__db.compileStatement(sql);
      Iterator<String> iterator = ids.iterator();
      // SQLite bind indexes start at 1, not 0.
      int argIndex = 1;

      while (iterator.hasNext()) {
         String id = iterator.next();
         if (id == null) {
            // A null id is bound as NULL, which IN never matches, so it deletes nothing.
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, id);
         }

         ++argIndex;
      }

      this.dao.__db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.dao.__db.setTransactionSuccessful();
      } finally {
         this.dao.__db.endTransaction();
      }

      return Unit.INSTANCE;
   }
}
