/*
 * Supplies Room's shared, reusable statement that marks every email row of one contactId as
 * deleted and sets updatedAt to the current time in milliseconds.
 */
package app.contacts.db;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactEmailUpdateAdapter extends SharedSQLiteStatement {
    public ContactEmailUpdateAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE ContactEmailDBModel SET isDeleted = 1, updatedAt=(strftime('%s')*1000) WHERE contactId = ?";
    }
}
