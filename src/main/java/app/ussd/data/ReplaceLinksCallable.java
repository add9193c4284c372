/*
 * Inserts a batch of links through the graph DAO's link insert adapter inside one database
 * transaction and returns Kotlin's Unit from call().
 */
package app.ussd.data;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReplaceLinksCallable implements Callable {
    public final UssdGraphDao graphDao;
    public final List links;

    public ReplaceLinksCallable(UssdGraphDao ussdGraphDao, List list) {
        this.graphDao = ussdGraphDao;
        this.links = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UssdGraphDao ussdGraphDao = this.graphDao;
        ussdGraphDao.database.beginTransaction();
        try {
            ussdGraphDao.linkInsertAdapter.insert(this.links);
            // Marks the transaction for commit only after the whole list is inserted; an exception
            // skips this, and endTransaction discards all of it.
            ussdGraphDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ussdGraphDao.database.endTransaction();
        }
    }
}
