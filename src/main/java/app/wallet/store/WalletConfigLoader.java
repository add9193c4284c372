/*
 * Runs a given Room query and rebuilds each returned row as a WalletConfigModel, reversing what
 * the insert adapter binds. call opens a cursor on the DAO's database and resolves each column
 * index by name once. It then walks the rows, passing JSON text columns through
 * WalletConfigJsonMapper and copying plain columns as strings. The cursor is closed whatever
 * happens, while the query object is kept for the life of this Callable and released only when the
 * object is finalized.
 */
package app.wallet.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ephone.wallet.core.domain.models.CheckBalanceConfig;
import app.ephone.wallet.core.domain.models.RegistrationConfig;
import app.ephone.wallet.core.domain.models.WalletAction;
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge;
import app.ephone.wallet.core.domain.models.WalletPinConfiguration;
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig;
import app.ephone.wallet.core.domain.models.WalletThemeConfig;
import app.ephone.wallet.core.domain.models.WalletTransactionHistoryConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import wallet.config.WalletConfigJsonMapper;
import wallet.config.WalletConfigModel;

/**
 * Because this is a Callable, it can be handed to an executor or to Room's coroutine helpers; call
 * does not use up the query, so it can run more than once.
 */
public final class WalletConfigLoader implements Callable<List<WalletConfigModel>> {
    public final WalletConfigDaoImpl queryHelper;
    public final RoomSQLiteQuery statement;

    public WalletConfigLoader(WalletConfigDaoImpl walletConfigDaoImpl, RoomSQLiteQuery read) {
        this.queryHelper = walletConfigDaoImpl;
        this.statement = read;
    }

    @Override
    public final List<WalletConfigModel> call() throws Exception {
        // Passing false means the cursor is used as returned instead of being copied into memory
        // first.
        Cursor query = DBUtil.query(this.queryHelper.database, this.statement, false);
        ArrayList<WalletConfigModel> arrayList;
        try {
            // Looking indexes up by name keeps the mapping independent of the SELECT's column
            // order; a missing column throws before any row is read, and the finally block still
            // closes the cursor.
            int i = CursorUtil.getColumnIndexOrThrow(query, "id");
            int i2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int i3 = CursorUtil.getColumnIndexOrThrow(query, "theme");
            int i4 = CursorUtil.getColumnIndexOrThrow(query, "balanceCheckConfig");
            int i5 = CursorUtil.getColumnIndexOrThrow(query, "registrationConfig");
            int i6 = CursorUtil.getColumnIndexOrThrow(query, "operatorId");
            int i7 = CursorUtil.getColumnIndexOrThrow(query, "pinConfig");
            int i8 = CursorUtil.getColumnIndexOrThrow(query, "sendMoneyConfigs");
            int i9 = CursorUtil.getColumnIndexOrThrow(query, "actions");
            int i10 = CursorUtil.getColumnIndexOrThrow(query, "payBillActions");
            int i11 = CursorUtil.getColumnIndexOrThrow(query, "depositToWalletActions");
            int i12 = CursorUtil.getColumnIndexOrThrow(query, "historyConfig");
            int i13 = CursorUtil.getColumnIndexOrThrow(query, "airtimeRechargeConfigs");
            int i14 = CursorUtil.getColumnIndexOrThrow(query, "active");
            // Pre-sized from the row count; zero rows yields an empty list, never null.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                List<WalletAirtimeRecharge> list5 = null;
                String string = query.isNull(i) ? null : query.getString(i);
                String string2 = query.isNull(i2) ? null : query.getString(i2);
                String str3;
                if (query.isNull(i3)) {
                    str3 = null;
                } else {
                    str3 = query.getString(i3);
                }
                WalletConfigJsonMapper walletConfigJsonMapper = WalletConfigJsonMapper.INSTANCE;
                // For theme, registrationConfig, pinConfig, sendMoneyConfigs and the three action
                // columns, a NULL column is passed to the mapper as null, so the mapper decides
                // what SQL NULL turns into.
                WalletThemeConfig config = walletConfigJsonMapper.toWalletThemeConfig(str3);
                String str2;
                if (query.isNull(i4)) {
                    str2 = null;
                } else {
                    str2 = query.getString(i4);
                }
                // balanceCheckConfig, historyConfig and airtimeRechargeConfigs short-circuit: SQL
                // NULL becomes a null field without calling the mapper, matching how the insert
                // adapter writes these three columns.
                CheckBalanceConfig checkBalanceConfig = str2 == null ? null : walletConfigJsonMapper.toCheckBalanceConfig(str2);
                RegistrationConfig registrationConfig = walletConfigJsonMapper.toRegistrationConfig(query.isNull(i5) ? null : query.getString(i5));
                String string3 = query.isNull(i6) ? null : query.getString(i6);
                WalletPinConfiguration walletPinConfiguration = walletConfigJsonMapper.toWalletPinConfiguration(query.isNull(i7) ? null : query.getString(i7));
                List<WalletSendMoneyConfig> list = walletConfigJsonMapper.toSendMoneyConfigs(query.isNull(i8) ? null : query.getString(i8));
                List<WalletAction> list2 = walletConfigJsonMapper.toWalletActions(query.isNull(i9) ? null : query.getString(i9));
                List<WalletAction> list3 = walletConfigJsonMapper.toWalletActions(query.isNull(i10) ? null : query.getString(i10));
                List<WalletAction> list4 = walletConfigJsonMapper.toWalletActions(query.isNull(i11) ? null : query.getString(i11));
                String str;
                if (query.isNull(i12)) {
                    str = null;
                } else {
                    str = query.getString(i12);
                }
                WalletTransactionHistoryConfig walletTransactionHistoryConfig = str == null ? null : walletConfigJsonMapper.toTransactionHistoryConfig(str);
                String string4;
                if (query.isNull(i13)) {
                    string4 = null;
                } else {
                    string4 = query.getString(i13);
                }
                if (string4 != null) {
                    list5 = walletConfigJsonMapper.toAirtimeRechargeConfigs(string4);
                }
                // Any nonzero integer counts as active, so 1 or 2 both give true and only 0 gives
                // false.
                boolean active = query.getInt(i14) != 0;
                arrayList.add(new WalletConfigModel(string, string2, config, checkBalanceConfig, registrationConfig, string3,
                        walletPinConfiguration, list, list2, list3, list4, walletTransactionHistoryConfig, list5, active));
            }
        } finally {
            // Closing in finally frees the cursor even when a mapper throws; the exception then
            // propagates and no partial list is returned.
            query.close();
        }
        return arrayList;
    }

    /**
     * The RoomSQLiteQuery goes back to Room's shared pool only when the garbage collector
     * finalizes this object, because later calls to call still need it.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
