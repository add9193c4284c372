/*
 * Binds one CallRecordingDTO to the nine placeholders of an INSERT OR ABORT into CallRecordings.
 * Calling insert with an array binds and runs the statement once per element.
 */
package app.callrecording.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import callrecording.CallRecordingDTO;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CallRecordingInsertAdapter extends EntityInsertionAdapter {
   public CallRecordingInsertAdapter(EPhoneDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR ABORT makes a row that breaks a constraint fail with an exception. Inside
      // InsertCallRecordingsCallable's transaction, the rows inserted before it are then rolled
      // back as well.
      return "INSERT OR ABORT INTO `CallRecordings` (`id`,`contactPhoneNumber`,`contactName`,`contactPhotoURI`,`durationMillis`,`callDirection`,`dateISO`,`filePath`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // Placeholder numbers follow the column list above, from 1 for id to 9 for deleted;
      // reordering one side without the other stores values in the wrong columns.
      CallRecordingDTO recording = (CallRecordingDTO) entity;
      String field = recording.getId();
      if(field == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, field);
      }

      field = recording.getContactPhoneNumber();
      if(field == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, field);
      }

      field = recording.getContactName();
      if(field == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, field);
      }

      field = recording.getContactPhotoURI();
      if(field == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, field);
      }

      // durationMillis has no null branch and is always bound as a number.
      statement.bindLong(5, recording.getDurationMillis());
      field = recording.getCallDirection();
      if(field == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, field);
      }

      field = recording.getDateISO();
      if(field == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, field);
      }

      field = recording.getFilePath();
      if(field == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, field);
      }

      boolean deleted = recording.getDeleted();
      // The boolean is stored as 1 or 0, and readers turn any nonzero value back into true.
      statement.bindLong(9, (long) (deleted ? 1 : 0));
   }
}
