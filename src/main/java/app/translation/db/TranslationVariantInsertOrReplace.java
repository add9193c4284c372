package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * A clashing id replaces the whole existing row, and its old name is lost.
 * TranslationVariantInsertIgnore keeps the existing row instead.
 */
public final class TranslationVariantInsertOrReplace extends r5.i_2 {

    public TranslationVariantInsertOrReplace(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `TranslationVariants` (`id`,`name`) VALUES (?,?)";
    }

    @Override
    public void d(
        final w5.e_2 statement,
        final Object value
    ) {

        // Positions 1 and 2 follow the column order in b(), so id comes first and name second.
        final TranslationVariantModel variant = (TranslationVariantModel) value;

        if ( variant.getId() == null ) {
            statement.O0(1);
        }

        else {
            statement.v(
                1,
                variant.getId()
            );
        }

        if ( variant.getName() == null ) {
            statement.O0(2);
        }

        else {
            statement.v(
                2,
                variant.getName()
            );
        }

    }
}
