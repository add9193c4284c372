/*
 * Stores analytics events and their parameters in two tables, events and event_params, linked
 * through the parameter's eventId column. Inserts go through two insertion adapters.
 * getCachedValues reads every event oldest first, gathers their parameters with batched IN queries
 * in loadParams, and pairs each event row with its list of parameters. Deletes remove events by id
 * and parameters by the same ids matched against eventId, and removeKeys wraps both so they commit
 * together. Writes assert they are off the main thread and run in transactions, which nest inside
 * an outer transaction when one is already open.
 */
package events;

import android.database.Cursor;

import app.analytics.event.ParamType;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ephone.ussd.infrastructure.models.db.UssdStringCodec;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import app.db.EventDBModel;
import app.db.EventParameterDBModel;
import app.db.EventWithParamsDBModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class EventDao implements TranslationSink {
    public final UssdStringCodec converter;
    public final RoomDatabase database;
    public final EventInsertAdapter eventInsertAdapter;
    public final EventParamInsertAdapter paramInsertAdapter;

    public EventDao(EPhoneDatabase database) {
        this.converter = UssdStringCodec.INSTANCE;
        this.database = database;
        this.eventInsertAdapter = new EventInsertAdapter(this, database);
        this.paramInsertAdapter = new EventParamInsertAdapter(this, database);
    }

    @Override
    public final void onValues(ArrayList eventParams) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            EventParamInsertAdapter insertAdapter = this.paramInsertAdapter;
            insertAdapter.insert(eventParams);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final ArrayList getCachedValues() {
        String sql = "SELECT * FROM events ORDER BY createdAt ASC";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(db, statement, true);
            try {
                // Each index is looked up by name and throws IllegalArgumentException if the
                // column is absent from the result. A schema that lacks any of these columns
                // therefore fails here, before any row is read.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group");
                int triggerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trigger");
                int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                int adIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
                int adIdProviderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adIdProvider");
                int appSetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appSetId");
                int appSetScopeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appSetScope");
                int activityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activityName");
                int routeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route");
                int appVersionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionCode");
                int appVersionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appVersionName");
                int osVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "osVersion");
                int deviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device");
                int brandIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
                int displayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display");
                int manufacturerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturer");
                int abisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "supportedABIS");
                int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
                int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
                int environmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "environment");
                int connectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connected");
                int networkTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "networkType");

                // First pass: each distinct event id becomes a map key with an empty list. A
                // repeated id keeps its first list, so ids A, B, A give two keys.
                ArrayMap<String, ArrayList<EventParameterDBModel>> eventParamsMap = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String assetId = cursor.getString(columnIndex);
                    ArrayList<EventParameterDBModel> list = eventParamsMap.getOrDefault(assetId, null);
                    if (list == null) {
                        eventParamsMap.put(assetId, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row, so the second pass below starts again from row
                // one.
                cursor.moveToPosition(-1);
                // Fills the lists in place. The map keeps the same list objects, so they already
                // hold their parameters when looked up in the second pass.
                loadParams(eventParamsMap);

                ArrayList<EventWithParamsDBModel> results = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    EventDBModel eventData = null;
                    // An event model is built only when at least one column is non-null. A row
                    // with every column null still adds a pair, but its event is null.
                    if (!cursor.isNull(columnIndex) || !cursor.isNull(sessionIdIndex) || !cursor.isNull(createdAtIndex) ||
                            !cursor.isNull(nameIndex) || !cursor.isNull(groupIndex) || !cursor.isNull(triggerIndex) ||
                            !cursor.isNull(versionIndex) || !cursor.isNull(tagsIndex) || !cursor.isNull(deviceIdIndex) ||
                            !cursor.isNull(accountIdIndex) || !cursor.isNull(adIdIndex) || !cursor.isNull(adIdProviderIndex) ||
                            !cursor.isNull(appSetIdIndex) || !cursor.isNull(appSetScopeIndex) || !cursor.isNull(activityNameIndex) ||
                            !cursor.isNull(routeIndex) || !cursor.isNull(appVersionCodeIndex) || !cursor.isNull(appVersionNameIndex) ||
                            !cursor.isNull(osVersionIndex) || !cursor.isNull(deviceIndex) || !cursor.isNull(brandIndex) ||
                            !cursor.isNull(displayIndex) || !cursor.isNull(manufacturerIndex) || !cursor.isNull(abisIndex) ||
                            !cursor.isNull(productIndex) || !cursor.isNull(modelIndex) || !cursor.isNull(environmentIndex) ||
                            !cursor.isNull(connectedIndex) || !cursor.isNull(networkTypeIndex)) {

                        String id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                        String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                        String createdAt = cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String group = cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex);
                        String trigger = cursor.isNull(triggerIndex) ? null : cursor.getString(triggerIndex);
                        int version = cursor.getInt(versionIndex);
                        String tagsStr = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);

                        // The tags column holds a single string. The codec converts it into the
                        // list passed to the model.
                        List<String> tags = UssdStringCodec.INSTANCE.splitItems(tagsStr);

                        String deviceId = cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex);
                        String accountId = cursor.isNull(accountIdIndex) ? null : cursor.getString(accountIdIndex);
                        String adId = cursor.isNull(adIdIndex) ? null : cursor.getString(adIdIndex);
                        String adIdProvider = cursor.isNull(adIdProviderIndex) ? null : cursor.getString(adIdProviderIndex);
                        String appSetId = cursor.isNull(appSetIdIndex) ? null : cursor.getString(appSetIdIndex);
                        String appSetScope = cursor.isNull(appSetScopeIndex) ? null : cursor.getString(appSetScopeIndex);
                        String activityName = cursor.isNull(activityNameIndex) ? null : cursor.getString(activityNameIndex);
                        String route = cursor.isNull(routeIndex) ? null : cursor.getString(routeIndex);
                        String versionCode = cursor.isNull(appVersionCodeIndex) ? null : cursor.getString(appVersionCodeIndex);
                        String versionName = cursor.isNull(appVersionNameIndex) ? null : cursor.getString(appVersionNameIndex);
                        String osVersion = cursor.isNull(osVersionIndex) ? null : cursor.getString(osVersionIndex);
                        String device = cursor.isNull(deviceIndex) ? null : cursor.getString(deviceIndex);
                        String brand = cursor.isNull(brandIndex) ? null : cursor.getString(brandIndex);
                        String display = cursor.isNull(displayIndex) ? null : cursor.getString(displayIndex);
                        String manufacturer = cursor.isNull(manufacturerIndex) ? null : cursor.getString(manufacturerIndex);
                        String abis = cursor.isNull(abisIndex) ? null : cursor.getString(abisIndex);
                        String product = cursor.isNull(productIndex) ? null : cursor.getString(productIndex);
                        String model = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                        String environment = cursor.isNull(environmentIndex) ? null : cursor.getString(environmentIndex);
                        // Any nonzero stored value becomes true, so 1 gives true and 0 gives
                        // false.
                        boolean connected = cursor.getInt(connectedIndex) != 0;
                        String networkType = cursor.isNull(networkTypeIndex) ? null : cursor.getString(networkTypeIndex);

                        eventData = new EventDBModel(id, sessionId, createdAt, name, group, trigger, version, tags, deviceId, accountId, adId, adIdProvider, appSetId, appSetScope, activityName, route, versionCode, versionName, osVersion, device, brand, display, manufacturer, abis, product, model, environment, connected, networkType);
                    }
                    // The id is read again outside the null check, so the lookup also runs for an
                    // all-null row. An id with no map entry gets a fresh empty list.
                    String eventId = cursor.getString(columnIndex);
                    ArrayList<EventParameterDBModel> params = eventParamsMap.getOrDefault(eventId, null);
                    if (params == null) {
                        params = new ArrayList<>();
                    }
                    results.add(new EventWithParamsDBModel(eventData, params));
                }
                // Set only after every row is mapped. An exception during mapping, such as an
                // unknown parameter type from fromTypeName, skips this line. The finally blocks
                // then close the cursor, release the query and end the transaction without
                // success.
                db.setTransactionSuccessful();
                return results;
            } finally {
                cursor.close();
                statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void removeKeys(List<String> ids) {
        RoomDatabase db = this.database;
        db.beginTransaction();
        try {
            deleteEventsByIds(ids);
            deleteParams(ids);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void onKeys(ArrayList events) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            EventInsertAdapter insertAdapter = this.eventInsertAdapter;
            insertAdapter.insert(events);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void submit(List<EventWithParamsDBModel> items) {
        RoomDatabase db = this.database;
        db.beginTransaction();
        try {
            TranslationSink.TranslationSplitter.split(this, items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Appends to each list in collectionMap the event_params rows whose eventId equals that list's
     * key, mutating the lists in place. Keys with no matching rows keep their empty list.
     */
    public final void loadParams(ArrayMap<String, ArrayList<EventParameterDBModel>> collectionMap) {
        Set<String> keySet = collectionMap.keySet();
        // No keys means no query. This check also ends the recursion below.
        if (keySet.isEmpty()) {
            return;
        }
        // More than 999 keys are split so each query binds at most 999 ids, within SQLite's
        // default limit on bound parameters. For example, 2500 keys run as three recursive calls
        // with 999, 999 and 502 keys.
        if (collectionMap.size() > 999) {
            // Load the parameters in chunks of at most 999 event ids
            ArrayMap<String, ArrayList<EventParameterDBModel>> tmpCollection = new ArrayMap<>(999);
            int currentSize = collectionMap.size();
            int outerIndex = 0;
            chunks:
            while (true) {
                int innerIndex = 0;
                while (outerIndex < currentSize) {
                    // The chunk points to the very same list objects as collectionMap. Parameters
                    // added during the recursive call therefore show up in the caller's lists.
                    tmpCollection.put(collectionMap.keyAt(outerIndex), collectionMap.valueAt(outerIndex));
                    outerIndex++;
                    if (++innerIndex == 999) {
                        loadParams(tmpCollection);
                        tmpCollection = new ArrayMap<>(999);
                        // Restarting the labelled loop resets innerIndex to 0, while outerIndex
                        // keeps its place.
                        continue chunks;
                    }
                }
                // Sends the last partial chunk. When the key count is an exact multiple of 999,
                // innerIndex is 0 here and nothing is left to send.
                if (innerIndex > 0) {
                    loadParams(tmpCollection);
                }
                return;
            }
        }

        StringBuilder builder = new StringBuilder("SELECT `id`,`eventId`,`name`,`value`,`type` FROM `event_params` WHERE `eventId` IN (");
        int mapSize = collectionMap.size();
        StringUtil.appendPlaceholders(builder, mapSize);
        builder.append(")");
        String sql = builder.toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, mapSize + 0);

        // Binding follows the key set's iteration order, one placeholder per key, starting at
        // index 1.
        Iterator iterator = keySet.iterator();
        int bindIndex = 1;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            String eventIdBinding = (String) iterator.next();
            if (eventIdBinding == null) {
                statement.bindNull(bindIndex);
            } else {
                statement.bindString(bindIndex, eventIdBinding);
            }
            bindIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int eventIdIndex = CursorUtil.getColumnIndex(cursor, "eventId");
            // Without an eventId column no row can be matched to a key, so nothing is added.
            if (eventIdIndex == -1) {
                return;
            }
            while (true) {
                String targetEventId = null;
                if (!cursor.moveToNext()) break;
                String eventId = cursor.getString(eventIdIndex);
                // Rows whose eventId is not one of the requested keys are skipped.
                ArrayList<EventParameterDBModel> list = collectionMap.getOrDefault(eventId, null);
                if (list != null) {
                    // Columns are read by position, matching the SELECT order: 0 id, 1 eventId, 2
                    // name, 3 value, 4 type.
                    String paramId = cursor.isNull(0) ? null : cursor.getString(0);
                    String parentId = cursor.isNull(1) ? null : cursor.getString(1);
                    String paramName = cursor.isNull(2) ? null : cursor.getString(2);
                    // targetEventId is reset to null at the top of each iteration. A null in
                    // column 3 therefore stays null instead of carrying over the previous row's
                    // value.
                    if (!cursor.isNull(3)) targetEventId = cursor.getString(3);
                    String typeStr = cursor.getString(4);
                    // A null type gives null. An unrecognised name throws and aborts the whole
                    // load.
                    ParamType type = fromTypeName(typeStr);
                    list.add(new EventParameterDBModel(paramId, parentId, paramName, targetEventId, type));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes every parameter row whose eventId is in the list, so it takes event ids, not
     * parameter ids. The placeholder list is sized to the input: two ids give IN (?,?).
     */
    public final void deleteParams(List<String> paramIds) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM event_params WHERE eventId IN (");
        StringUtil.appendPlaceholders(builder, paramIds.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        int index = 1;
        for (String id : paramIds) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Follows the same pattern as deleteParams, against the events id column. It runs in its own
     * transaction, or nested in the caller's when one is open.
     */
    public final void deleteEventsByIds(List<String> ids) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM events WHERE id IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        int index = 1;
        for (String id : ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Turns a stored type name back into ParamType by exact, case-sensitive match. Null gives
     * null, and any other string, such as "int", throws IllegalArgumentException. The accepted
     * names are the same thirteen that EventParamInsertAdapter writes.
     */
    public static ParamType fromTypeName(String str) {
        if (str == null) return null;
        switch (str) {
            case "Int": return ParamType.Int;
            case "Long": return ParamType.Long;
            case "Float": return ParamType.Float;
            case "Boolean": return ParamType.Boolean;
            case "String": return ParamType.String;
            case "GenericArray": return ParamType.GenericArray;
            case "IntArray": return ParamType.IntArray;
            case "LongArray": return ParamType.LongArray;
            case "FloatArray": return ParamType.FloatArray;
            case "BooleanArray": return ParamType.BooleanArray;
            case "StringArray": return ParamType.StringArray;
            case "Object": return ParamType.Object;
            case "Null": return ParamType.Null;
            default: break;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
    }
}
