/*
 * Binds one TranslationContextModel to the insert into TranslationContexts: id at 1, key at 2,
 * updatedAtMillis at 3. Null id or key binds SQL NULL.
 */
package app.translation.db;

import app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class TranslationContextInsertIgnore extends androidx.room.EntityInsertionAdapter {

    public TranslationContextInsertIgnore(
        final EPhoneDatabase database
    ) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With OR IGNORE, a row whose key conflicts with an existing one is skipped silently and
        // the stored row keeps its key and timestamp.
        return "INSERT OR IGNORE INTO `TranslationContexts` (`id`,`key`,`updatedAtMillis`) VALUES (?,?,?)";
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

        // The timestamp is a primitive long and binds as-is, so this column is never bound as NULL
        // from here.
        statement.bindLong(
            3,
            context.getUpdatedAtMillis()
        );

    }

}
