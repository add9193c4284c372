package app.translation.db;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Removes every row of TranslationVariants. The statement has no parameters.
 */
public final class TranslationVariantDeleteAll extends r5.t_2 {

    public TranslationVariantDeleteAll(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM TranslationVariants";
    }

}
