/*
 * Maps every row of a query over CallRecordings into a list of CallRecordingDTO;
 * CallRecordingDaoImpl.getAll supplies the query and runs this through CoroutinesRoom.execute.
 * Column positions are looked up once by name, then each row is read field by field, and a NULL
 * text cell becomes null. The cursor and the query are both freed at the end, so each instance
 * serves a single call.
 */
package app.callrecording.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import callrecording.CallRecordingDTO;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class QueryActiveRecordingsCallable implements Callable {
   public final RoomSQLiteQuery _statement;

   public final CallRecordingDaoImpl dao;

   public QueryActiveRecordingsCallable(CallRecordingDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this._statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase db = this.dao.db;
      RoomSQLiteQuery statement = this._statement;
      Cursor cursor = DBUtil.query(db, statement, false);

      ArrayList result;
      try {
         // getColumnIndexOrThrow throws if a named column is absent, which reaches the caller if
         // the table schema and these names drift apart.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactPhoneNumber");
         int contactNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactName");
         int photoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactPhotoURI");
         int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationMillis");
         int directionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callDirection");
         int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateISO");
         int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
         int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
         // The list is presized to the row count; an empty result gives an empty list, never null.
         ArrayList rows = new ArrayList(cursor.getCount());
         result = rows;

         while(cursor.moveToNext()) {
            String id;
            if(cursor.isNull(idIndex)) {
               id = null;
            } else {
               id = cursor.getString(idIndex);
            }

            String contactPhoneNumber;
            if(cursor.isNull(phoneNumberIndex)) {
               contactPhoneNumber = null;
            } else {
               contactPhoneNumber = cursor.getString(phoneNumberIndex);
            }

            String contactName;
            if(cursor.isNull(contactNameIndex)) {
               contactName = null;
            } else {
               contactName = cursor.getString(contactNameIndex);
            }

            String contactPhotoURI;
            if(cursor.isNull(photoUriIndex)) {
               contactPhotoURI = null;
            } else {
               contactPhotoURI = cursor.getString(photoUriIndex);
            }

            long durationMillis = cursor.getLong(durationIndex);
            String callDirection;
            if(cursor.isNull(directionIndex)) {
               callDirection = null;
            } else {
               callDirection = cursor.getString(directionIndex);
            }

            String dateISO;
            if(cursor.isNull(dateIndex)) {
               dateISO = null;
            } else {
               dateISO = cursor.getString(dateIndex);
            }

            String filePath;
            if(cursor.isNull(filePathIndex)) {
               filePath = null;
            } else {
               filePath = cursor.getString(filePathIndex);
            }

            // With the query getAll passes, every row has deleted 0, so this is false for each
            // returned DTO.
            boolean deleted;
            if(cursor.getInt(deletedIndex) != 0) {
               deleted = true;
            } else {
               deleted = false;
            }

            // Rows are added in cursor order; the SQL has no ORDER BY, so the order is whatever
            // SQLite returns.
            rows.add(new CallRecordingDTO(id, contactPhoneNumber, contactName, contactPhotoURI, durationMillis, callDirection, dateISO, filePath, deleted));
         }
      } finally {
         // Releasing hands the query back to Room's shared pool, so call() must run only once per
         // instance.
         cursor.close();
         statement.release();
      }

      return result;
   }
}
