package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes all languages through languageInsert, so each one replaces any row with a clashing key.
 */
public final class LanguageInsertCall implements Callable {

    public final LanguageDao_Impl dao;
    public final List languages;

    public LanguageInsertCall(
        final LanguageDao_Impl dao,
        final List languages
    ) {
        this.dao = dao;
        this.languages = languages;
    }

    @Override
    public Object call() throws Exception {

        final LanguageDao_Impl dao = this.dao;

        final r5.m_2 database = dao.database;
        database.c();

        // k() is in finally, so it runs when e() or o() throws. o() runs only after every language
        // has been passed to e().
        try {
            dao.languageInsert.e( this.languages );
            database.o();

            return s80.q_2.a;
        }

        finally {
            database.k();
        }

    }

}
