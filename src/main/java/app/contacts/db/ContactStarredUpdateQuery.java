/*
 * Holds the shared statement that sets isStarred on the contact with a given id; updateStarred
 * binds the flag first and the id second.
 */
package app.contacts.db;

import androidx.room.SharedSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class ContactStarredUpdateQuery extends SharedSQLiteStatement {

    public ContactStarredUpdateQuery(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE ContactDBModel SET isStarred = ? WHERE id = ?";
    }
}
