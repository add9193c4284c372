/*
 * Loads every UssdSessions row with its UssdInteraction rows for the flow built in
 * UssdDaoImpl.observeSessions. Each call opens a transaction, runs the stored query and collects
 * session ids into an ArrayMap of empty lists. It then asks the DAO's loadInteractionsBySession to
 * fill them, rewinds the cursor and pairs each session model with its list. The query object lives
 * as long as this loader, since the flow may call it many times, and finalize returns it to Room.
 */
package app.ussd.data;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.ussd.persistence.UssdInteractionDBModel;
import app.ussd.persistence.UssdSessionDBModel;
import app.ussd.persistence.UssdSessionWithRelationsDBModel;
import app.ussd.RunMethod;

public final class UssdSessionsLoader implements Callable {
    /**
     * The query is shared across calls and is not released after each run, so it must stay valid
     * until finalize.
     */
    public final RoomSQLiteQuery query;
    public final UssdDaoImpl this$0;

    public UssdSessionsLoader(UssdDaoImpl ussdDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = ussdDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Releasing here, when the loader is collected, returns the query to Room's pool only once
        // no further call can happen.
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.this$0.database;
        // Unlike UssdDaoImpl.get, there is no assertNotSuspendingTransaction check; the
        // transaction spans both the session read and the interaction load, so they see one
        // database state.
        roomDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(roomDatabase, this.query, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "graphId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "goalId");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "graphVersion");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "runMethod");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "resultAsJson");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "deviceId");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "accountId");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "analyticsSessionId");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "appVersion");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "osVersion");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "deviceModel");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "sessionStartTime");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "sessionEndTime");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "sessionDuration");
                // The first pass maps each distinct session id to an empty list; a repeated id
                // keeps its first list.
                ArrayMap<String, ArrayList<UssdInteractionDBModel>> arrayMap = new ArrayMap<>();
                while (query.moveToNext()) {
                    String string = query.getString(columnIndexOrThrow);
                    if (((ArrayList) arrayMap.getOrDefault(string, null)) == null) {
                        arrayMap.put(string, new ArrayList<>());
                    }
                }
                // moveToPosition(-1) puts the cursor before the first row so the next loop visits
                // every row again.
                query.moveToPosition(-1);
                // Fills the lists in place, querying UssdInteraction in batches of at most 999
                // ids.
                this.this$0.loadInteractionsBySession(arrayMap);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    UssdSessionDBModel ussdSessionDBModel;
                    // When all fifteen columns are NULL the session model is null, but the row
                    // still gets an entry in the result.
                    if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8) && query.isNull(columnIndexOrThrow9) && query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11) && query.isNull(columnIndexOrThrow12) && query.isNull(columnIndexOrThrow13) && query.isNull(columnIndexOrThrow14) && query.isNull(columnIndexOrThrow15)) {
                        ussdSessionDBModel = null;
                    } else {
                        String string2 = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string3 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string4 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        // graphVersion and the three time columns are read with no null check,
                        // unlike the text columns.
                        int i = query.getInt(columnIndexOrThrow4);
                        // parseMode throws on unrecognized runMethod text, which ends the call
                        // through the catch below.
                        RunMethod parseMode = UssdDaoImpl.parseMode(query.getString(columnIndexOrThrow5));
                        String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string6 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string7 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        String string8 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        String string9 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        String string10 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                        String string11 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                        long j = query.getLong(columnIndexOrThrow13);
                        long j2 = query.getLong(columnIndexOrThrow14);
                        long j3 = query.getLong(columnIndexOrThrow15);
                        ussdSessionDBModel = new UssdSessionDBModel(string2, string3, string4, i, parseMode, string5, string6, string7, string8, string9, string10, string11, j, j2, j3);
                    }
                    // The lookup normally finds the list from the first pass; the fallback empty
                    // list keeps the pair's list non-null.
                    ArrayList arrayList2 = (ArrayList) arrayMap.getOrDefault(query.getString(columnIndexOrThrow), null);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    arrayList.add(new UssdSessionWithRelationsDBModel(ussdSessionDBModel, arrayList2));
                }
                // Success is set before the cursor is closed, and the finally block still ends the
                // transaction after the return.
                roomDatabase.setTransactionSuccessful();
                query.close();
                return arrayList;
            } catch (Throwable th) {
                query.close();
                throw th;
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
