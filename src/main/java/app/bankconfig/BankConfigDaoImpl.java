/*
 * Reads and writes bank configuration rows in the BankConfig table through Room. Writes go through
 * BankConfigInsertAdapter inside one transaction, and deactivation is an UPDATE built with one
 * bound parameter per id. Reads either run once on the caller's thread in getAll, or are wrapped
 * in a BankConfigQuery that CoroutinesRoom runs again whenever the table changes. Both read paths
 * decode the same fifteen columns into BankConfigDBModel through BankConfigJsonConverter, so
 * adding or renaming a column means changing the insert statement, both readers and the model
 * together.
 */
package app.bankconfig;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;

import app.ephone.banking.core.domain.models.BankAction;
import app.ephone.banking.core.domain.models.BankPinConfiguration;
import app.ephone.banking.core.domain.models.BankSendMoneyConfig;
import app.ephone.banking.core.domain.models.BankThemeConfig;
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig;
import app.ephone.banking.core.domain.models.CheckBalanceConfig;
import app.ephone.banking.core.domain.models.RegistrationConfig;

import app.bank.config.BankConfigDBModel;
import app.bank.config.BankConfigJsonConverter;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

public final class BankConfigDaoImpl implements BankConfigDao {
    /**
     * Also read directly by BankConfigQuery, which runs its cursor against this same database.
     */
    public final RoomDatabase database;
    public final BankConfigInsertAdapter insertionAdapter;

