/*
 * Deletes the UssdInteraction rows whose id is in a given list: it builds a DELETE with one
 * placeholder per id, binds each id, then runs the statement in a transaction and returns Unit.
 */
package app.ussd.data;

import androidx.room.util.StringUtil;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteInteractionsByIdsTask implements Callable {
    public final UssdDaoImpl this$0;
    public final List ids;

    public DeleteInteractionsByIdsTask(UssdDaoImpl ussdDaoImpl, List list) {
        this.this$0 = ussdDaoImpl;
        this.ids = list;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("DELETE FROM UssdInteraction WHERE id in (");
        // There is one ? per list entry, so three ids give IN (?,?,?); the binding loop below
        // relies on that count.
        StringUtil.appendPlaceholders(builder, this.ids.size());
        builder.append(")");
        SupportSQLiteStatement compileStatement = this.this$0.database.compileStatement(builder.toString());
        // SQLite parameter indexes start at 1; null entries bind as SQL NULL, which never matches
        // under IN.
        int i = 1;
        for (String str : (List<String>) this.ids) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        RoomDatabase roomDatabase = this.this$0.database;
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
