package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes variants through variantInsertIgnore, so rows with clashing ids keep their stored name.
 */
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

        final r5.m_2 database = dao.database;
        database.c();

        // Duplicates that the adapter skips raise no error, so o() still runs. k() in finally runs
        // on every path.
        try {
            dao.variantInsertIgnore.e( this.variants );
            database.o();

            return s80.q_2.a;
        }

        finally {
            database.k();
        }

    }

}
