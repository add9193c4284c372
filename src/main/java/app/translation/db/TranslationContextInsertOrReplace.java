/*
 * Binds one TranslationContextModel to the insert into TranslationContexts: id at 1, key at 2,
 * updatedAtMillis at 3. Null strings bind as SQL NULL.
 */
package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class TranslationContextInsertOrReplace extends androidx.room.EntityInsertionAdapter {

    public TranslationContextInsertOrReplace(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, a conflicting row is deleted and this one inserted, so a newer
        // updatedAtMillis overwrites the stored one.
        return "INSERT OR REPLACE INTO `TranslationContexts` (`id`,`key`,`updatedAtMillis`) VALUES (?,?,?)";
    }

    @Override
    public void bind(
        final androidx.sqlite.db.SupportSQLiteStatement statement,
        final Object value
    ) {

        final TranslationContextModel context = (TranslationContextModel) value;

        if ( context.getId() == null ) {
            statement.bindNull(1);
        }

        else {
            statement.bindString(
                1,
                context.getId()
            );
        }

        if ( context.getKey() == null ) {
            statement.bindNull(2);
        }

        else {
            statement.bindString(
                2,
                context.getKey()
            );
        }

        // updatedAtMillis is a primitive long, so it always binds as a number.
        statement.bindLong(
            3,
            context.getUpdatedAtMillis()
        );

    }

}
