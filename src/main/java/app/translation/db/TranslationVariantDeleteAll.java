/*
 * Holds the statement that empties TranslationVariants; it is compiled once and lent out through
 * acquire and release.
 */
package app.translation.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class TranslationVariantDeleteAll extends androidx.room.SharedSQLiteStatement {

    public TranslationVariantDeleteAll(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM TranslationVariants";
    }

}
