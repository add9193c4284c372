/*
 * Binds one TranslationVariantModel to the insert into TranslationVariants: id at placeholder 1
 * and name at placeholder 2, with null strings bound as SQL NULL.
 */
package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class TranslationVariantInsertIgnore extends androidx.room.EntityInsertionAdapter {

    public TranslationVariantInsertIgnore(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR IGNORE skips a row whose key already exists, so the stored name is left unchanged.
        return "INSERT OR IGNORE INTO `TranslationVariants` (`id`,`name`) VALUES (?,?)";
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
