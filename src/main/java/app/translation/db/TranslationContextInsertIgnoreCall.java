/*
 * Writes a list of TranslationContextModel rows through the DAO's replaceAdapter field inside one
 * transaction on dao.db, then returns kotlin.Unit.INSTANCE. If any insert throws, endTransaction
 * runs without the success mark and the whole batch rolls back.
 */
package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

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

        final androidx.room.RoomDatabase database = dao.db;
        database.beginTransaction();

        try {
            dao.replaceAdapter.insert( this.contexts );
            database.setTransactionSuccessful();

            return kotlin.Unit.INSTANCE;
        }

        finally {
            database.endTransaction();
        }

    }

}
