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

        // The statement is taken from languageDelete before c(). The finally runs k() and then
        // hands it back through c(statement), on failure as well.
        final w5.e_2 statement = dao.languageDelete.a();
        final r5.m_2 database = dao.database;

        database.c();

        try {
            statement.A();
            database.o();

            return s80.q_2.a;
        }

        finally {
            database.k();
            dao.languageDelete.c( statement );
        }

    }

}
