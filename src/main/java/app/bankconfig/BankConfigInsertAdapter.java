/*
 * Turns one BankConfigDBModel into the fifteen positional parameters of an INSERT OR REPLACE into
 * BankConfig. Room's EntityInsertionAdapter compiles createQuery and calls bind once per entity
 * passed to insert, as the DAO does inside its transaction. Plain strings and the active flag are
 * bound directly. Nested configuration objects are written as JSON text, using a Gson instance
 * looked up through Koin, and the three action lists use the converter's serializeActions. Each
 * bind index must match the column list in createQuery, and those columns must match the names the
 * DAO reads back.
 */
package app.bankconfig;

import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinScopeComponent;
import kotlin.jvm.internal.Reflection;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import app.ephone.banking.core.domain.models.BankAirtimeRecharge;
import app.ephone.banking.core.domain.models.BankPinConfiguration;
import app.ephone.banking.core.domain.models.BankSendMoneyConfig;
import app.ephone.banking.core.domain.models.BankThemeConfig;
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig;
import app.ephone.banking.core.domain.models.CheckBalanceConfig;
import app.ephone.banking.core.domain.models.RegistrationConfig;

import app.bank.config.BankConfigDBModel;
import app.bank.config.BankConfigJsonConverter;

import com.google.gson.Gson;
import com.jalvelio.ephone.external.database.EPhoneDatabase;


import java.util.List;

public final class BankConfigInsertAdapter extends EntityInsertionAdapter {
    public BankConfigInsertAdapter(EPhoneDatabase ephonedatabase) {
        super(ephonedatabase);
    }

    @Override // EntityInsertionAdapter
    public final String createQuery() {
        // Placeholders are bound by position, so the order of this column list fixes the index
        // bind uses for each field. With OR REPLACE, a row that breaks a uniqueness constraint is
        // removed and the new one written, so the insert does not fail.
        return "INSERT OR REPLACE INTO `BankConfig` (`id`,`name`,`theme`,`balanceCheckConfig`,`registrationConfig`,`operatorId`,`pinConfig`,`sendMoneyConfigs`,`actions`,`payBillActions`,`depositToWalletActions`,`historyConfig`,`airtimeRechargeConfigs`,`childAccountValidation`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportsqlitestatement, Object entity) {
        String string;
        String string2;
        // Room hands each entity of insert(...) here in turn; anything other than a
        // BankConfigDBModel fails this cast.
        BankConfigDBModel bankconfigdbmodel = (BankConfigDBModel) entity;
        String str = bankconfigdbmodel.getId();
        if (str == null) {
            supportsqlitestatement.bindNull(1);
        } else {
            supportsqlitestatement.bindString(1, str);
        }
        String str2 = bankconfigdbmodel.getName();
        if (str2 == null) {
            supportsqlitestatement.bindNull(2);
        } else {
            supportsqlitestatement.bindString(2, str2);
        }
        BankConfigJsonConverter converter = BankConfigJsonConverter.INSTANCE;
        BankThemeConfig config = bankconfigdbmodel.getTheme();
        // Gson is taken from the converter's own scope when it has one, else from the global one
        boolean z = (Object) converter instanceof KoinScopeComponent;
        // Gson.toJson(null) gives the text "null", so theme, registrationConfig, pinConfig,
        // sendMoneyConfigs and historyConfig are always bound as strings and never as SQL NULL.
        String jsonElement = ((Gson) (z ? ((KoinScopeComponent) (Object) converter).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(config);
        supportsqlitestatement.bindString(3, jsonElement);
        CheckBalanceConfig checkBalanceConfig = bankconfigdbmodel.getBalanceCheckConfig();
        // Only this field and airtimeRechargeConfigs are checked for null first, so a missing
        // value becomes SQL NULL, which the readers turn back into null without calling the
        // converter.
        if (checkBalanceConfig == null) {
            string = null;
        } else {
            Gson gson = (Gson) (z ? ((KoinScopeComponent) (Object) converter).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
            String jsonElement2 = gson.toJson(checkBalanceConfig);
            string = jsonElement2;
        }
        // string is null only when the config was null, since toJson of a non-null object returns
        // a string.
        if (string == null) {
            supportsqlitestatement.bindNull(4);
        } else {
            supportsqlitestatement.bindString(4, string);
        }
        RegistrationConfig config2 = bankconfigdbmodel.getRegistrationConfig();
        // Gson is fetched again for every field, always from the scope chosen by the z test above.
        Gson gson2 = (Gson) (z ? ((KoinScopeComponent) (Object) converter).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        String jsonElement3 = gson2.toJson(config2);
        supportsqlitestatement.bindString(5, jsonElement3);
        String str3 = bankconfigdbmodel.getOperatorId();
        if (str3 == null) {
            supportsqlitestatement.bindNull(6);
        } else {
            supportsqlitestatement.bindString(6, str3);
        }
        BankPinConfiguration config3 = bankconfigdbmodel.getPinConfig();
        Gson gson3 = (Gson) (z ? ((KoinScopeComponent) (Object) converter).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        String jsonElement4 = gson3.toJson(config3);
        supportsqlitestatement.bindString(7, jsonElement4);
        List<BankSendMoneyConfig> config4 = bankconfigdbmodel.getSendMoneyConfigs();
        Gson gson4 = (Gson) (z ? ((KoinScopeComponent) (Object) converter).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        String jsonElement5 = gson4.toJson(config4);
        supportsqlitestatement.bindString(8, jsonElement5);
        // Parameters 9 to 11 take the three action lists through the converter's serializeActions
        // rather than the Gson instance; the readers decode them with parseActions.
        supportsqlitestatement.bindString(9, converter.serializeActions(bankconfigdbmodel.getActions()));
        supportsqlitestatement.bindString(10, converter.serializeActions(bankconfigdbmodel.getPayBillActions()));
        supportsqlitestatement.bindString(11, converter.serializeActions(bankconfigdbmodel.getDepositToWalletActions()));
        BankTransactionHistoryConfig config5 = bankconfigdbmodel.getHistoryConfig();
        Gson gson5 = (Gson) (z ? ((KoinScopeComponent) (Object) converter).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        String jsonElement6 = gson5.toJson(config5);
        supportsqlitestatement.bindString(12, jsonElement6);
        List<BankAirtimeRecharge> config6 = bankconfigdbmodel.getAirtimeRechargeConfigs();
        if (config6 == null) {
            string2 = null;
        } else {
            Gson gson6 = (Gson) (z ? ((KoinScopeComponent) (Object) converter).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
            String jsonElement7 = gson6.toJson(config6);
            string2 = jsonElement7;
        }
        if (string2 == null) {
            supportsqlitestatement.bindNull(13);
        } else {
            supportsqlitestatement.bindString(13, string2);
        }
        String str4 = bankconfigdbmodel.getChildAccountValidation();
        if (str4 == null) {
            supportsqlitestatement.bindNull(14);
        } else {
            supportsqlitestatement.bindString(14, str4);
        }
        // A boolean is stored as 1 or 0; the readers treat any non-zero value as true.
        supportsqlitestatement.bindLong(15, bankconfigdbmodel.getActive() ? 1L : 0L);
    }
}
