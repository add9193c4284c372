package app.translation.db;

import java.util.concurrent.Callable;

/**
 * Clears TranslationVariants with the shared variantDelete statement.
 */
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

        // The statement is taken before c(). The finally runs k() and then hands it back through
        // c(statement), on success and on failure.
        final w5.e_2 statement = dao.variantDelete.a();
        final r5.m_2 database = dao.database;

        database.c();

        try {
            statement.A();
            database.o();

            return s80.q_2.a;
        }

        finally {
            database.k();
            dao.variantDelete.c( statement );
        }

    }

}
