/*
 * Binds one TranslationVariantModel to the insert into TranslationVariants: id at 1 and name at 2,
 * with null values bound as SQL NULL.
 */
package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class TranslationVariantInsertOrReplace extends androidx.room.EntityInsertionAdapter {

    public TranslationVariantInsertOrReplace(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE deletes a conflicting row and inserts this one, so inserting an existing id
        // updates its name.
        return "INSERT OR REPLACE INTO `TranslationVariants` (`id`,`name`) VALUES (?,?)";
    }

    @Override
    public void bind(
        final androidx.sqlite.db.SupportSQLiteStatement statement,
        final Object value
    ) {

        final TranslationVariantModel variant = (TranslationVariantModel) value;

        if ( variant.getId() == null ) {
            statement.bindNull(1);
        }

        else {
            statement.bindString(
                1,
                variant.getId()
            );
        }

        if ( variant.getName() == null ) {
            statement.bindNull(2);
        }

        else {
            statement.bindString(
                2,
                variant.getName()
            );
        }

    }
}