    public BankConfigDaoImpl(EPhoneDatabase ephonedatabase) {
        this.database = ephonedatabase;
        this.insertionAdapter = new BankConfigInsertAdapter(ephonedatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override // app.bankconfig.BankConfigDao
    public final void insert(BankConfigDBModel... bankconfigdbmodelArr) {
        // Room's guard against a blocking call made from inside a suspending transaction; it
        // throws rather than block.
        this.database.assertNotSuspendingTransaction();
        // All entities of one call share a single transaction: if any bind or insert throws,
        // endTransaction runs without setTransactionSuccessful and every row of the call is rolled
        // back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(bankconfigdbmodelArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.bankconfig.BankConfigDao
    public final void deactivateByIds(String... strArr) {
        this.database.assertNotSuspendingTransaction();
        // For ids "a" and "b" the SQL becomes UPDATE BankConfig SET active = 0 WHERE id IN (?,?),
        // with "a" bound at index 1 and "b" at index 2.
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE BankConfig SET active = 0 WHERE id IN (");
        int length = strArr.length;
        // one placeholder per id
        StringUtil.appendPlaceholders(sb, length);
        sb.append(")");
        SupportSQLiteStatement supportsqlitestatementD = this.database.compileStatement(sb.toString());
        // SQLite parameter indexes start at 1. A null id is bound as NULL, and because id IN
        // (NULL) never matches in SQL, that entry deactivates no row.
        int i = 1;
        for (String str : strArr) {
            if (str == null) {
                supportsqlitestatementD.bindNull(i);
            } else {
                supportsqlitestatementD.bindString(i, str);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            // Rows are only flagged, not deleted, so getAll and observeAll still return them with
            // active set to false.
            supportsqlitestatementD.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.bankconfig.BankConfigDao
    public final Flow observeAll() {
        // Not released here, because the flow runs this same query again each time BankConfig is
        // invalidated; BankConfigQuery releases it in finalize once it is collected.
        final RoomSQLiteQuery roomsqlitequeryG = RoomSQLiteQuery.acquire("SELECT * FROM BankConfig", 0);
        BankConfigQuery callableQuery = new BankConfigQuery(this, roomsqlitequeryG);
        // false means the query is not run inside a transaction; the table-name array is the set
        // of tables Room watches to decide when to emit a new list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"BankConfig"}, callableQuery);
    }

    @Override // app.bankconfig.BankConfigDao
    public final ArrayList getAll() {
        final RoomSQLiteQuery roomsqlitequeryG = RoomSQLiteQuery.acquire("SELECT * FROM BankConfig", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursorB = DBUtil.query(roomDatabase, roomsqlitequeryG, false, null);
        try {
            // Indexes are looked up by name once before the loop, so the column order of SELECT *
            // does not matter; a missing column throws instead of reading the wrong data.
            int iB = CursorUtil.getColumnIndexOrThrow(cursorB, "id");
            int iB2 = CursorUtil.getColumnIndexOrThrow(cursorB, "name");
            int iB3 = CursorUtil.getColumnIndexOrThrow(cursorB, "theme");
            int iB4 = CursorUtil.getColumnIndexOrThrow(cursorB, "balanceCheckConfig");
            int iB5 = CursorUtil.getColumnIndexOrThrow(cursorB, "registrationConfig");
            int iB6 = CursorUtil.getColumnIndexOrThrow(cursorB, "operatorId");
            int iB7 = CursorUtil.getColumnIndexOrThrow(cursorB, "pinConfig");
            int iB8 = CursorUtil.getColumnIndexOrThrow(cursorB, "sendMoneyConfigs");
            int iB9 = CursorUtil.getColumnIndexOrThrow(cursorB, "actions");
            int iB10 = CursorUtil.getColumnIndexOrThrow(cursorB, "payBillActions");
            int iB11 = CursorUtil.getColumnIndexOrThrow(cursorB, "depositToWalletActions");
            int iB12 = CursorUtil.getColumnIndexOrThrow(cursorB, "historyConfig");
            int iB13 = CursorUtil.getColumnIndexOrThrow(cursorB, "airtimeRechargeConfigs");
            int iB14 = CursorUtil.getColumnIndexOrThrow(cursorB, "childAccountValidation");
            int iB15 = CursorUtil.getColumnIndexOrThrow(cursorB, "active");
            // Sized to the row count so the list does not grow while rows are added.
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                ArrayList arrayList2 = arrayList;
                String string = cursorB.isNull(iB) ? null : cursorB.getString(iB);
                String string2 = cursorB.isNull(iB2) ? null : cursorB.getString(iB2);
                String string3 = cursorB.isNull(iB3) ? null : cursorB.getString(iB3);
                BankConfigJsonConverter converter = BankConfigJsonConverter.INSTANCE;
                BankThemeConfig keyValue = converter.parseThemeConfig(string3);
                String string4 = cursorB.isNull(iB4) ? null : cursorB.getString(iB4);
                // Only balanceCheckConfig and airtimeRechargeConfigs stay null without calling the
                // converter when their column is NULL; the other JSON columns are passed to the
                // converter even when NULL.
                CheckBalanceConfig keyValue2 = string4 == null ? null : converter.parseCheckBalanceConfig(string4);
                RegistrationConfig keyValue3 = converter.parseRegistrationConfig(cursorB.isNull(iB5) ? null : cursorB.getString(iB5));
                String string5 = cursorB.isNull(iB6) ? null : cursorB.getString(iB6);
                BankPinConfiguration keyValue4 = converter.parsePinConfiguration(cursorB.isNull(iB7) ? null : cursorB.getString(iB7));
                List<BankSendMoneyConfig> keyValue5 = converter.parseSendMoneyConfigs(cursorB.isNull(iB8) ? null : cursorB.getString(iB8));
                List<BankAction> keyValue6 = converter.parseActions(cursorB.isNull(iB9) ? null : cursorB.getString(iB9));
                List<BankAction> keyValue7 = converter.parseActions(cursorB.isNull(iB10) ? null : cursorB.getString(iB10));
                List<BankAction> keyValue8 = converter.parseActions(cursorB.isNull(iB11) ? null : cursorB.getString(iB11));
                BankTransactionHistoryConfig keyValue9 = converter.parseHistoryConfig(cursorB.isNull(iB12) ? null : cursorB.getString(iB12));
                String string6 = cursorB.isNull(iB13) ? null : cursorB.getString(iB13);
                // Arguments are positional and follow the column order. active reads any non-zero
                // integer as true, matching the 1 or 0 that the adapter writes.
                arrayList2.add(new BankConfigDBModel(string, string2, keyValue, keyValue2, keyValue3, string5, keyValue4, keyValue5, keyValue6, keyValue7, keyValue8, keyValue9, string6 == null ? null : converter.parseAirtimeRechargeConfigs(string6), cursorB.isNull(iB14) ? null : cursorB.getString(iB14), cursorB.getInt(iB15) != 0));
                arrayList = arrayList2;
            }
            ArrayList arrayList3 = arrayList;
            return arrayList3;
        } finally {
            // Runs on both return and exception: the cursor is closed and the one-shot query goes
            // back to Room's pool, so neither may be used after this.
            cursorB.close();
            roomsqlitequeryG.release();
        }
    }
}
