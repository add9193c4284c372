/*
 * Inserts a list of variants through the DAO's REPLACE adapter in one transaction, so conflicting
 * rows are overwritten. If any element throws, the success mark is skipped and the batch rolls
 * back.
 */
package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

public final class TranslationVariantInsertCall implements Callable {

    public final TranslationVariantDao_Impl dao;
    public final List variants;

    public TranslationVariantInsertCall(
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
            dao.variantInsertOrReplace.insert( this.variants );
            database.setTransactionSuccessful();

            return kotlin.Unit.INSTANCE;
        }

        finally {
            database.endTransaction();
        }

    }

}
