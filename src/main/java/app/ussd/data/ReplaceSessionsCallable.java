/*
 * Inserts a list of session rows with the session DAO's session adapter inside one transaction
 * when call() runs and returns Kotlin's Unit.
 */
package app.ussd.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReplaceSessionsCallable implements Callable {
    public final UssdDaoImpl sessionDao;
    public final List sessions;

    public ReplaceSessionsCallable(UssdDaoImpl ussdDaoImpl, ArrayList arrayList) {
        this.sessionDao = ussdDaoImpl;
        this.sessions = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        UssdDaoImpl ussdDaoImpl = this.sessionDao;
        ussdDaoImpl.database.beginTransaction();
        try {
            ussdDaoImpl.sessionAdapter.insert(this.sessions);
            // Commit is marked only after the full list is written; an exception from insert skips
            // it, and endTransaction then rolls back every session in the batch.
            ussdDaoImpl.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ussdDaoImpl.database.endTransaction();
        }
    }
}
