/*
 * Runs the BankConfig select it was given and maps each row into a BankConfigDBModel.
 * BankConfigDaoImpl.observeAll passes it to CoroutinesRoom.createFlow, which calls call again each
 * time the BankConfig table changes, so one RoomSQLiteQuery is reused for every run. Each run
 * opens and closes its own cursor. The query is returned to Room's pool only in finalize, when
 * this object is garbage-collected. The row mapping repeats the one in BankConfigDaoImpl.getAll
 * and must be kept in step with it and with BankConfigInsertAdapter's column order.
 */
package app.bankconfig;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import app.ephone.banking.core.domain.models.BankAction;
import app.ephone.banking.core.domain.models.BankAirtimeRecharge;
import app.ephone.banking.core.domain.models.BankPinConfiguration;
import app.ephone.banking.core.domain.models.BankSendMoneyConfig;
import app.ephone.banking.core.domain.models.BankThemeConfig;
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig;
import app.ephone.banking.core.domain.models.CheckBalanceConfig;
import app.ephone.banking.core.domain.models.RegistrationConfig;

import app.bank.config.BankConfigDBModel;
import app.bank.config.BankConfigJsonConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BankConfigQuery implements Callable {
    /**
     * Used only for its database field when opening the cursor.
     */
    public final BankConfigDaoImpl daoImpl;
    /**
     * Owned by this object from construction on; it is reused by every call and released once, in
     * finalize.
     */
    public final RoomSQLiteQuery statement;

    public BankConfigQuery(BankConfigDaoImpl bankconfigdaoimpl, RoomSQLiteQuery roomsqlitequery) {
        this.daoImpl = bankconfigdaoimpl;
        this.statement = roomsqlitequery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ArrayList list;
        boolean z;
        // There is no assertNotSuspendingTransaction here, unlike getAll; this runs when the flow
        // collects, not on the caller's own thread.
        Cursor cursorB = DBUtil.query(this.daoImpl.database, this.statement, false, null);
        try {
            // Resolved by name on every run, so the column order of SELECT * does not matter; a
            // missing column throws and the run fails.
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
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                String string = cursorB.isNull(iB) ? null : cursorB.getString(iB);
                String string2 = cursorB.isNull(iB2) ? null : cursorB.getString(iB2);
                String string3 = cursorB.isNull(iB3) ? null : cursorB.getString(iB3);
                BankConfigJsonConverter converter = BankConfigJsonConverter.INSTANCE;
                BankThemeConfig keyValue = converter.parseThemeConfig(string3);
                String string4 = cursorB.isNull(iB4) ? null : cursorB.getString(iB4);
                // balanceCheckConfig and airtimeRechargeConfigs skip the converter when NULL and
                // stay null; the other JSON columns go to the converter even when their string is
                // null.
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
                List<BankAirtimeRecharge> keyValue10 = string6 == null ? null : converter.parseAirtimeRechargeConfigs(string6);
                String string7 = cursorB.isNull(iB14) ? null : cursorB.getString(iB14);
                // Any non-zero integer counts as active. For example, the 1 written by the adapter
                // gives true and the 0 set by deactivateByIds gives false.
                if (cursorB.getInt(iB15) != 0) {
                    list = arrayList;
                    z = true;
                } else {
                    list = arrayList;
                    z = false;
                }
                // Constructor arguments are positional, in the same order as in getAll and the
                // insert column list.
                list.add(new BankConfigDBModel(string, string2, keyValue, keyValue2, keyValue3, string5, keyValue4, keyValue5, keyValue6, keyValue7, keyValue8, keyValue9, keyValue10, string7, z));
                arrayList = list;
            }
            ArrayList arrayList2 = arrayList;
            return arrayList2;
        } finally {
            // Only the cursor is closed here; the statement is left open because the flow may run
            // it again.
            cursorB.close();
        }
    }

    /**
     * Returns the shared query to Room's pool only once this object is collected, since until then
     * the flow may still call call.
     */
    public final void finalize() {
        this.statement.release();
    }
}
