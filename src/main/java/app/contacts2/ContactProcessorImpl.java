package app.contacts2;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import database.CallMeBackRequestRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO of the RenmeLixRequestDBModel table: each processed list of CallMeBackRequestRecord rows is
 * written in one transaction.
 */
public final class ContactProcessorImpl implements ContactProcessor {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CallMeBackRequestRecord> insertionAdapter;

    public ContactProcessorImpl(final EPhoneDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CallMeBackRequestRecord>(database) {
            @Override
            public String createQuery() {
                // Seven placeholders in this column order; a request stored again replaces its row.
                return "INSERT OR REPLACE INTO `RenmeLixRequestDBModel` (`id`,`requestedOn`,`source`,`forNumber`,`responseText`,`unsupportedNetworkOperatorId`,`failure`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CallMeBackRequestRecord entity) {
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getRequestedOn());
                // The source is stored as its constant name.
                statement.bindString(3, entity.getSource().name());
                statement.bindString(4, entity.getForNumber());
                if (entity.getCallResponse() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCallResponse());
                }
                if (entity.getOperatorId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getOperatorId());
                }
                // A succeeded request (code 0) has no failure; any other code is kept as its text.
                if (entity.getErrorCode() == 0) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, String.valueOf(entity.getErrorCode()));
                }
            }
        };
    }

    @Override
    public Object process(final List<?> contacts, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                insertionAdapter.insert((Iterable<? extends CallMeBackRequestRecord>) contacts);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }
}
