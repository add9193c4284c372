/*
 * Inserts a batch of nodes with the graph DAO's node insert adapter inside a single transaction
 * and returns Kotlin's Unit from call().
 */
package app.ussd.data;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReplaceNodesCallable implements Callable {
    public final UssdGraphDao graphDao;
    public final List nodes;

    public ReplaceNodesCallable(UssdGraphDao ussdGraphDao, List list) {
        this.graphDao = ussdGraphDao;
        this.nodes = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UssdGraphDao ussdGraphDao = this.graphDao;
        ussdGraphDao.database.beginTransaction();
        try {
            ussdGraphDao.nodeInsertAdapter.insert(this.nodes);
            // Runs only after every node is inserted; if any insert throws, endTransaction in
            // finally ends the transaction without commit and no node from this list is kept.
            ussdGraphDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ussdGraphDao.database.endTransaction();
        }
    }
}
