/*
 * Reads and writes rows of the News table through Room. A query is exposed as a Flow, a reusable
 * prepared statement handles per-item updates, a statement is built on each call for bulk deletes,
 * and an insertion adapter handles inserts. Every write first asserts it is off the main thread,
 * then runs inside its own transaction that commits only if the statement finished without
 * throwing.
 */
package app.news.data;

import app.ephone.features.news.infrastructure.models.NewsDBModel;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

import app.news.NewsJsonMapper;

public final class NewsDaoImpl implements NewsDao {
    public final NewsJsonMapper lock;
    public final RoomDatabase database;
    public final NewsInsertAdapter eventInsertAdapter;
    public final NewsDismissUpdateStatement updateStatement;

    public NewsDaoImpl(EPhoneDatabase database) {
        this.lock = new NewsJsonMapper();
        this.database = database;
        this.eventInsertAdapter = new NewsInsertAdapter(this, database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateStatement = new NewsDismissUpdateStatement(database);
    }

    @Override
    public final Flow observeNewsItems() {
        // Zero bind arguments. Rows come newest first because of the descending id order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM News ORDER BY id DESC", 0);
        String[] tables = {"News"};
        NewsListCallable callable = new NewsListCallable(this, statement);
        // Room re-runs the callable and emits a fresh list each time a write invalidates the News
        // table named in tables.
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    @Override
    public final void updateItemStatus(long id, String action) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSQLiteStatement statement = this.updateStatement;
        // The statement is shared and compiled once. It must be released in the finally block
        // below, or later calls cannot reuse it.
        SupportSQLiteStatement query = statement.acquire();
        // Placeholder 1 always gets the constant 1 and placeholder 2 the row id. Placeholder 3
        // gets the action, or SQL NULL when action is null.
        query.bindLong(1, 1);
        query.bindLong(2, id);
        if (action == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, action);
        }
        db.beginTransaction();
        try {
            query.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.release(query);
        }
    }

    @Override
    public final void deleteItemsByIds(List<String> list) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM News WHERE id in (");
        // One placeholder is added per element, so three ids give "DELETE FROM News WHERE id in
        // (?,?,?)". Binding below starts at index 1 and follows list order.
        StringUtil.appendPlaceholders(sb, list.size());
        SupportSQLiteStatement statement = db.compileStatement(sb.append(")").toString());
        int index = 1;
        for (String item : list) {
            if (item == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, item);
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

    @Override
    public final void insertItems(NewsDBModel... newsArr) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // All items go in a single transaction, so a failure on any one item rolls back the
            // whole batch.
            this.eventInsertAdapter.insert(newsArr);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
