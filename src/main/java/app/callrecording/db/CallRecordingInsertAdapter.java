package app.callrecording.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import callrecording.CallRecordingDTO;

import r5.i_2;
import w5.e_2;

/**
 * Binds a CallRecordingDTO to the nine placeholders in column order, from id at 1 to deleted at 9.
 */
public final class CallRecordingInsertAdapter extends i_2 {
   public CallRecordingInsertAdapter(EPhoneDatabase database) {
      super(database);
   }

   @Override
   public final String b() {
      // With OR ABORT, a row that clashes with a stored key makes the insert fail with an error
      // instead of replacing or skipping.
      return "INSERT OR ABORT INTO `CallRecordings` (`id`,`contactPhoneNumber`,`contactName`,`contactPhotoURI`,`durationMillis`,`callDirection`,`dateISO`,`filePath`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void d(e_2 statement, Object entity) {
      CallRecordingDTO recording = (CallRecordingDTO) entity;
      String field = recording.id;
      // Every nullable string is bound as SQL NULL.
      if(field == null) {
         statement.O0(1);
      } else {
         statement.v(1, field);
      }

      field = recording.contactPhoneNumber;
      if(field == null) {
         statement.O0(2);
      } else {
         statement.v(2, field);
      }

      field = recording.contactName;
      if(field == null) {
         statement.O0(3);
      } else {
         statement.v(3, field);
      }

      field = recording.contactPhotoURI;
      if(field == null) {
         statement.O0(4);
      } else {
         statement.v(4, field);
      }

      // durationMillis is a primitive long, bound directly at 5 between the string columns.
      statement.h0(5, recording.durationMillis);
      field = recording.callDirection;
      if(field == null) {
         statement.O0(6);
      } else {
         statement.v(6, field);
      }

      field = recording.dateISO;
      if(field == null) {
         statement.O0(7);
      } else {
         statement.v(7, field);
      }

      field = recording.filePath;
      if(field == null) {
         statement.O0(8);
      } else {
         statement.v(8, field);
      }

      boolean deleted = recording.deleted;
      // deleted is stored as 1 or 0. The readers treat any non-zero value as true.
      statement.h0(9, (long) (deleted ? 1 : 0));
   }
}
