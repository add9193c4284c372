/*
 * Runs the DAO's shared graphDeleteQuery statement once within a transaction and returns Unit,
 * with the same acquire, run and release steps as the other clear tasks.
 */
package app.ussd.data;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

public final class ClearSessionsTask implements Callable {
    public final UssdGraphDao this$0;

    public ClearSessionsTask(UssdGraphDao ussdGraphDao) {
        this.this$0 = ussdGraphDao;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement sharedStatement = this.this$0.graphDeleteQuery;
        SupportSQLiteStatement acquire = sharedStatement.acquire();
        RoomDatabase roomDatabase = this.this$0.database;
        roomDatabase.beginTransaction();
        try {
            // executeUpdateDelete returns the number of affected rows, which is dropped here;
            // callers only get Unit.
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedStatement.release(acquire);
        }
    }
}
