/*
 * Implements the session data source on top of Room: writes go through withTransaction or through
 * CoroutinesRoom.execute with helper Callables, and reads rebuild each UssdSessions row together
 * with its UssdInteraction rows. Both get and the UssdSessionsLoader used by observeSessions make
 * two passes over the session cursor. The first pass collects session ids into an ArrayMap of
 * empty lists, and loadInteractionsBySession then fills those lists before the session models are
 * built. parseMode and the enum switches in loadInteractionsBySession turn stored text back into
 * enums and throw on text they do not recognize.
 */
package app.ussd.data;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabaseKt;
import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import android.database.Cursor;

import account2.AccountOperationFunction;



import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

import app.ussd.persistence.InteractionType;
import app.ussd.persistence.UssdInteractionDBModel;
import app.ussd.persistence.UssdSessionDBModel;
import app.ussd.persistence.UssdSessionWithRelationsDBModel;
import app.ussd.RunMethod;

public final class UssdDaoImpl implements UssdSessionDatasource {
    /**
     * Room database handed in by the constructor; every query, compiled statement and transaction
     * in this file and in its helper tasks runs on it.
     */
    public final RoomDatabase database;
    /**
     * Insert adapters for interaction and session entities, created once per DAO over the same
     * database.
     */
    public final UssdInteractionInsertAdapter interactionAdapter;
    public final UssdSessionInsertAdapter sessionAdapter;

    public UssdDaoImpl(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.interactionAdapter = new UssdInteractionInsertAdapter(this, ePhoneDatabase);
        this.sessionAdapter = new UssdSessionInsertAdapter(this, ePhoneDatabase);
    }

