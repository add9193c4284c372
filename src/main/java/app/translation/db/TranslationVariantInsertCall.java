package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes variants through variantInsertOrReplace, so a clashing id overwrites the stored name.
 */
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

        final r5.m_2 database = dao.database;
        database.c();

        // k() is in finally, so it runs when e() or o() throws. o() runs only after every variant
        // has been passed to e().
        try {
            dao.variantInsertOrReplace.e( this.variants );
            database.o();

            return s80.q_2.a;
        }

        finally {
            database.k();
        }

    }

}
