/*
 * Writes a list of contexts through the DAO's insertAdapter field inside one transaction on dao.db
 * and returns kotlin.Unit.INSTANCE. Any failing element rolls back the whole batch, because
 * setTransactionSuccessful is reached only after every insert.
 */
package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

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

        final androidx.room.RoomDatabase database = dao.db;
        database.beginTransaction();

        try {
            dao.insertAdapter.insert( this.contexts );
            database.setTransactionSuccessful();

            return kotlin.Unit.INSTANCE;
        }

        finally {
            database.endTransaction();
        }

    }

}
