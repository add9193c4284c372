package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes contexts through insertAdapter, so a clashing id overwrites the stored key and timestamp.
 */
public final class TranslationContextInsertOrReplaceCall implements Callable {

    public final TranslationContextDaoImpl dao;
    public final List contexts;

    public TranslationContextInsertOrReplaceCall(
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

        // k() is in finally, so it runs if e() or o() throws. o() runs only after every context
        // has been passed to e().
        try {
            dao.insertAdapter.e( this.contexts );
            database.o();

            return s80.q_2.a;
        }

        finally {
            database.k();
        }

    }

}
