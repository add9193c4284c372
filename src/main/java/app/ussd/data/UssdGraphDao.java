/*
 * Reads and writes USSD flow graphs kept in Room tables: rows of UssdGraphs, plus UssdNode and
 * UssdLinks rows tied to a graph through their graphId column. The two blocking readers query
 * graph rows inside a transaction and collect the graph ids as keys of two maps. fetchNodes and
 * fetchLinks then fill those maps with one IN query per batch of up to 999 ids, and the readers
 * rewind the cursor and wrap each graph with its node and link lists. fetchNodes also turns stored
 * text and integer columns back into enums, codec-parsed lists and nullable booleans. The suspend
 * methods pass their work to Room's coroutine helpers: insert, clear and save tasks run in write
 * transactions, and the timestamp read runs outside one.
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
import android.os.CancellationSignal;

import app.ephone.ussd.infrastructure.models.db.UssdGraphDBModel;
import app.ephone.ussd.infrastructure.models.db.UssdLinkDBModel;
import app.ephone.ussd.infrastructure.models.db.UssdNodeDBModel;
import app.ephone.ussd.infrastructure.models.db.UssdResultStatusDTO;
import app.ephone.ussd.infrastructure.models.db.UssdStringCodec;
import com.jalvelio.ephone.external.database.EPhoneDatabase;
import app.ussd.model.InputType;
import app.ussd.model.RetryOption;
import app.ussd.persistence.UssdGraphWithRelationsDBModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements UssdGraphDatasource over one RoomDatabase; the suspend methods return Kotlin's
 * suspend-call result object through the given Continuation rather than the value itself.
 */
public final class UssdGraphDao implements UssdGraphDatasource {
    /**
     * The one database that every query, transaction and coroutine task in this DAO runs against.
     */
    public final RoomDatabase database;

    public final UssdGraphInsertAdapter graphInsertAdapter;

    public final UssdNodeInsertAdapter nodeInsertAdapter;

    public final UssdLinkInsertAdapter linkInsertAdapter;

    public final UssdGraphDeleteQuery graphDeleteQuery;

    public final UssdNodeDeleteQuery nodeDeleteQuery;

    public final UssdLinkDeleteQuery linkDeleteQuery;

    /**
     * Holds the UssdStringCodec singleton; fetchNodes calls UssdStringCodec.INSTANCE directly, so
     * both refer to the same object.
     */
    public final UssdStringCodec converters = UssdStringCodec.INSTANCE;

    /**
     * Every helper is built against the same EPhoneDatabase that is stored as database;
     * nodeInsertAdapter also receives this DAO itself.
     */
    public UssdGraphDao(EPhoneDatabase ePhoneDatabase) {
        this.database = ePhoneDatabase;
        this.graphInsertAdapter = new UssdGraphInsertAdapter(ePhoneDatabase);
        this.nodeInsertAdapter = new UssdNodeInsertAdapter(this, ePhoneDatabase);
        this.linkInsertAdapter = new UssdLinkInsertAdapter(ePhoneDatabase);
        this.graphDeleteQuery = new UssdGraphDeleteQuery(ePhoneDatabase);
        this.nodeDeleteQuery = new UssdNodeDeleteQuery(ePhoneDatabase);
        this.linkDeleteQuery = new UssdLinkDeleteQuery(ePhoneDatabase);
    }

