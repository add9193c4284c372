/*
 * Callable that BalanceTransferRequestDaoImpl.process hands to CoroutinesRoom.execute; it writes
 * the whole list through the dao's insertion adapter.
 */
package app.transfer.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

// Inserts the requests in one transaction.
public final class InsertBalanceTransferRequestsCallable implements Callable {
    public final BalanceTransferRequestDaoImpl dao;
    public final List requests;

    public InsertBalanceTransferRequestsCallable(final BalanceTransferRequestDaoImpl dao, final ArrayList requests) {
        this.dao = dao;
        this.requests = requests;
    }

    @Override
    public final Object call() throws Exception {
        final BalanceTransferRequestDaoImpl dao = this.dao;
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally
        // rolls back every row of the list.
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(this.requests);
            dao.database.setTransactionSuccessful();
            // Unit is the result passed back to the suspended caller.
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
