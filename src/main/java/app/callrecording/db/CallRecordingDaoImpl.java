/*
 * Gives coroutine access to the CallRecordings table. Each method builds a query or a callable and
 * hands it to CoroutinesRoom.execute, which runs it on Room's executors and resumes the
 * continuation with the result. Reads map cursor columns by name into CallRecordingDTO. Writes go
 * through the insertAdapter and markDeletedStatement, which the constructor builds once over the
 * same database. Removal only sets a flag: updateValue sets deleted to 1, getAll leaves such rows
 * out, and findByKey still returns them.
 */
package app.callrecording.db;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import callrecording.CallRecordingDTO;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CallRecordingDaoImpl implements TranslationRepository {
   public final RoomDatabase db;
   public final CallRecordingInsertAdapter insertAdapter;
   public final MarkCallRecordingDeletedStatement markDeletedStatement;

   /**
    * Both helpers are bound to the same database as db, so their statements run inside the
    * transactions that the write callables open on db.
    */
   public CallRecordingDaoImpl(EPhoneDatabase database) {
      this.db = database;
      this.insertAdapter = new CallRecordingInsertAdapter(database);
      this.markDeletedStatement = new MarkCallRecordingDeletedStatement(database);
   }

   /**
    * Looks up one recording by id and resumes with null when no row matches. A null id is bound as
    * NULL, and id = NULL is never true in SQL, so that case also yields null.
    */
   @Override
   public final Object findByKey(String id, Continuation<? super CallRecordingDTO> continuation) {
      String sql = "SELECT * FROM CallRecordings WHERE id = ?";
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
      if(id == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, id);
      }

      // The signal lets Room cancel the running query when the calling coroutine is cancelled.
      CancellationSignal signal = new CancellationSignal();
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            RoomDatabase db = CallRecordingDaoImpl.this.db;
            RoomSQLiteQuery statement = query;
            Cursor cursor = DBUtil.query(db, statement, false);
            Object result;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactPhoneNumber");
               int contactNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactName");
               int photoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactPhotoURI");
               int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationMillis");
               int directionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callDirection");
               int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateISO");
               int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
               int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
               // Only the first row is mapped; with no row, result stays null.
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
                  // filePath stays null when the column is NULL; the DTO assigned next replaces
                  // whatever result held.
                  if(!cursor.isNull(filePathIndex)) {
                     filePath = cursor.getString(filePathIndex);
                     result = filePath;
                  }
                  // The flag is stored as an integer, so any nonzero value reads as true, matching
                  // the 1 that the insert adapter and markDeletedStatement write.
                  boolean deleted = cursor.getInt(deletedIndex) != 0;
                  result = new CallRecordingDTO(recordingId, contactPhoneNumber, contactName, contactPhotoURI, durationMillis, callDirection, dateISO, filePath, deleted);
               }
            } finally {
               // The cursor is closed and the query goes back to Room's pool even if mapping
               // throws, so this callable must run only once.
               cursor.close();
               statement.release();
            }
            return result;
         }
      };
      // false means no transaction is opened for this read.
      return CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * Returns only rows whose deleted flag is 0, so recordings marked through updateValue are left
    * out.
    */
   @Override
   public final Object getAll(Continuation<? super List<CallRecordingDTO>> continuation) {
      String sql = "SELECT * FROM CallRecordings WHERE deleted = 0";
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
      CancellationSignal signal = new CancellationSignal();
      Callable callable = new QueryActiveRecordingsCallable(this, query);
      return CoroutinesRoom.execute(this.db, false, signal, callable, continuation);
   }

   /**
    * true makes Room run this on its transaction executor; InsertCallRecordingsCallable then opens
    * its own transaction around the whole array.
    */
   @Override
   public final Object insertAll(CallRecordingDTO[] callRecordings, Continuation<? super Unit> continuation) {
      InsertCallRecordingsCallable call = new InsertCallRecordingsCallable(this, callRecordings);
      return CoroutinesRoom.execute(this.db, true, call, continuation);
   }

   /**
    * Marks the row with this id as deleted instead of removing it; an id that matches nothing
    * changes no rows and does not fail.
    */
   @Override
   public final Object updateValue(String id, Continuation<? super Unit> continuation) {
      MarkDeletedCallable call = new MarkDeletedCallable(this, id);
      return CoroutinesRoom.execute(this.db, true, call, continuation);
   }
}
