/*
 * Stores wallet configuration rows in the Room table WalletConfig and reads them back. JSON text
 * columns become domain objects through WalletConfigJsonMapper. getSnapshot reads every row once,
 * while observeConfig wraps the same SELECT in a Flow that runs again whenever the table changes.
 * saveEntries writes through the insertion adapter, and deleteByKeys sets the active flag to 0 for
 * the given ids. Both use the database and adapter set up in the constructor. The blocking methods
 * assert that no suspending transaction is open, so they must be called outside one.
 */
package app.wallet.store;

import android.database.Cursor;

import app.ephone.wallet.core.domain.models.CheckBalanceConfig;
import app.ephone.wallet.core.domain.models.RegistrationConfig;
import app.ephone.wallet.core.domain.models.WalletAction;
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge;
import app.ephone.wallet.core.domain.models.WalletPinConfiguration;
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig;
import app.ephone.wallet.core.domain.models.WalletThemeConfig;
import app.ephone.wallet.core.domain.models.WalletTransactionHistoryConfig;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import wallet.config.WalletConfigJsonMapper;
import wallet.config.WalletConfigModel;
import androidx.room.util.StringUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WalletConfigDaoImpl implements AccountConfigStore {
    public final RoomDatabase database;
    /**
     * Built on the same database as the field above, so its inserts run inside the transactions
     * that saveEntries opens.
     */
    public final WalletConfigInsertAdapter insertionAdapter;

    public WalletConfigDaoImpl(EPhoneDatabase database) {
        this.database = database;
        this.insertionAdapter = new WalletConfigInsertAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public final ArrayList getSnapshot() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WalletConfig", 0);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        // Column positions are looked up by name once, before the loop. A missing column throws
        // here instead of giving wrong values per row.
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
            int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "balanceCheckConfig");
            int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "registrationConfig");
            int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "operatorId");
            int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "pinConfig");
            int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "sendMoneyConfigs");
            int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "actions");
            int column10 = CursorUtil.getColumnIndexOrThrow(cursor, "payBillActions");
            int column11 = CursorUtil.getColumnIndexOrThrow(cursor, "depositToWalletActions");
            int column12 = CursorUtil.getColumnIndexOrThrow(cursor, "historyConfig");
            int column13 = CursorUtil.getColumnIndexOrThrow(cursor, "airtimeRechargeConfigs");
            int column14 = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(column) ? null : cursor.getString(column);
                String name = cursor.isNull(column2) ? null : cursor.getString(column2);
                // Theme, registration, pin, send-money and the three action lists are passed to
                // the mapper even when the column is NULL. The balance, history and airtime
                // columns are mapped only when present and otherwise stay null.
                WalletThemeConfig theme = WalletConfigJsonMapper.INSTANCE.toWalletThemeConfig(cursor.isNull(column3) ? null : cursor.getString(column3));
                CheckBalanceConfig balanceCheckConfig = null;
                String balanceJson = cursor.isNull(column4) ? null : cursor.getString(column4);
                if (balanceJson != null) {
                    balanceCheckConfig = WalletConfigJsonMapper.INSTANCE.toCheckBalanceConfig(balanceJson);
                }
                RegistrationConfig registrationConfig = WalletConfigJsonMapper.INSTANCE.toRegistrationConfig(cursor.isNull(column5) ? null : cursor.getString(column5));
                String operatorId = cursor.isNull(column6) ? null : cursor.getString(column6);
                WalletPinConfiguration pinConfig = WalletConfigJsonMapper.INSTANCE.toWalletPinConfiguration(cursor.isNull(column7) ? null : cursor.getString(column7));
                List<WalletSendMoneyConfig> sendMoneyConfigs = WalletConfigJsonMapper.INSTANCE.toSendMoneyConfigs(cursor.isNull(column8) ? null : cursor.getString(column8));
                List<WalletAction> actions = WalletConfigJsonMapper.INSTANCE.toWalletActions(cursor.isNull(column9) ? null : cursor.getString(column9));
                List<WalletAction> payBillActions = WalletConfigJsonMapper.INSTANCE.toWalletActions(cursor.isNull(column10) ? null : cursor.getString(column10));
                List<WalletAction> depositToWalletActions = WalletConfigJsonMapper.INSTANCE.toWalletActions(cursor.isNull(column11) ? null : cursor.getString(column11));
                String historyJson = cursor.isNull(column12) ? null : cursor.getString(column12);
                WalletTransactionHistoryConfig historyConfig = historyJson == null ? null : WalletConfigJsonMapper.INSTANCE.toTransactionHistoryConfig(historyJson);
                List<WalletAirtimeRecharge> airtimeConfigs = null;
                String airtimeJson = cursor.isNull(column13) ? null : cursor.getString(column13);
                if (airtimeJson != null) {
                    airtimeConfigs = WalletConfigJsonMapper.INSTANCE.toAirtimeRechargeConfigs(airtimeJson);
                }
                // The last argument turns the integer active column into a boolean, so any nonzero
                // value such as 1 becomes true and 0 becomes false.
                result.add(new WalletConfigModel(id, name, theme, balanceCheckConfig, registrationConfig, operatorId, pinConfig, sendMoneyConfigs, actions, payBillActions, depositToWalletActions, historyConfig, airtimeConfigs, cursor.getInt(column14) != 0));
            }
            return result;
        } finally {
            // Runs even if a mapper throws, so the cursor is always closed and the query returned
            // to Room's pool.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Flow observeConfig() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WalletConfig", 0);
        // The String array tells Room which table to watch. Each change to WalletConfig makes the
        // flow run the loader again and emit a fresh result.
        return CoroutinesRoom.createFlow(database, false, new String[]{"WalletConfig"}, new WalletConfigLoader(this, query));
    }

    @Override
    public final void saveEntries(WalletConfigModel... configs) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        // One transaction covers the whole varargs batch. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of that
        // call.
        database.beginTransaction();
        try {
            insertionAdapter.insert(configs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Marks the configs with the given ids as inactive rather than removing them.
    @Override
    public final void deleteByKeys(String... ids) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE WalletConfig SET active = 0 WHERE id IN (");
        // Adds one comma-separated placeholder per id. For example, ids {"a", "b"} produce "...
        // WHERE id IN (?,?)".
        StringUtil.appendPlaceholders(builder, ids.length);
        SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
        // SQLite bind positions start at 1, matching the first placeholder.
        int index = 1;
        for (String id : ids) {
            if (id == null) {
                // A NULL bound inside IN never equals any id under SQL comparison rules, so a null
                // entry updates no row.
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        database.beginTransaction();
        try {
            // The update runs inside its own transaction, so all listed rows are marked inactive
            // together or not at all.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
