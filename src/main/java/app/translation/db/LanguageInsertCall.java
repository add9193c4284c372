/*
 * Inserts the whole list through the DAO's shared REPLACE adapter inside one transaction and
 * returns kotlin.Unit.INSTANCE. If any element's insert throws, the success mark is never set and
 * none of the rows are kept.
 */
package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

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

        final androidx.room.RoomDatabase database = dao.database;
        database.beginTransaction();

        try {
            dao.languageInsert.insert( this.languages );
            database.setTransactionSuccessful();

            return kotlin.Unit.INSTANCE;
        }

        finally {
            database.endTransaction();
        }

    }

}
