package app.callrecording.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import callrecording.CallRecordingDTO;

import r5.m_2;
import r5.r_2;
import u5.b_2;
import u5.c_2;

/**
 * Maps every row of the held statement to a CallRecordingDTO. getAll's query has already left out
 * rows marked deleted.
 */
public final class QueryActiveRecordingsCallable implements Callable {
   public final r_2 _statement;

   public final CallRecordingDaoImpl dao;

   public QueryActiveRecordingsCallable(CallRecordingDaoImpl dao, r_2 statement) {
      this.dao = dao;
      this._statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      m_2 db = this.dao.db;
      r_2 statement = this._statement;
      Cursor cursor = c_2.b(db, statement, false);

      ArrayList result;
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
         // The list is sized to the row count, so it never grows while rows are added.
         ArrayList rows = new ArrayList(cursor.getCount());
         result = rows;

         while(cursor.moveToNext()) {
            String id;
            // Each nullable string column keeps SQL NULL as Java null.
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

            // durationMillis is read without a null check.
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

            boolean deleted;
            // Any non-zero value counts as deleted, which matches the 1 or 0 written by
            // CallRecordingInsertAdapter.
            if(cursor.getInt(deletedIndex) != 0) {
               deleted = true;
            } else {
               deleted = false;
            }

            rows.add(new CallRecordingDTO(id, contactPhoneNumber, contactName, contactPhotoURI, durationMillis, callDirection, dateISO, filePath, deleted));
         }
      } finally {
         // The cursor is closed and statement.i() runs on every path, so this instance serves one
         // call.
         cursor.close();
         statement.i();
      }

      // No rows gives an empty list, never null.
      return result;
   }
}
