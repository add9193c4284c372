/*
 * Binds one LanguageModel to the five placeholders of the Languages insert. EntityInsertionAdapter
 * calls bind for each element when a list is inserted. Placeholder numbers follow the column list:
 * id 1, name 2, code 3, order 4, active 5.
 */
package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class LanguageInsertAdapter extends androidx.room.EntityInsertionAdapter {

    public LanguageInsertAdapter(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String createQuery() {
        // On a key conflict SQLite removes the old row and inserts this one, so inserting an
        // existing language overwrites all of its columns.
        return "INSERT OR REPLACE INTO `Languages` (`id`,`name`,`code`,`order`,`active`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(
        final androidx.sqlite.db.SupportSQLiteStatement statement,
        final Object value
    ) {

        final LanguageModel languageModel = (LanguageModel) value;

        // Each of the three string fields is checked the same way: null binds SQL NULL, anything
        // else binds as text.
        if ( languageModel.getId() == null ) {
            statement.bindNull(1);
        }

        else {
            statement.bindString(
                1,
                languageModel.getId()
            );
        }

        if ( languageModel.getName() == null ) {
            statement.bindNull(2);
        }

        else {
            statement.bindString(
                2,
                languageModel.getName()
            );
        }

        if ( languageModel.getCode() == null ) {
            statement.bindNull(3);
        }

        else {
            statement.bindString(
                3,
                languageModel.getCode()
            );
        }

        statement.bindLong(
            4,
            languageModel.getOrder()
        );

        // The flag is stored as an integer: true binds 1 and false binds 0, which the readers map
        // back with a nonzero test.
        statement.bindLong(
            5,
            (long) ( languageModel.getActive() ? 1 : 0 )
        );

    }
}
