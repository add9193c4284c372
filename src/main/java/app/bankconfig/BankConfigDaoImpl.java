package app.bankconfig;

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

import kotlinx.coroutines.flow.o0_2;

/**
 * Access to the BankConfig table. Writes go through the insert adapter. Reads come either as a
 * one-shot list from getAll or as a stream from observeAll.
 */
public final class BankConfigDaoImpl implements BankConfigDao {
    public final r5.m_2 database;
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
        this.database.b();
        // k sits in finally, so it runs whether the batch succeeds or throws. o is reached only if
        // g returns normally for every model in the array.
        this.database.c();
        try {
            this.insertionAdapter.g(bankconfigdbmodelArr);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override // app.bankconfig.BankConfigDao
    public final void deactivateByIds(String... strArr) {
        this.database.b();
        StringBuilder sb = new StringBuilder();
        // Rows are not removed here, only flagged. Both readers still return them, with active set
        // to false.
        sb.append("UPDATE BankConfig SET active = 0 WHERE id IN (");
        int length = strArr.length;
        // one placeholder per id
        hv.a_2.c(sb, length);
        sb.append(")");
        w5.e_2 supportsqlitestatementD = this.database.d(sb.toString());
        // SQL parameter indexes start at 1. i advances once per id so each id lands on its own
        // placeholder; three ids bind to 1, 2 and 3. A null id is bound at its position like any
        // other, keeping the later ids aligned.
        int i = 1;
        for (String str : strArr) {
            if (str == null) {
                supportsqlitestatementD.O0(i);
            } else {
                supportsqlitestatementD.v(i, str);
            }
            i++;
        }
        this.database.c();
        try {
            // The statement runs only after its parameters are bound. k in finally is reached even
            // if A throws.
            supportsqlitestatementD.A();
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override // app.bankconfig.BankConfigDao
    public final o0_2 observeAll() {
        final r5.r_2 roomsqlitequeryG = r5.r_2.g(0, "SELECT * FROM BankConfig");
        BankConfigQuery callableQuery = new BankConfigQuery(this, roomsqlitequeryG);
        // BankConfig is the only table named for watching. The statement passes to
        // BankConfigQuery, which releases it in its own finalize rather than here.
        return pn.a_2.c(this.database, false, new String[]{"BankConfig"}, callableQuery);
    }

    @Override // app.bankconfig.BankConfigDao
    public final ArrayList getAll() {
        // This decodes the rows exactly as BankConfigQuery.call does, including which columns skip
        // decoding when NULL. A column change has to be made in both places.
        final r5.r_2 roomsqlitequeryG = r5.r_2.g(0, "SELECT * FROM BankConfig");
        r5.m_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor cursorB = u5.c_2.b(roomDatabase, roomsqlitequeryG, false);
        try {
            int iB = u5.b_2.b(cursorB, "id");
            int iB2 = u5.b_2.b(cursorB, "name");
            int iB3 = u5.b_2.b(cursorB, "theme");
            int iB4 = u5.b_2.b(cursorB, "balanceCheckConfig");
            int iB5 = u5.b_2.b(cursorB, "registrationConfig");
            int iB6 = u5.b_2.b(cursorB, "operatorId");
            int iB7 = u5.b_2.b(cursorB, "pinConfig");
            int iB8 = u5.b_2.b(cursorB, "sendMoneyConfigs");
            int iB9 = u5.b_2.b(cursorB, "actions");
            int iB10 = u5.b_2.b(cursorB, "payBillActions");
            int iB11 = u5.b_2.b(cursorB, "depositToWalletActions");
            int iB12 = u5.b_2.b(cursorB, "historyConfig");
            int iB13 = u5.b_2.b(cursorB, "airtimeRechargeConfigs");
            int iB14 = u5.b_2.b(cursorB, "childAccountValidation");
            int iB15 = u5.b_2.b(cursorB, "active");
            ArrayList arrayList = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                ArrayList arrayList2 = arrayList;
                String string = cursorB.isNull(iB) ? null : cursorB.getString(iB);
                String string2 = cursorB.isNull(iB2) ? null : cursorB.getString(iB2);
                String string3 = cursorB.isNull(iB3) ? null : cursorB.getString(iB3);
                BankConfigJsonConverter converter = BankConfigJsonConverter.INSTANCE;
                BankThemeConfig keyValue = converter.jsonToThemeConfig(string3);
                String string4 = cursorB.isNull(iB4) ? null : cursorB.getString(iB4);
                CheckBalanceConfig keyValue2 = string4 == null ? null : converter.jsonToCheckBalanceConfig(string4);
                RegistrationConfig keyValue3 = converter.jsonToRegistrationConfig(cursorB.isNull(iB5) ? null : cursorB.getString(iB5));
                String string5 = cursorB.isNull(iB6) ? null : cursorB.getString(iB6);
                BankPinConfiguration keyValue4 = converter.jsonToPinConfiguration(cursorB.isNull(iB7) ? null : cursorB.getString(iB7));
                List<BankSendMoneyConfig> keyValue5 = converter.jsonToSendMoneyConfigs(cursorB.isNull(iB8) ? null : cursorB.getString(iB8));
                List<BankAction> keyValue6 = converter.jsonToActions(cursorB.isNull(iB9) ? null : cursorB.getString(iB9));
                List<BankAction> keyValue7 = converter.jsonToActions(cursorB.isNull(iB10) ? null : cursorB.getString(iB10));
                List<BankAction> keyValue8 = converter.jsonToActions(cursorB.isNull(iB11) ? null : cursorB.getString(iB11));
                BankTransactionHistoryConfig keyValue9 = converter.jsonToHistoryConfig(cursorB.isNull(iB12) ? null : cursorB.getString(iB12));
                String string6 = cursorB.isNull(iB13) ? null : cursorB.getString(iB13);
                arrayList2.add(new BankConfigDBModel(string, string2, keyValue, keyValue2, keyValue3, string5, keyValue4, keyValue5, keyValue6, keyValue7, keyValue8, keyValue9, string6 == null ? null : converter.jsonToAirtimeRecharges(string6), cursorB.isNull(iB14) ? null : cursorB.getString(iB14), cursorB.getInt(iB15) != 0));
                arrayList = arrayList2;
            }
            ArrayList arrayList3 = arrayList;
            return arrayList3;
        } finally {
            cursorB.close();
            // Unlike the observed query, this statement serves one read only, so it is released in
            // finally right after the cursor closes.
            roomsqlitequeryG.i();
        }
    }
}
