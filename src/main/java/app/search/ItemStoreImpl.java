package app.search;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.search.history.MessageTypeIdentifier;
import app.search.storage.SearchHistoryEntity;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;

import store.items.ItemStore;

/**
 * Room access to the SearchHistoryDBModel table. relationId holds the entity's targetId,
 * extraSmsMessageId its messageId and extraActionType its detail; type is kept by enum name.
 */
public final class ItemStoreImpl implements ItemStore<SearchHistoryEntity> {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SearchHistoryEntity> insertAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public ItemStoreImpl(EPhoneDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `SearchHistoryDBModel` (`id`,`type`,`query`,`relationId`,`extraSmsMessageId`,`extraActionType`,`date`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getType().name());
                statement.bindString(3, entity.getQuery());
                statement.bindString(4, entity.getTargetId());
                if (entity.getMessageId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMessageId());
                }
                if (entity.getDetail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDetail());
                }
                statement.bindLong(7, entity.getCreatedAt());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM SearchHistoryDBModel WHERE id = ?";
            }
        };
    }

    /**
     * Newest first.
     */
    @Override
    public List<SearchHistoryEntity> getItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SearchHistoryDBModel ORDER BY date DESC", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
            int relationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relationId");
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extraSmsMessageId");
            int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extraActionType");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            List<SearchHistoryEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new SearchHistoryEntity(
                        cursor.getString(idIndex),
                        MessageTypeIdentifier.valueOf(cursor.getString(typeIndex)),
                        cursor.getString(queryIndex),
                        cursor.getString(relationIdIndex),
                        cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex),
                        cursor.isNull(detailIndex) ? null : cursor.getString(detailIndex),
                        cursor.getLong(dateIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void replaceItems(List<? extends SearchHistoryEntity> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void addItem(String id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindString(1, id);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}
