package app.callrecording.db;

import java.util.concurrent.Callable;

import r5.m_2;

import s80.q_2;

import w5.e_2;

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
      e_2 statement = markDeleted.a();
      String id = this.id;
      // A null id binds SQL NULL. Since id = NULL never matches, no row is updated.
      if(id == null) {
         statement.O0(1);
      } else {
         statement.v(1, id);
      }

      m_2 db = dao.db;
      db.c();

      q_2 result;
      try {
         statement.A();
         db.o();
         result = q_2.a;
      } finally {
         db.k();
         // This runs after db.k() on every path, including when A() throws.
         markDeleted.c(statement);
      }

      return result;
   }
}
