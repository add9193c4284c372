/*
 * Inserts a list of variants through the DAO's ignore adapter inside one transaction and returns
 * kotlin.Unit.INSTANCE. Conflicting rows are skipped, and any other failure rolls back the whole
 * batch.
 */
package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

public final class TranslationVariantInsertIgnoreCall implements Callable {

    public final TranslationVariantDao_Impl dao;
    public final List variants;

    public TranslationVariantInsertIgnoreCall(
        final TranslationVariantDao_Impl dao,
        final List variants
    ) {
        this.dao = dao;
        this.variants = variants;
    }

    @Override
    public Object call() throws Exception {

        final TranslationVariantDao_Impl dao = this.dao;

        final androidx.room.RoomDatabase database = dao.database;
        database.beginTransaction();

        try {
            dao.variantInsertIgnore.insert( this.variants );
            database.setTransactionSuccessful();

            return kotlin.Unit.INSTANCE;
        }

        finally {
            database.endTransaction();
        }

    }

}
