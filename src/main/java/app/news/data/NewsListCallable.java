/*
 * Runs a prepared Room query against the dao's database and turns each result row into a
 * NewsDBModel, returning them as a list. Column positions are looked up by name once, and then
 * read for every row. Enum columns are mapped back from their stored names. The JSON columns go
 * through NewsJsonMapper's parse methods. The cursor is closed when call() ends, and the query is
 * returned to Room only when this callable is finalized, so call() may run on the same query more
 * than once before then.
 */
package app.news.data;

import android.database.Cursor;

import app.ephone.action.core.domain.models.ActionTree;
import app.ephone.features.news.core.domain.models.NewsShowCondition;
import app.ephone.features.news.infrastructure.models.NewsDBModel;

import app.dialog.model.ImagePosition;
import app.dialog.model.MessageSeverity;
import app.news.NewsJsonMapper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class NewsListCallable implements Callable {
    public final NewsDaoImpl dao;
    /**
     * Owned by this callable and released in finalize, not in call().
     */
    public final RoomSQLiteQuery statement;

    public NewsListCallable(NewsDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        int columnIndex;
        int columnIndex2;
        int columnIndex3;
        int columnIndex4;
        int columnIndex5;
        int columnIndex6;
        int columnIndex7;
        int columnIndex8;
        int columnIndex9;
        int columnIndex10;
        int columnIndex11;
        int columnIndex12;
        NewsShowCondition parseShowCondition;

        NewsDaoImpl newsDao2 = this.dao;
        RoomDatabase database = newsDao2.database;
        NewsJsonMapper mapper = newsDao2.lock;

        RoomSQLiteQuery query = this.statement;

        Cursor query2 = DBUtil.query(database, query, false);
        try {
            // getColumnIndexOrThrow fails fast if the query does not return a column of that name,
            // for example when a SELECT lists only some columns.
            columnIndex = CursorUtil.getColumnIndexOrThrow(query2, "id");
            columnIndex2 = CursorUtil.getColumnIndexOrThrow(query2, "title");
            columnIndex3 = CursorUtil.getColumnIndexOrThrow(query2, "description");
            columnIndex4 = CursorUtil.getColumnIndexOrThrow(query2, "actionText");
            columnIndex5 = CursorUtil.getColumnIndexOrThrow(query2, "cancelText");
            columnIndex6 = CursorUtil.getColumnIndexOrThrow(query2, "image");
            columnIndex7 = CursorUtil.getColumnIndexOrThrow(query2, "actionTree");
            columnIndex8 = CursorUtil.getColumnIndexOrThrow(query2, "order");
            columnIndex9 = CursorUtil.getColumnIndexOrThrow(query2, "type");
            columnIndex10 = CursorUtil.getColumnIndexOrThrow(query2, "style");
            columnIndex11 = CursorUtil.getColumnIndexOrThrow(query2, "condition");
            columnIndex12 = CursorUtil.getColumnIndexOrThrow(query2, "dismissStrategy");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query2, "dismissed");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query2, "dismissCount");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query2, "lastDismissedOn");
            // Sizing the list to the row count up front avoids regrowing it while rows are added.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                String string = query2.isNull(columnIndex) ? null : query2.getString(columnIndex);
                String string2 = query2.isNull(columnIndex2) ? null : query2.getString(columnIndex2);
                String string3 = query2.isNull(columnIndex3) ? null : query2.getString(columnIndex3);
                String string4 = query2.isNull(columnIndex4) ? null : query2.getString(columnIndex4);
                String string5 = query2.isNull(columnIndex5) ? null : query2.getString(columnIndex5);
                String string6 = query2.isNull(columnIndex6) ? null : query2.getString(columnIndex6);
                // A NULL actionTree column is passed as null; the mapper decides what that yields.
                ActionTree parseActionTree = mapper.parseActionTree(query2.isNull(columnIndex7) ? null : query2.getString(columnIndex7));
                // order is read directly with no NULL check.
                int i = query2.getInt(columnIndex8);
                String string7 = query2.getString(columnIndex9);
                MessageSeverity valueOf;
                // A null type string maps to a null severity; "ERROR" maps to
                // MessageSeverity.ERROR, and text such as "INFO" throws.
                if (string7 == null) {
                    valueOf = null;
                } else {
                    switch (string7) {
                        case "NOTICE":
                            valueOf = MessageSeverity.NOTICE;
                            break;
                        case "ERROR":
                            valueOf = MessageSeverity.ERROR;
                            break;
                        case "WARNING":
                            valueOf = MessageSeverity.WARNING;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string7));
                    }
                }
                String string8 = query2.getString(columnIndex10);
                ImagePosition valueOf2;
                // The same by-name mapping as type: "IMAGE_AT_TOP" gives
                // ImagePosition.IMAGE_AT_TOP, and unknown text throws.
                if (string8 == null) {
                    valueOf2 = null;
                } else {
                    switch (string8) {
                        case "IMAGE_ON_RIGHT":
                            valueOf2 = ImagePosition.IMAGE_ON_RIGHT;
                            break;
                        case "IMAGE_AT_TOP":
                            valueOf2 = ImagePosition.IMAGE_AT_TOP;
                            break;
                        case "IMAGE_ON_LEFT":
                            valueOf2 = ImagePosition.IMAGE_ON_LEFT;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string8));
                    }
                }

                // A NULL condition column skips parsing and leaves the condition null, matching
                // the insert side, which binds NULL for an absent condition.
                if (query2.isNull(columnIndex11)) {
                    parseShowCondition = null;
                } else {
                    String string9 = query2.getString(columnIndex11);
                    parseShowCondition = string9 == null ? null : mapper.parseShowCondition(string9);
                }

                // The dismiss strategy text is passed to parseDismissStrategy even when it is
                // null.
                String string10 = query2.isNull(columnIndex12) ? null : query2.getString(columnIndex12);

                // A stored dismissed value of 1, or any other non-zero value, becomes true;
                // constructor argument order must match NewsDBModel's parameters.
                arrayList.add(new NewsDBModel(string, string2, string3, string4, string5, string6, parseActionTree, i, valueOf, valueOf2, parseShowCondition, mapper.parseDismissStrategy(string10), query2.getInt(columnIndex13) != 0, query2.getInt(columnIndex14), query2.getLong(columnIndex15)));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a row fails to convert.
            query2.close();
        }
    }

    /**
     * The query is released only when this object is garbage-collected, so it stays usable across
     * repeated call() invocations until then.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
