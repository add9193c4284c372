/*
 * Empties TranslationVariants inside one transaction using the DAO's shared delete statement and
 * returns kotlin.Unit.INSTANCE. The statement is acquired before the transaction opens.
 */
package app.translation.db;

import java.util.concurrent.Callable;

public final class TranslationVariantDeleteAllCall implements Callable {

    public final TranslationVariantDao_Impl dao;

    public TranslationVariantDeleteAllCall(
        final TranslationVariantDao_Impl dao
    ) {
        this.dao = dao;
    }

    @Override
    public Object call() throws Exception {

        final TranslationVariantDao_Impl dao = this.dao;

        final androidx.sqlite.db.SupportSQLiteStatement statement = dao.variantDelete.acquire();
        final androidx.room.RoomDatabase database = dao.database;

        database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();

            return kotlin.Unit.INSTANCE;
        }

        finally {
            database.endTransaction();
            // Sits in finally after endTransaction, so the shared statement is returned even when
            // the delete throws.
            dao.variantDelete.release( statement );
        }

    }

}
