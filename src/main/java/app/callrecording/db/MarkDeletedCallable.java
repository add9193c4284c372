/*
 * Flags one CallRecordings row as deleted for CallRecordingDaoImpl.updateValue. It borrows the
 * dao's shared statement and runs it in its own transaction.
 */
package app.callrecording.db;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MarkDeletedCallable implements Callable {
   public final String id;
   public final CallRecordingDaoImpl dao;

   public MarkDeletedCallable(CallRecordingDaoImpl dao, String id) {
      this.dao = dao;
      this.id = id;
   }

   @Override
   public final Object call() throws Exception {
      CallRecordingDaoImpl dao = this.dao;
      MarkCallRecordingDeletedStatement markDeleted = dao.markDeletedStatement;
      // acquire hands back the statement that was compiled once; it must be released afterwards so
      // the next caller can reuse it.
      SupportSQLiteStatement statement = markDeleted.acquire();
      String id = this.id;
      if(id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      RoomDatabase db = dao.db;
      db.beginTransaction();

      Unit result;
      try {
         // The count of changed rows is ignored, so an unknown or null id updates nothing and
         // raises no error.
         statement.executeUpdateDelete();
         db.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         db.endTransaction();
         // This runs after db.endTransaction() on every path, including when A() throws.
         markDeleted.release(statement);
      }

      return result;
   }
}