    /**
     * Maps stored runMethod text to RunMethod: null gives null, exactly "SILENT" or
     * "ACCESSIBILITY" gives that constant, and anything else, including a different letter case,
     * throws IllegalArgumentException.
     */
    public static RunMethod parseMode(String str) {
        if (str == null) {
            return null;
        }
        if (str.equals("SILENT")) {
            return RunMethod.SILENT;
        }
        if (str.equals("ACCESSIBILITY")) {
            return RunMethod.ACCESSIBILITY;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
    }

    @Override
    public final Object deleteSessions(List<String> list, Continuation<? super Unit> continuation) {
        // The whole AccountOperationFunction body runs inside one Room transaction, so its work
        // commits or rolls back together.
        return RoomDatabaseKt.withTransaction(this.database, new AccountOperationFunction(4, this, list), continuation);
    }

    @Override
    public final Object insertSessions(List<UssdSessionWithRelationsDBModel> list, Continuation<? super Unit> continuation) {
        // Session rows and their interactions go in under one transaction.
        return RoomDatabaseKt.withTransaction(this.database, (Continuation<? super Unit> cont) -> UssdSessionDatasource.SessionDefaults.INSTANCE.insertAll(this, list, cont), continuation);
    }

    /**
     * Fills the lists already stored in map with the UssdInteraction rows whose sessionId equals
     * each key; the values are mutated in place and nothing is returned, so callers must put one
     * empty list per session id in the map first.
     */
    public final void loadInteractionsBySession(ArrayMap<String, ArrayList<UssdInteractionDBModel>> map) {
        Set<String> keySet = map.keySet();
        // An empty map returns at once, so no query is ever built with an empty IN list.
        if (keySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (map.size() > 999) {
            // Chunks reuse the caller's list objects as values, so rows added by the recursive
            // calls land in the original map. For 2500 keys the loop flushes at 999 and at 1998
            // entries, and the last 502 are flushed after the loop. The batch size of 999 keeps
            // each IN list within the bound-variable limit of older SQLite builds.
            ArrayMap<String, ArrayList<UssdInteractionDBModel>> chunk = new ArrayMap<>(999);
            int size = map.size();
            int index = 0;
            int chunkSize = 0;
            while (index < size) {
                chunk.put(map.keyAt(index), map.valueAt(index));
                index++;
                chunkSize++;
                if (chunkSize == 999) {
                    loadInteractionsBySession(chunk);
                    chunk = new ArrayMap<>(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                loadInteractionsBySession(chunk);
            }
            return;
        }
        // The select list fixes the column order, which is why the row reads below use positions 0
        // to 7 directly instead of looking the columns up.
        StringBuilder builder = new StringBuilder("SELECT `id`,`sessionId`,`type`,`time`,`calledCode`,`responseText`,`responseType`,`inputValue` FROM `UssdInteraction` WHERE `sessionId` IN (");
        int keyCount = map.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        // acquire takes the SQL and the number of arguments to bind, here one per key.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount);
        Iterator<String> iterator = keySet.iterator();
        int argIndex = 1;
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        // The cursor is closed in the finally block, even on the early return or an enum
        // conversion error.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyColumn = CursorUtil.getColumnIndex(cursor, "sessionId");
            // If the result has no sessionId column, no row can be matched to a list, so the
            // method returns with the lists left as they were.
            if (keyColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Looks up the list for this row's sessionId; a row without a list is skipped
                // rather than failing.
                ArrayList<UssdInteractionDBModel> interactions = map.getOrDefault(cursor.getString(keyColumn), null);
                if (interactions == null) {
                    continue;
                }
                String id = cursor.isNull(0) ? null : cursor.getString(0);
                String sessionId = cursor.isNull(1) ? null : cursor.getString(1);
                // Type text maps to InteractionType by exact name: null stays null, and any other
                // name throws, which aborts the whole load.
                String typeName = cursor.getString(2);
                InteractionType type;
                if (typeName == null) {
                    type = null;
                } else {
                    switch (typeName) {
                        case "SMS_RESPONSE":
                            type = InteractionType.SMS_RESPONSE;
                            break;
                        case "CALL":
                            type = InteractionType.CALL;
                            break;
                        case "INPUT":
                            type = InteractionType.INPUT;
                            break;
                        case "RETRY":
                            type = InteractionType.RETRY;
                            break;
                        case "RESPONSE":
                            type = InteractionType.RESPONSE;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(typeName));
                    }
                }
                long time = cursor.getLong(3);
                String calledCode = cursor.isNull(4) ? null : cursor.getString(4);
                String responseText = cursor.isNull(5) ? null : cursor.getString(5);
                String responseTypeName = cursor.getString(6);
                // Response type as an int: 0 for none, 1 for INPUT, 2 for RESULT.
                int responseType = 2;
                // responseType starts at 2, so "RESULT" needs no assignment; "INPUT" fails the
                // RESULT test, passes the INPUT test and becomes 1, and any other text throws.
                if (responseTypeName == null) {
                    responseType = 0;
                } else if (!responseTypeName.equals("RESULT")) {
                    if (!responseTypeName.equals("INPUT")) {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(responseTypeName));
                    }
                    responseType = 1;
                }
                String inputValue = cursor.isNull(7) ? null : cursor.getString(7);
                // Each model goes into the list shared with the caller's map, so a session's list
                // grows in cursor order as rows arrive.
                interactions.add(new UssdInteractionDBModel(id, sessionId, type, time, calledCode, responseText, responseType, inputValue));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all sessions with their interactions synchronously inside one transaction, so the
     * session rows and the interaction rows come from the same database state;
     * assertNotSuspendingTransaction guards against being called from inside a suspending Room
     * transaction.
     */
    @Override
    public final ArrayList get() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UssdSessions", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, query, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "graphId");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "goalId");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "graphVersion");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "runMethod");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "resultAsJson");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "analyticsSessionId");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "deviceModel");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "sessionStartTime");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "sessionEndTime");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "sessionDuration");
                // The first pass creates one empty list per distinct session id; duplicate ids
                // collapse onto the same key.
                ArrayMap<String, ArrayList<UssdInteractionDBModel>> arrayMap = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndexOrThrow);
                    if (arrayMap.getOrDefault(string, null) == null) {
                        arrayMap.put(string, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second pass sees every row again.
                cursor.moveToPosition(-1);
                loadInteractionsBySession(arrayMap);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    UssdSessionDBModel ussdSessionDBModel;
                    // A row whose fifteen columns are all NULL yields a null session model, but it
                    // is still paired with an interaction list.
                    if (cursor.isNull(columnIndexOrThrow) && cursor.isNull(columnIndexOrThrow2) && cursor.isNull(columnIndexOrThrow3) && cursor.isNull(columnIndexOrThrow4) && cursor.isNull(columnIndexOrThrow5) && cursor.isNull(columnIndexOrThrow6) && cursor.isNull(columnIndexOrThrow7) && cursor.isNull(columnIndexOrThrow8) && cursor.isNull(columnIndexOrThrow9) && cursor.isNull(columnIndexOrThrow10) && cursor.isNull(columnIndexOrThrow11) && cursor.isNull(columnIndexOrThrow12) && cursor.isNull(columnIndexOrThrow13) && cursor.isNull(columnIndexOrThrow14) && cursor.isNull(columnIndexOrThrow15)) {
                        ussdSessionDBModel = null;
                    } else {
                        String string2 = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                        String string3 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String string4 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        // graphVersion and the three time columns are read as primitives with no
                        // null check, unlike the text columns.
                        int i = cursor.getInt(columnIndexOrThrow4);
                        // An unknown runMethod value throws here and aborts the read; the outer
                        // finally then ends the transaction without marking it successful.
                        RunMethod parseMode = parseMode(cursor.getString(columnIndexOrThrow5));
                        String string5 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        String string6 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        String string7 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        String string8 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                        String string9 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                        String string10 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                        String string11 = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);
                        long j = cursor.getLong(columnIndexOrThrow13);
                        long j2 = cursor.getLong(columnIndexOrThrow14);
                        long j3 = cursor.getLong(columnIndexOrThrow15);
                        ussdSessionDBModel = new UssdSessionDBModel(string2, string3, string4, i, parseMode, string5, string6, string7, string8, string9, string10, string11, j, j2, j3);
                    }
                    // The fallback empty list keeps every pair's list non-null even when the id
                    // was not collected as a key.
                    ArrayList<UssdInteractionDBModel> arrayList2 = arrayMap.getOrDefault(cursor.getString(columnIndexOrThrow), null);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    arrayList.add(new UssdSessionWithRelationsDBModel(ussdSessionDBModel, arrayList2));
                }
                // Success is marked before returning; the finally blocks then close the cursor,
                // release the query back to Room's pool and end the transaction.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Flow observeSessions() {
        // The query object is handed to UssdSessionsLoader, which keeps it for repeated runs and
        // releases it in finalize rather than after each call.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM UssdSessions", 0);
        // The flow runs the loader inside a transaction and runs it again whenever UssdInteraction
        // or UssdSessions changes, so new interactions also refresh the emitted sessions.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"UssdInteraction", "UssdSessions"}, new UssdSessionsLoader(this, acquire));
    }

    @Override
    public final Object insertSessionEntities(ArrayList list, Continuation continuation) {
        // Suspends until ReplaceSessionsCallable finishes on Room's executor; the true argument
        // asks Room to run it inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new ReplaceSessionsCallable(this, list), continuation);
    }

    // Interactions of the given sessions (sessionId in the list).
    @Override
    public final Object deleteInteractionsByIds(List list, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteInteractionsBySessionIdsTask(this, list), continuation);
    }

    @Override
    public final Object deleteSessionsAndInteractions(List list, Continuation continuation) {
        // The task matches UssdInteraction.id against the list and issues no delete on
        // UssdSessions, so the entries must be interaction ids.
        return CoroutinesRoom.execute(this.database, true, new DeleteInteractionsByIdsTask(this, list), continuation);
    }

    @Override
    public final Object insertInteractions(ArrayList list, Continuation continuation) {
        // Follows the same execution path as insertSessionEntities, using
        // ReplaceInteractionsCallable for interaction entities.
        return CoroutinesRoom.execute(this.database, true, new ReplaceInteractionsCallable(this, list), continuation);
    }
}
