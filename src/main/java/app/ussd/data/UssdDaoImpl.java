package app.ussd.data;

import android.database.Cursor;

import account2.AccountOperationFunction;

import app.bankconfig.InsertSessionGraphsTask;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.o0_2;

import app.ussd.persistence.InteractionType;
import app.ussd.persistence.UssdInteractionDBModel;
import app.ussd.persistence.UssdSessionDBModel;
import app.ussd.persistence.UssdSessionWithRelationsDBModel;
import app.ussd.RunMethod;

/**
 * Reads and writes USSD sessions and their interactions on one database. Bulk deletes and inserts
 * run as Callable tasks that get this DAO.
 */
public final class UssdDaoImpl implements UssdSessionDatasource {
    public final r5.m_2 database;
    public final UssdSessionInsertAdapter interactionAdapter;
    public final UssdInteractionInsertAdapter sessionAdapter;

    public UssdDaoImpl(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.interactionAdapter = new UssdSessionInsertAdapter(this, ePhoneDatabase);
        this.sessionAdapter = new UssdInteractionInsertAdapter(this, ePhoneDatabase);
    }

    /**
     * Case-sensitive. Null passes through as null, and any other text, such as "silent", throws
     * IllegalArgumentException and aborts the read in progress.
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
    public final Object deleteSessions(List<String> list, w80.d_2<? super s80.q_2> continuation) {
        return r5.p_2.b(this.database, new AccountOperationFunction(4, this, list), continuation);
    }

    @Override
    public final Object saveSessions(List<UssdSessionWithRelationsDBModel> list, w80.d_2<? super s80.q_2> continuation) {
        return r5.p_2.b(this.database, new InsertSessionGraphsTask(3, this, list), continuation);
    }

    /**
     * Appends, in place, each interaction whose sessionId is a key of map to that key's list. Rows
     * for other sessions are skipped. An empty map returns without querying.
     */
    public final void loadInteractionsBySession(s0.a_2<String, ArrayList<UssdInteractionDBModel>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (map.o > 999) {
            // Chunks share list objects with map, so the recursive calls fill the caller's lists
            // directly. Example: 2500 keys give chunks of 999, 999 and 502.
            s0.a_2<String, ArrayList<UssdInteractionDBModel>> chunk = new s0.a_2<>(999);
            int size = map.o;
            int index = 0;
            int chunkSize = 0;
            while (index < size) {
                chunk.put(map.j(index), map.n(index));
                index++;
                chunkSize++;
                // A full chunk is queried and replaced at once. The remainder is flushed after the
                // loop.
                if (chunkSize == 999) {
                    loadInteractionsBySession(chunk);
                    chunk = new s0.a_2<>(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                loadInteractionsBySession(chunk);
            }
            return;
        }
        StringBuilder builder = androidx.work.r_2.h("SELECT `id`,`sessionId`,`type`,`time`,`calledCode`,`responseText`,`responseType`,`inputValue` FROM `UssdInteraction` WHERE `sessionId` IN (");
        int keyCount = map.o;
        // One placeholder per key. The count must match the 1-based bind loop below.
        hv.a_2.c(builder, keyCount);
        r5.r_2 query = r5.r_2.g(keyCount, builder.append(")").toString());
        Iterator<String> iterator = keySet.iterator();
        int argIndex = 1;
        while (iterator.hasNext()) {
            String key = iterator.next();
            // A null key appears when a session row's id is NULL. It is bound separately and
            // matches no row.
            if (key == null) {
                query.O0(argIndex);
            } else {
                query.v(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = u5.c_2.b(this.database, query, false);
        try {
            int keyColumn = u5.b_2.a(cursor, "sessionId");
            // If the result has no sessionId column, nothing is added and every list stays as it
            // was.
            if (keyColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList<UssdInteractionDBModel> interactions = map.getOrDefault(cursor.getString(keyColumn), null);
                if (interactions == null) {
                    continue;
                }
                // Columns 0–7 are read by position in the SELECT's column order. Reordering that
                // list breaks these reads.
                String id = cursor.isNull(0) ? null : cursor.getString(0);
                String sessionId = cursor.isNull(1) ? null : cursor.getString(1);
                String typeName = cursor.getString(2);
                InteractionType type;
                // A NULL type gives null. Unknown text throws and aborts the whole load.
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
                if (responseTypeName == null) {
                    responseType = 0;
                } else if (!responseTypeName.equals("RESULT")) {
                    if (!responseTypeName.equals("INPUT")) {
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(responseTypeName));
                    }
                    responseType = 1;
                }
                String inputValue = cursor.isNull(7) ? null : cursor.getString(7);
                interactions.add(new UssdInteractionDBModel(id, sessionId, type, time, calledCode, responseText, responseType, inputValue));
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final ArrayList get() {
        r5.r_2 query = r5.r_2.g(0, "SELECT * FROM UssdSessions");
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            Cursor cursor = u5.c_2.b(roomDatabase, query, true);
            try {
                int columnIndexOrThrow = u5.b_2.b(cursor, "id");
                int columnIndexOrThrow2 = u5.b_2.b(cursor, "graphId");
                int columnIndexOrThrow3 = u5.b_2.b(cursor, "goalId");
                int columnIndexOrThrow4 = u5.b_2.b(cursor, "graphVersion");
                int columnIndexOrThrow5 = u5.b_2.b(cursor, "runMethod");
                int columnIndexOrThrow6 = u5.b_2.b(cursor, "resultAsJson");
                int columnIndexOrThrow7 = u5.b_2.b(cursor, "deviceId");
                int columnIndexOrThrow8 = u5.b_2.b(cursor, "accountId");
                int columnIndexOrThrow9 = u5.b_2.b(cursor, "analyticsSessionId");
                int columnIndexOrThrow10 = u5.b_2.b(cursor, "appVersion");
                int columnIndexOrThrow11 = u5.b_2.b(cursor, "osVersion");
                int columnIndexOrThrow12 = u5.b_2.b(cursor, "deviceModel");
                int columnIndexOrThrow13 = u5.b_2.b(cursor, "sessionStartTime");
                int columnIndexOrThrow14 = u5.b_2.b(cursor, "sessionEndTime");
                int columnIndexOrThrow15 = u5.b_2.b(cursor, "sessionDuration");
                s0.a_2<String, ArrayList<UssdInteractionDBModel>> arrayMap = new s0.a_2<>();
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndexOrThrow);
                    if (arrayMap.getOrDefault(string, null) == null) {
                        arrayMap.put(string, new ArrayList<>());
                    }
                }
                // Rewinds so the second pass starts at the first row. Otherwise the result is
                // empty.
                cursor.moveToPosition(-1);
                loadInteractionsBySession(arrayMap);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    UssdSessionDBModel ussdSessionDBModel;
                    // An all-NULL row yields a null session model but still gets an entry.
                    if (cursor.isNull(columnIndexOrThrow) && cursor.isNull(columnIndexOrThrow2) && cursor.isNull(columnIndexOrThrow3) && cursor.isNull(columnIndexOrThrow4) && cursor.isNull(columnIndexOrThrow5) && cursor.isNull(columnIndexOrThrow6) && cursor.isNull(columnIndexOrThrow7) && cursor.isNull(columnIndexOrThrow8) && cursor.isNull(columnIndexOrThrow9) && cursor.isNull(columnIndexOrThrow10) && cursor.isNull(columnIndexOrThrow11) && cursor.isNull(columnIndexOrThrow12) && cursor.isNull(columnIndexOrThrow13) && cursor.isNull(columnIndexOrThrow14) && cursor.isNull(columnIndexOrThrow15)) {
                        ussdSessionDBModel = null;
                    } else {
                        String string2 = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                        String string3 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String string4 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        int i = cursor.getInt(columnIndexOrThrow4);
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
                    ArrayList<UssdInteractionDBModel> arrayList2 = arrayMap.getOrDefault(cursor.getString(columnIndexOrThrow), null);
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    arrayList.add(new UssdSessionWithRelationsDBModel(ussdSessionDBModel, arrayList2));
                }
                // Reached only once every row converted. The cursor closes in the inner finally
                // before k() runs in the outer one.
                roomDatabase.o();
                return arrayList;
            } finally {
                cursor.close();
                query.i();
            }
        } finally {
            roomDatabase.k();
        }
    }

    @Override
    public final o0_2 observeSessions() {
        r5.r_2 acquire = r5.r_2.g(0, "SELECT * FROM UssdSessions");
        // The two table names listed are the tables UssdSessionsLoader reads.
        return pn.a_2.c(this.database, true, new String[]{"UssdInteraction", "UssdSessions"}, new UssdSessionsLoader(this, acquire));
    }

    @Override
    public final Object insertSessionRows(ArrayList list, InsertContinuation continuation) {
        return pn.a_2.f(this.database, new InsertSessionRowsTask(this, list), continuation);
    }

    @Override
    public final Object deleteInteractionsBySessionIds(List list, DeleteContinuation continuation) {
        return pn.a_2.f(this.database, new DeleteInteractionsBySessionIdsTask(this, list), continuation);
    }

    public final Object deleteInteractionsByIds(List list, DeleteContinuation continuation) {
        return pn.a_2.f(this.database, new DeleteInteractionsByIdsTask(this, list), continuation);
    }

    public final Object insertInteractionRows(ArrayList list, InsertContinuation continuation) {
        return pn.a_2.f(this.database, new InsertInteractionRowsTask(this, list), continuation);
    }
}
