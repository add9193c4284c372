/*
 * Empties Languages inside one transaction using the DAO's shared delete statement and returns
 * kotlin.Unit.INSTANCE. The statement is acquired before the transaction opens.
 */
package app.translation.db;

import java.util.concurrent.Callable;

public final class LanguageDeleteAllCall implements Callable {

    public final LanguageDao_Impl dao;

    public LanguageDeleteAllCall(
        final LanguageDao_Impl dao
    ) {
        this.dao = dao;
    }

    @Override
    public Object call() throws Exception {

        final LanguageDao_Impl dao = this.dao;

        final androidx.sqlite.db.SupportSQLiteStatement statement = dao.languageDelete.acquire();
        final androidx.room.RoomDatabase database = dao.database;

        database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();

            return kotlin.Unit.INSTANCE;
        }

        finally {
            database.endTransaction();
            // Release comes after endTransaction and sits in finally, so the shared statement goes
            // back to its holder even when the delete throws.
            dao.languageDelete.release( statement );
        }

    }

}
