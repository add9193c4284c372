package app.wallet.store;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import an.ChildWalletAccountWithTransactionDBModel;
import an.WalletAccountDBModel;
import an.WalletAccountWithChildrenDBModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every WalletAccount row with its child accounts and their transactions, for the flow of
 * WalletDao.getChildAccounts. The query is kept for every run of the flow and released in finalize.
 */
public final class ActiveSessionsCallable implements Callable<List<WalletAccountWithChildrenDBModel>> {
    public final WalletDao dao;
    public final RoomSQLiteQuery query;

    public ActiveSessionsCallable(final WalletDao dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<WalletAccountWithChildrenDBModel> call() throws Exception {
        final RoomDatabase database = dao.__db;
        // The accounts and their relations are read in one transaction, so they agree.
        database.beginTransaction();
        try {
            final Cursor cursor = DBUtil.query(database, query, true, null);
            try {
                final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int configIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configId");
                final int simIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "simId");
                final int pinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pin");
                final int lastOpenedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpened");
                final ArrayMap<String, ArrayList<ChildWalletAccountWithTransactionDBModel>> children = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    final String key = cursor.getString(idIndex);
                    if (!children.containsKey(key)) {
                        children.put(key, new ArrayList<>());
                    }
                }
                // Rewinds so the second pass builds the accounts once their children are loaded.
                cursor.moveToPosition(-1);
                dao.__fetchRelationshipChildWalletAccountAsAppEphoneWalletCoreDomainModelsAppEphoneWalletCoreDomainModelsWalletTransactionAsAppEphoneWalletCoreDomainModelsWalletAccount(children);
                final List<WalletAccountWithChildrenDBModel> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The pin column holds the account's name and lastOpened its createdAt, as
                    // ChildAccountInsertAdapter writes them.
                    final WalletAccountDBModel account = new WalletAccountDBModel(
                            cursor.getString(idIndex),
                            cursor.getString(configIdIndex),
                            cursor.getString(simIdIndex),
                            cursor.isNull(pinIndex) ? null : cursor.getString(pinIndex),
                            cursor.getLong(lastOpenedIndex));
                    ArrayList<ChildWalletAccountWithTransactionDBModel> accountChildren = children.get(cursor.getString(idIndex));
                    if (accountChildren == null) {
                        accountChildren = new ArrayList<>();
                    }
                    result.add(new WalletAccountWithChildrenDBModel(account, accountChildren));
                }
                database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
