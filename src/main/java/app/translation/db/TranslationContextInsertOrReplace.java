package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * A clashing id replaces the whole row, updatedAtMillis included. TranslationContextInsertIgnore
 * keeps the stored row instead.
 */
public final class TranslationContextInsertOrReplace extends r5.i_2 {

    public TranslationContextInsertOrReplace(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `TranslationContexts` (`id`,`key`,`updatedAtMillis`) VALUES (?,?,?)";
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

        // The bind positions follow the column list in b(): id, key, then updatedAtMillis.
        if ( context.getKey() == null ) {
            statement.O0(2);
        }

        else {
            statement.v(
                2,
                context.getKey()
            );
        }

        // updatedAtMillis is a primitive long, so it is always bound and never null.
        statement.h0(
            3,
            context.getUpdatedAtMillis()
        );

    }

}
