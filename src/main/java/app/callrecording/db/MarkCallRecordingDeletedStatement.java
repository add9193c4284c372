/*
 * Holds the one precompiled UPDATE that flags a recording as deleted by id. Callers acquire the
 * shared statement, bind placeholder 1, and release it so it can be reused.
 */
package app.callrecording.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MarkCallRecordingDeletedStatement extends SharedSQLiteStatement {
   public MarkCallRecordingDeletedStatement(EPhoneDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE CallRecordings SET deleted = 1 WHERE id = ?";
   }
}
