/*
 * Stores a list of interaction rows in one transaction when call() runs, using the session DAO's
 * interaction adapter and database, and returns Kotlin's Unit.
 */
package app.ussd.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReplaceInteractionsCallable implements Callable {
    public final UssdDaoImpl sessionDao;
    public final List interactions;

    /**
     * The list reference is kept as passed and read only when call() runs, so changes made to it
     * before then are what gets inserted.
     */
    public ReplaceInteractionsCallable(UssdDaoImpl ussdDaoImpl, ArrayList arrayList) {
        this.sessionDao = ussdDaoImpl;
        this.interactions = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UssdDaoImpl ussdDaoImpl = this.sessionDao;
        ussdDaoImpl.database.beginTransaction();
        try {
            ussdDaoImpl.interactionAdapter.insert(this.interactions);
            // Skipped when insert throws, so endTransaction in finally rolls back every row of
            // this batch, not just the failing one.
            ussdDaoImpl.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ussdDaoImpl.database.endTransaction();
        }
    }
}
