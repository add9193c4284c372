package app.callrecording.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import callrecording.CallRecordingDTO;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import r5.m_2;
import r5.r_2;
import u5.b_2;
import u5.c_2;

/**
 * One insert adapter and one update statement are kept for the life of the DAO. Each read builds
 * its own statement.
 */
public final class CallRecordingDaoImpl implements TranslationRepository {
   public final m_2 db;
   public final CallRecordingInsertAdapter insertAdapter;
   public final MarkCallRecordingDeletedStatement markDeletedStatement;

   public CallRecordingDaoImpl(EPhoneDatabase database) {
      this.db = database;
      this.insertAdapter = new CallRecordingInsertAdapter(database);
      this.markDeletedStatement = new MarkCallRecordingDeletedStatement(database);
   }

   @Override
   public final Object findByKey(String id, w80.d_2<? super CallRecordingDTO> continuation) {
      String sql = "SELECT * FROM CallRecordings WHERE id = ?";
      // There is one placeholder. A null id binds SQL NULL, which id = ? never matches, so the
      // result is null.
      final r_2 query = r_2.g(1, sql);
      if(id == null) {
         query.O0(1);
      } else {
         query.v(1, id);
      }

      CancellationSignal signal = new CancellationSignal();
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            m_2 db = CallRecordingDaoImpl.this.db;
            r_2 statement = query;
            Cursor cursor = c_2.b(db, statement, false);
            Object result;
            try {
               int idIndex = b_2.b(cursor, "id");
               int phoneNumberIndex = b_2.b(cursor, "contactPhoneNumber");
               int contactNameIndex = b_2.b(cursor, "contactName");
               int photoUriIndex = b_2.b(cursor, "contactPhotoURI");
               int durationIndex = b_2.b(cursor, "durationMillis");
               int directionIndex = b_2.b(cursor, "callDirection");
               int dateIndex = b_2.b(cursor, "dateISO");
               int filePathIndex = b_2.b(cursor, "filePath");
               int deletedIndex = b_2.b(cursor, "deleted");
               // Only the first row is read. With no row the result stays null.
               boolean moveToFirst = cursor.moveToFirst();
               String filePath = null;
               result = null;
               if(moveToFirst) {
                  String recordingId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                  String contactPhoneNumber = cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex);
                  String contactName = cursor.isNull(contactNameIndex) ? null : cursor.getString(contactNameIndex);
                  String contactPhotoURI = cursor.isNull(photoUriIndex) ? null : cursor.getString(photoUriIndex);
                  long durationMillis = cursor.getLong(durationIndex);
                  String callDirection = cursor.isNull(directionIndex) ? null : cursor.getString(directionIndex);
                  String dateISO = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                  // filePath stays null when the column is NULL.
                  if(!cursor.isNull(filePathIndex)) {
                     filePath = cursor.getString(filePathIndex);
                     result = filePath;
                  }
                  // Any non-zero value counts as deleted.
                  boolean deleted = cursor.getInt(deletedIndex) != 0;
                  result = new CallRecordingDTO(recordingId, contactPhoneNumber, contactName, contactPhotoURI, durationMillis, callDirection, dateISO, filePath, deleted);
               }
            } finally {
               cursor.close();
               statement.i();
            }
            return result;
         }
      };
      return pn.a_2.e(this.db, signal, callable, continuation);
   }

   @Override
   public final Object getAll(w80.d_2<? super List<CallRecordingDTO>> continuation) {
      // Only rows with deleted = 0 are returned, so rows marked by updateValue are left out.
      String sql = "SELECT * FROM CallRecordings WHERE deleted = 0";
      r_2 query = r_2.g(0, sql);
      CancellationSignal signal = new CancellationSignal();
      Callable callable = new QueryActiveRecordingsCallable(this, query);
      return pn.a_2.e(this.db, signal, callable, continuation);
   }

   @Override
   public final Object insertAll(CallRecordingDTO[] callRecordings, w80.d_2<? super s80.q_2> continuation) {
      // The whole array goes to a single call object.
      InsertCallRecordingsCallable call = new InsertCallRecordingsCallable(this, callRecordings);
      return pn.a_2.f(this.db, call, continuation);
   }

   @Override
   public final Object updateValue(String id, w80.d_2<? super s80.q_2> continuation) {
      // This only marks the row deleted. The row itself stays in CallRecordings.
      MarkDeletedCallable call = new MarkDeletedCallable(this, id);
      return pn.a_2.f(this.db, call, continuation);
   }
}