    /** Fills the given graph-id keyed lists with their nodes, querying at most 999 ids at a time. */
    public final void fetchNodes(ArrayMap<String, ArrayList<UssdNodeDBModel>> arrayMap) {
        // Only the keys are used to build the query; the values are the caller's lists, which rows
        // are appended to.
        Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Up to 999 keys are handled in one statement here; larger maps are split below and fed
        // back into this branch.
        if (arrayMap.size() <= 999) {
            // The column order here fixes the cursor indexes 0 to 24 read below, so adding or
            // moving a column means updating both places.
            StringBuilder sbQuery = new StringBuilder("SELECT `id`,`graphId`,`type`,`tag`,`code`,`matcherText`,`matcherType`,`status`,`retryOption`,`failureMessage`,`items`,`includeTags`,`completeToResult`,`supportDirectRun`,`inputType`,`validationRegex`,`defaultInput`,`isSensitive`,`address`,`timeout`,`startIndex`,`description`,`options`,`dateFormat`,`canDirectRunAfter` FROM `UssdNode` WHERE `graphId` IN (");
            int size = keySet.size();
            // Writes one comma-separated placeholder per key, for example 3 ids give "IN (?,?,?)".
            StringUtil.appendPlaceholders(sbQuery, size);
            sbQuery.append(")");
            // The argument count equals the number of placeholders, since the statement has no
            // other parameters.
            RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(sbQuery.toString(), size + 0);
            Iterator<String> it = keySet.iterator();
            // SQLite bind indexes start at 1, not 0.
            int argIndex = 1;
            while (it.hasNext()) {
                String next = it.next();
                if (next == null) {
                    roomSQLiteQueryAcquire.bindNull(argIndex);
                } else {
                    roomSQLiteQueryAcquire.bindString(argIndex, next);
                }
                argIndex++;
            }
            // Runs on the caller's thread and inside whatever transaction the caller holds, which
            // is how getGraphs and findGraphByName use it.
            Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
            try {
                // A result without a graphId column gives -1; nothing is filled then, and the
                // finally block still closes the cursor.
                int iColumnIndex = CursorUtil.getColumnIndex(cursorQuery, "graphId");
                if (iColumnIndex == -1) {
                    return;
                }
                while (cursorQuery.moveToNext()) {
                    // Rows whose graphId is not a key of this map are skipped; matching rows are
                    // appended, so entries already in a list are kept.
                    ArrayList<UssdNodeDBModel> arrayList = arrayMap.getOrDefault(cursorQuery.getString(iColumnIndex), null);
                    if (arrayList != null) {
                        String id = cursorQuery.isNull(0) ? null : cursorQuery.getString(0);
                        String graphId = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                        String type = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                        String tag = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                        String code = cursorQuery.isNull(4) ? null : cursorQuery.getString(4);
                        String matcherText = cursorQuery.isNull(5) ? null : cursorQuery.getString(5);
                        String matcherType = cursorQuery.isNull(6) ? null : cursorQuery.getString(6);
                        // Read without an isNull check, so a NULL column yields a null status; the
                        // match is exact and case-sensitive, so a stored "success" would throw
                        // below.
                        String statusText = cursorQuery.getString(7);
                        UssdResultStatusDTO ussdResultStatusDTO;
                        if (statusText == null) {
                            ussdResultStatusDTO = null;
                        } else {
                            switch (statusText) {
                                case "Success":
                                    ussdResultStatusDTO = UssdResultStatusDTO.Success;
                                    break;
                                case "Failure":
                                    ussdResultStatusDTO = UssdResultStatusDTO.Failure;
                                    break;
                                case "Pending":
                                    ussdResultStatusDTO = UssdResultStatusDTO.Pending;
                                    break;
                                default:
                                    // The exception leaves fetchNodes and the caller's
                                    // transaction; the finally block still closes the cursor.
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(statusText));
                            }
                        }
                        String retryOptionText = cursorQuery.isNull(8) ? null : cursorQuery.getString(8);
                        // A NULL column skips the codec and leaves the retry option null.
                        RetryOption retryOptionParseRetryOption = retryOptionText == null ? null : UssdStringCodec.INSTANCE.parseRetryOption(retryOptionText);
                        String failureMessage = cursorQuery.isNull(9) ? null : cursorQuery.getString(9);
                        String itemsText = cursorQuery.isNull(10) ? null : cursorQuery.getString(10);
                        // Unlike the retryOption, includeTags and options columns, the items text
                        // reaches the codec even when it is null.
                        List listParseMenuItems = UssdStringCodec.INSTANCE.parseMenuItems(itemsText);
                        String includeTagsText = cursorQuery.isNull(11) ? null : cursorQuery.getString(11);
                        List listSplitItems = includeTagsText == null ? null : UssdStringCodec.INSTANCE.splitItems(includeTagsText);
                        Integer completeToResultValue = cursorQuery.isNull(12) ? null : Integer.valueOf(cursorQuery.getInt(12));
                        // Integers become three-state Booleans: NULL gives null, 0 gives false,
                        // and any other value, for example 5, gives true.
                        Boolean completeToResult = completeToResultValue == null ? null : Boolean.valueOf(completeToResultValue.intValue() != 0);
                        Integer supportDirectRunValue = cursorQuery.isNull(13) ? null : Integer.valueOf(cursorQuery.getInt(13));
                        Boolean supportDirectRun = supportDirectRunValue == null ? null : Boolean.valueOf(supportDirectRunValue.intValue() != 0);
                        // Same exact-match rule as status: a stored "Number" throws, and only the
                        // seven lower-case names are accepted.
                        String inputTypeText = cursorQuery.getString(14);
                        InputType inputType;
                        if (inputTypeText == null) {
                            inputType = null;
                        } else {
                            switch (inputTypeText) {
                                case "choice":
                                    inputType = InputType.choice;
                                    break;
                                case "number":
                                    inputType = InputType.number;
                                    break;
                                case "pin":
                                    inputType = InputType.pin;
                                    break;
                                case "date":
                                    inputType = InputType.date;
                                    break;
                                case "text":
                                    inputType = InputType.text;
                                    break;
                                case "email":
                                    inputType = InputType.email;
                                    break;
                                case "phone":
                                    inputType = InputType.phone;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(inputTypeText));
                            }
                        }
                        String validationRegex = cursorQuery.isNull(15) ? null : cursorQuery.getString(15);
                        String defaultInput = cursorQuery.isNull(16) ? null : cursorQuery.getString(16);
                        Integer isSensitiveValue = cursorQuery.isNull(17) ? null : Integer.valueOf(cursorQuery.getInt(17));
                        Boolean isSensitive = isSensitiveValue == null ? null : Boolean.valueOf(isSensitiveValue.intValue() != 0);
                        String address = cursorQuery.isNull(18) ? null : cursorQuery.getString(18);
                        Long timeout = cursorQuery.isNull(19) ? null : Long.valueOf(cursorQuery.getLong(19));
                        Integer startIndex = cursorQuery.isNull(20) ? null : Integer.valueOf(cursorQuery.getInt(20));
                        String description = cursorQuery.isNull(21) ? null : cursorQuery.getString(21);
                        String optionsText = cursorQuery.isNull(22) ? null : cursorQuery.getString(22);
                        List arrayListParseChoiceOptions = optionsText == null ? null : UssdStringCodec.INSTANCE.parseChoiceOptions(optionsText);
                        String dateFormat = cursorQuery.isNull(23) ? null : cursorQuery.getString(23);
                        Integer canDirectRunAfterValue = cursorQuery.isNull(24) ? null : Integer.valueOf(cursorQuery.getInt(24));
                        // The 25 constructor arguments follow the column order of the SELECT; the
                        // last one is the canDirectRunAfter integer turned into a nullable
                        // Boolean.
                        arrayList.add(new UssdNodeDBModel(id, graphId, type, tag, code, matcherText, matcherType, ussdResultStatusDTO, retryOptionParseRetryOption, failureMessage, listParseMenuItems, listSplitItems, completeToResult, supportDirectRun, inputType, validationRegex, defaultInput, isSensitive, address, timeout, startIndex, description, arrayListParseChoiceOptions, dateFormat, canDirectRunAfterValue != null ? Boolean.valueOf(canDirectRunAfterValue.intValue() != 0) : null));
                    }
                }
                // Returning inside the try still runs the finally block, so the cursor is closed
                // on every exit path.
                return;
            } finally {
                cursorQuery.close();
            }
        }
        // Splits large maps into batches, for example 2500 keys become recursive calls with 999,
        // 999 and 502 keys. The batch holds the same list objects as the caller's map, so rows
        // fetched per batch land in the caller's lists.
        ArrayMap<String, ArrayList<UssdNodeDBModel>> batch = new ArrayMap<>(999);
        int total = arrayMap.size();
        int index = 0;
        int batchSize = 0;
        while (index < total) {
            batch.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
            index++;
            batchSize++;
            // A full batch is sent at once, and a fresh map is started for the next keys.
            if (batchSize == 999) {
                fetchNodes(batch);
                batch = new ArrayMap<>(999);
                batchSize = 0;
            }
        }
        // Sends the partial last batch; when the key count is an exact multiple of 999, batchSize
        // is 0 here and no extra call is made.
        if (batchSize > 0) {
            fetchNodes(batch);
        }
    }

    /** Fills the given graph-id keyed lists with their links, querying at most 999 ids at a time. */
    public final void fetchLinks(ArrayMap<String, ArrayList<UssdLinkDBModel>> arrayMap) {
        // Same batching and key-matching rules as fetchNodes, applied to the UssdLinks table.
        Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (arrayMap.size() <= 999) {
            // The six columns are read by index 0 to 5 and passed by position to UssdLinkDBModel,
            // so this order must match its constructor.
            StringBuilder sbQuery = new StringBuilder("SELECT `id`,`graphId`,`separator`,`fromNodeId`,`toNodeId`,`sourceHandle` FROM `UssdLinks` WHERE `graphId` IN (");
            int size = keySet.size();
            StringUtil.appendPlaceholders(sbQuery, size);
            sbQuery.append(")");
            RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(sbQuery.toString(), size + 0);
            Iterator<String> it = keySet.iterator();
            int argIndex = 1;
            while (it.hasNext()) {
                String next = it.next();
                if (next == null) {
                    roomSQLiteQueryAcquire.bindNull(argIndex);
                } else {
                    roomSQLiteQueryAcquire.bindString(argIndex, next);
                }
                argIndex++;
            }
            Cursor cursorQuery = DBUtil.query(this.database, roomSQLiteQueryAcquire, false, null);
            try {
                int iColumnIndex = CursorUtil.getColumnIndex(cursorQuery, "graphId");
                // A missing graphId column leaves every list unfilled and returns after the
                // finally block closes the cursor.
                if (iColumnIndex == -1) {
                    return;
                }
                while (cursorQuery.moveToNext()) {
                    // Only rows whose graphId is a key of this map are kept, and they are appended
                    // to the list stored under that key.
                    ArrayList<UssdLinkDBModel> arrayList = arrayMap.getOrDefault(cursorQuery.getString(iColumnIndex), null);
                    if (arrayList != null) {
                        arrayList.add(new UssdLinkDBModel(cursorQuery.isNull(0) ? null : cursorQuery.getString(0), cursorQuery.isNull(1) ? null : cursorQuery.getString(1), cursorQuery.isNull(2) ? null : cursorQuery.getString(2), cursorQuery.isNull(3) ? null : cursorQuery.getString(3), cursorQuery.isNull(4) ? null : cursorQuery.getString(4), cursorQuery.isNull(5) ? null : cursorQuery.getString(5)));
                    }
                }
                return;
            } finally {
                cursorQuery.close();
            }
        }
        // Batches of 999 share their value lists with the caller's map, as in fetchNodes, for
        // example 1000 keys give calls with 999 and 1 keys.
        ArrayMap<String, ArrayList<UssdLinkDBModel>> batch = new ArrayMap<>(999);
        int total = arrayMap.size();
        int index = 0;
        int batchSize = 0;
        while (index < total) {
            batch.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
            index++;
            batchSize++;
            if (batchSize == 999) {
                fetchLinks(batch);
                batch = new ArrayMap<>(999);
                batchSize = 0;
            }
        }
        if (batchSize > 0) {
            fetchLinks(batch);
        }
    }

    // Each clear runs the task whose statement deletes that table (ClearSessionsTask runs
    // graphDeleteQuery, ClearGraphsTask linkDeleteQuery, ClearInteractionsTask nodeDeleteQuery).
    @Override // app.ussd.data.UssdGraphDatasource
    public final Object clearGraphs(Continuation<? super Unit> continuation) {
        // The true argument makes Room run the task inside a write transaction off the calling
        // coroutine.
        return CoroutinesRoom.execute(this.database, true, new ClearSessionsTask(this), continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object clearLinks(Continuation<? super Unit> continuation) {
        // Runs ClearGraphsTask in a write transaction, following the task mapping noted above.
        return CoroutinesRoom.execute(this.database, true, new ClearGraphsTask(this), continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object clearNodes(Continuation<? super Unit> continuation) {
        // Runs ClearInteractionsTask in a write transaction, following the task mapping noted
        // above.
        return CoroutinesRoom.execute(this.database, true, new ClearInteractionsTask(this), continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object countGraphs(Continuation<? super Long> continuation) {
        // Returns the largest updatedAt value in UssdGraphs; no rows are counted.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT updatedAt FROM UssdGraphs ORDER BY updatedAt DESC LIMIT 1", 0);
        // The false flag runs the read without a transaction, and the CancellationSignal lets
        // cancelling the coroutine stop the query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public final Long call() throws Exception {
                Cursor cursorQuery = DBUtil.query(UssdGraphDao.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    // Starting at 0 makes an empty table return 0 rather than null.
                    Long updatedAt = 0L;
                    if (cursorQuery.moveToFirst()) {
                        updatedAt = Long.valueOf(cursorQuery.getLong(0));
                    }
                    return updatedAt;
                } finally {
                    cursorQuery.close();
                    // The query was acquired outside the callable and is released after its one
                    // run, so this callable must not be run twice.
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final ArrayList getGraphs() {
        ArrayList arrayList;
        // Only rows with active=1 are loaded, ordered by name, and that order is kept in the
        // returned list.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM UssdGraphs WHERE active=1 ORDER BY name", 0);
        RoomDatabase roomDatabase = this.database;
        // Fails fast when the calling thread is inside a suspending Room transaction, where this
        // blocking read must not run.
        roomDatabase.assertNotSuspendingTransaction();
        // The graph query and the node and link queries see the same database state inside one
        // transaction, so no write between them can mismatch graphs and their relations.
        roomDatabase.beginTransaction();
        try {
            // The cursor is walked twice: once to collect ids, once to build the results.
            Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteQueryAcquire, true, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                int supportsDirectRunIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "supportsDirectRun");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updatedAt");
                int activeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "active");
                // Both maps are keyed by graph id; a repeated id keeps its first list, so each
                // graph id is queried once.
                ArrayMap<String, ArrayList<UssdNodeDBModel>> nodeMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<UssdLinkDBModel>> linkMap = new ArrayMap<>();
                while (cursorQuery.moveToNext()) {
                    String nodeKey = cursorQuery.getString(idIndex);
                    if (nodeMap.getOrDefault(nodeKey, null) == null) {
                        nodeMap.put(nodeKey, new ArrayList<>());
                    }
                    String linkKey = cursorQuery.getString(idIndex);
                    if (linkMap.getOrDefault(linkKey, null) == null) {
                        linkMap.put(linkKey, new ArrayList<>());
                    }
                }
                // Rewinds so the second pass starts before the first row; fetchNodes and
                // fetchLinks open their own cursors and do not move this one.
                cursorQuery.moveToPosition(-1);
                // Both fetches must run before the second pass, which reads the filled lists out
                // of the maps.
                fetchNodes(nodeMap);
                fetchLinks(linkMap);
                // Sized to the row count, since each graph row adds exactly one entry.
                arrayList = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    UssdGraphDBModel graph;
                    // A row whose six columns are all NULL produces a null graph, but it still
                    // gets a wrapper with its lists.
                    if (cursorQuery.isNull(idIndex) && cursorQuery.isNull(nameIndex) && cursorQuery.isNull(descriptionIndex) && cursorQuery.isNull(supportsDirectRunIndex) && cursorQuery.isNull(updatedAtIndex) && cursorQuery.isNull(activeIndex)) {
                        graph = null;
                    } else {
                        String id = cursorQuery.isNull(idIndex) ? null : cursorQuery.getString(idIndex);
                        String name = cursorQuery.isNull(nameIndex) ? null : cursorQuery.getString(nameIndex);
                        String description = cursorQuery.isNull(descriptionIndex) ? null : cursorQuery.getString(descriptionIndex);
                        // Stored integers map to booleans with nonzero as true, for example 1
                        // gives true and 0 gives false.
                        boolean supportsDirectRun = cursorQuery.getInt(supportsDirectRunIndex) != 0;
                        long updatedAt = cursorQuery.getLong(updatedAtIndex);
                        boolean active = cursorQuery.getInt(activeIndex) != 0;
                        graph = new UssdGraphDBModel(id, name, description, supportsDirectRun, updatedAt, active);
                    }
                    // Every id was put into the maps in the first pass, so the empty-list fallback
                    // only covers a lookup that misses.
                    ArrayList<UssdNodeDBModel> nodes = nodeMap.getOrDefault(cursorQuery.getString(idIndex), null);
                    if (nodes == null) {
                        nodes = new ArrayList<>();
                    }
                    ArrayList<UssdLinkDBModel> links = linkMap.getOrDefault(cursorQuery.getString(idIndex), null);
                    if (links == null) {
                        links = new ArrayList<>();
                    }
                    // Each wrapper gets the same list objects that fetchNodes and fetchLinks
                    // filled, for example graph A with two node rows gets a two-item node list.
                    arrayList.add(new UssdGraphWithRelationsDBModel(graph, nodes, links));
                }
                // Reached only when no exception was thrown; the outer finally ends the
                // transaction in either case.
                roomDatabase.setTransactionSuccessful();
            } finally {
                cursorQuery.close();
                roomSQLiteQueryAcquire.release();
            }
        } finally {
            // Ends the transaction even after a failure, so the database is never left inside an
            // open transaction.
            roomDatabase.endTransaction();
        }
        return arrayList;
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final UssdGraphWithRelationsDBModel findGraphByName(String graphId) {
        UssdGraphWithRelationsDBModel result;
        // Looks up the graph by its id column, the value passed in.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM UssdGraphs WHERE id=?", 1);
        // A null argument binds SQL NULL, and id=NULL is never true in SQL, so null input returns
        // null.
        if (graphId == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, graphId);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteQueryAcquire, true, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                int supportsDirectRunIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "supportsDirectRun");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updatedAt");
                int activeIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "active");
                ArrayMap<String, ArrayList<UssdNodeDBModel>> nodeMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<UssdLinkDBModel>> linkMap = new ArrayMap<>();
                // Stays null when no row matches, which is this method's not-found result.
                result = null;
                while (cursorQuery.moveToNext()) {
                    String nodeKey = cursorQuery.getString(idIndex);
                    if (nodeMap.getOrDefault(nodeKey, null) == null) {
                        nodeMap.put(nodeKey, new ArrayList<>());
                    }
                    String linkKey = cursorQuery.getString(idIndex);
                    if (linkMap.getOrDefault(linkKey, null) == null) {
                        linkMap.put(linkKey, new ArrayList<>());
                    }
                }
                cursorQuery.moveToPosition(-1);
                fetchNodes(nodeMap);
                fetchLinks(linkMap);
                // Only the first row is wrapped; if several rows matched, the others would still
                // have been queried for nodes and links.
                if (cursorQuery.moveToFirst()) {
                    UssdGraphDBModel graph;
                    // As in getGraphs, an all-NULL row yields a null graph but still a wrapper
                    // with its lists.
                    if (cursorQuery.isNull(idIndex) && cursorQuery.isNull(nameIndex) && cursorQuery.isNull(descriptionIndex) && cursorQuery.isNull(supportsDirectRunIndex) && cursorQuery.isNull(updatedAtIndex) && cursorQuery.isNull(activeIndex)) {
                        graph = null;
                    } else {
                        String id = cursorQuery.isNull(idIndex) ? null : cursorQuery.getString(idIndex);
                        String name = cursorQuery.isNull(nameIndex) ? null : cursorQuery.getString(nameIndex);
                        String description = cursorQuery.isNull(descriptionIndex) ? null : cursorQuery.getString(descriptionIndex);
                        boolean supportsDirectRun = cursorQuery.getInt(supportsDirectRunIndex) != 0;
                        long updatedAt = cursorQuery.getLong(updatedAtIndex);
                        boolean active = cursorQuery.getInt(activeIndex) != 0;
                        graph = new UssdGraphDBModel(id, name, description, supportsDirectRun, updatedAt, active);
                    }
                    // The id was added to both maps in the first pass, so the empty-list fallbacks
                    // only cover a lookup that misses.
                    ArrayList<UssdNodeDBModel> nodes = nodeMap.getOrDefault(cursorQuery.getString(idIndex), null);
                    ArrayList nodeList = nodes == null ? new ArrayList<>() : nodes;
                    ArrayList<UssdLinkDBModel> links = linkMap.getOrDefault(cursorQuery.getString(idIndex), null);
                    ArrayList linkList = links == null ? new ArrayList<>() : links;
                    // The returned wrapper holds the lists that fetchNodes and fetchLinks filled
                    // for this id.
                    result = new UssdGraphWithRelationsDBModel(graph, nodeList, linkList);
                }
                roomDatabase.setTransactionSuccessful();
            } finally {
                cursorQuery.close();
                roomSQLiteQueryAcquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
        return result;
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object insertGraphs(List list, Continuation continuation) {
        // insertGraphs and insertGraphEntities both run ReplaceGraphsCallable, each in its own
        // write transaction.
        return CoroutinesRoom.execute(this.database, true, new ReplaceGraphsCallable(this, list), continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object insertLinkPairs(ArrayList arrayList, Continuation continuation) {
        // The node rows of insertAll.
        return CoroutinesRoom.execute(this.database, true, new ReplaceNodesCallable(this, arrayList), continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object insertLinks(List list, Continuation continuation) {
        // insertLinks and insertNodeTags both run ReplaceLinksCallable, each in its own write
        // transaction.
        return CoroutinesRoom.execute(this.database, true, new ReplaceLinksCallable(this, list), continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object insertNodeTags(ArrayList arrayList, Continuation continuation) {
        // The link rows of insertAll.
        return CoroutinesRoom.execute(this.database, true, new ReplaceLinksCallable(this, arrayList), continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object insertNodes(List list, Continuation continuation) {
        // insertNodes and insertLinkPairs both run ReplaceNodesCallable, each in its own write
        // transaction.
        return CoroutinesRoom.execute(this.database, true, new ReplaceNodesCallable(this, list), continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object insertGraphEntities(ArrayList arrayList, Continuation continuation) {
        // The graph rows of insertAll.
        return CoroutinesRoom.execute(this.database, true, new ReplaceGraphsCallable(this, arrayList), continuation);
    }

    @Override // app.ussd.data.UssdGraphDatasource
    public final Object saveGraphs(List<UssdGraphWithRelationsDBModel> list, Continuation<? super Unit> continuation) {
        // Room's withTransaction runs the function inside one suspending transaction, so all
        // writes it makes to this database commit together, or roll back together if it throws.
        return RoomDatabaseKt.withTransaction(this.database, new DelegatingFunction(this, list, 0), continuation);
    }
}
