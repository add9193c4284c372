/*
 * Soft-deletes all phone rows of the contact bound to the single parameter, setting isDeleted to 1
 * and updatedAt to SQLite's current epoch seconds times 1000.
 */
package app.contacts.db;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactPhoneDeleteStatement extends SharedSQLiteStatement {
  public ContactPhoneDeleteStatement(final EPhoneDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE ContactPhoneDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE contactId = ?";
    return _query;
  }
}
