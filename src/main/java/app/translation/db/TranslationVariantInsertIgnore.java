package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * A duplicate id is skipped without error and the stored name stays, so fewer rows than list
 * entries may be written.
 */
public final class TranslationVariantInsertIgnore extends r5.i_2 {

    public TranslationVariantInsertIgnore(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String b() {
        return "INSERT OR IGNORE INTO `TranslationVariants` (`id`,`name`) VALUES (?,?)";
    }

    @Override
    public void d(
        final w5.e_2 statement,
        final Object value
    ) {

        // The binding order must match the column list in b(): id at position 1, name at position
        // 2.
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
