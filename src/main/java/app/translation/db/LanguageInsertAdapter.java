package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Binds one LanguageModel per row. INSERT OR REPLACE removes a row with a clashing unique key and
 * inserts the new one.
 */
public final class LanguageInsertAdapter extends r5.i_2 {

    public LanguageInsertAdapter(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String b() {
        // The column names are backquoted, which `order`, a reserved SQL word, requires.
        return "INSERT OR REPLACE INTO `Languages` (`id`,`name`,`code`,`order`,`active`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void d(
        final w5.e_2 statement,
        final Object value
    ) {

        final LanguageModel languageModel = (LanguageModel) value;

        // Null String fields are bound through O0. order and active are primitives, so they need
        // no null check.
        if ( languageModel.getId() == null ) {
            statement.O0(1);
        }

        else {
            statement.v(
                1,
                languageModel.getId()
            );
        }

        if ( languageModel.getName() == null ) {
            statement.O0(2);
        }

        else {
            statement.v(
                2,
                languageModel.getName()
            );
        }

        if ( languageModel.getCode() == null ) {
            statement.O0(3);
        }

        else {
            statement.v(
                3,
                languageModel.getCode()
            );
        }

        statement.h0(
            4,
            languageModel.getOrder()
        );

        // active is stored as 1 or 0, and readers count any non-zero value as true.
        statement.h0(
            5,
            (long) ( languageModel.getActive() ? 1 : 0 )
        );

    }
}
