/*
 * Runs the DAO's shared linkDeleteQuery statement once inside a database transaction and returns
 * Unit, so a coroutine or executor can run it as a Callable.
 */
package app.ussd.data;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

public final class ClearGraphsTask implements Callable {
    public final UssdGraphDao this$0;

    public ClearGraphsTask(UssdGraphDao ussdGraphDao) {
        this.this$0 = ussdGraphDao;
    }

    @Override
    public final Object call() throws Exception {
        SharedSQLiteStatement sharedStatement = this.this$0.linkDeleteQuery;
        SupportSQLiteStatement acquire = sharedStatement.acquire();
        RoomDatabase roomDatabase = this.this$0.database;
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Success is marked only after the statement has run, so an exception skips this line
            // and endTransaction rolls back.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedStatement.release(acquire);
        }
    }
}
