package app.callrecording.db;

import java.util.concurrent.Callable;

import callrecording.CallRecordingDTO;

import r5.m_2;

import s80.q_2;

/**
 * Inserts the whole array through insertAdapter. A conflict throws before db.o() is reached, and
 * db.k() still runs.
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
      m_2 db = dao.db;
      db.c();

      try {
         dao.insertAdapter.g(this.callRecordings);
         db.o();
         q_2 result = q_2.a;
         return result;
      } finally {
         db.k();
      }
   }
}
