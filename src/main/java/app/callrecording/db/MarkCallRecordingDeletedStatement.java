package app.callrecording.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import r5.t_2;

/**
 * Soft delete: the row stays in the table, but getAll's deleted = 0 filter no longer returns it.
 */
public final class MarkCallRecordingDeletedStatement extends t_2 {
   public MarkCallRecordingDeletedStatement(EPhoneDatabase database) {
      super(database);
   }

   @Override
   public final String b() {
      return "UPDATE CallRecordings SET deleted = 1 WHERE id = ?";
   }
}
