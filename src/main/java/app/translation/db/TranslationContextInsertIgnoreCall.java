package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes contexts through insertIgnoreAdapter, so rows with clashing ids keep their stored values.
 */
public final class TranslationContextInsertIgnoreCall implements Callable {

    public final TranslationContextDaoImpl dao;
    public final List contexts;

    public TranslationContextInsertIgnoreCall(
        final TranslationContextDaoImpl dao,
        final List contexts
    ) {
        this.dao = dao;
        this.contexts = contexts;
    }

    @Override
    public Object call() throws Exception {

        final TranslationContextDaoImpl dao = this.dao;

        final r5.m_2 database = dao.db;
        database.c();

        // Skipped duplicates raise no error, so o() still runs. k() in finally runs on every path.
        try {
            dao.insertIgnoreAdapter.e( this.contexts );
            database.o();

            return s80.q_2.a;
        }

        finally {
            database.k();
        }

    }

}
