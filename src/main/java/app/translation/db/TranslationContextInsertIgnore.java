package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * A duplicate id is skipped without error, so the stored key and updatedAtMillis are kept.
 */
public final class TranslationContextInsertIgnore extends r5.i_2 {

    public TranslationContextInsertIgnore(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String b() {
        return "INSERT OR IGNORE INTO `TranslationContexts` (`id`,`key`,`updatedAtMillis`) VALUES (?,?,?)";
    }

    @Override
    public void d(
        final w5.e_2 statement,
        final Object value
    ) {

        final TranslationContextModel context = (TranslationContextModel) value;

        if ( context.getId() == null ) {
            statement.O0(1);
        }

        else {
            statement.v(
                1,
                context.getId()
            );
        }

        // Null String fields go through O0, and bind positions follow the column list in b().
        if ( context.getKey() == null ) {
            statement.O0(2);
        }

        else {
            statement.v(
                2,
                context.getKey()
            );
        }

        // updatedAtMillis is a primitive long and is always bound.
        statement.h0(
            3,
            context.getUpdatedAtMillis()
        );

    }

}
