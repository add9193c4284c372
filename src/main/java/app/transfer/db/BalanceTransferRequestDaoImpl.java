/*
 * Room access for saving balance transfer requests: process hands the list to
 * InsertBalanceTransferRequestsCallable, which CoroutinesRoom.execute runs with the transaction
 * flag set while the caller suspends.
 */
package app.transfer.db;

import androidx.room.CoroutinesRoom;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

public final class BalanceTransferRequestDaoImpl implements ListProcessor {
    public final RoomDatabase database;
    public final BalanceTransferRequestInsertionAdapter insertionAdapter;

    public BalanceTransferRequestDaoImpl(final EPhoneDatabase database) {
        this.database = database;
        // The callable reaches back through this object to its database and insertionAdapter
        // fields.
        this.insertionAdapter = new BalanceTransferRequestInsertionAdapter(this, database);
    }

    @Override
    public final Object process(final ArrayList list, final Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertBalanceTransferRequestsCallable(this, list), continuation);
    }
}
