/*
 * Runs one batch insert for CallRecordingDaoImpl.insertAll inside a single transaction, so the
 * array is stored either completely or not at all.
 */
package app.callrecording.db;

import java.util.concurrent.Callable;

import callrecording.CallRecordingDTO;

import androidx.room.RoomDatabase;

import kotlin.Unit;

/**
 * Inserts the whole array through insertAdapter. A conflict throws before db.setTransactionSuccessful() is reached, and
 * db.endTransaction() still runs.
 */
public final class InsertCallRecordingsCallable implements Callable {
   public final CallRecordingDTO[] callRecordings;
   public final CallRecordingDaoImpl dao;

   public InsertCallRecordingsCallable(CallRecordingDaoImpl dao, CallRecordingDTO[] callRecordings) {
      this.dao = dao;
      this.callRecordings = callRecordings;
   }

   @Override
   public final Object call() throws Exception {
      CallRecordingDaoImpl dao = this.dao;
      RoomDatabase db = dao.db;
      db.beginTransaction();

      try {
         // An empty array inserts nothing and commits an empty transaction.
         dao.insertAdapter.insert(this.callRecordings);
         // endTransaction commits only because success is marked after every element went in; on
         // any exception it rolls back instead.
         db.setTransactionSuccessful();
         Unit result = Unit.INSTANCE;
         return result;
      } finally {
         db.endTransaction();
      }
   }
}
