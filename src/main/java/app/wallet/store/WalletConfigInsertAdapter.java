/*
 * Writes one WalletConfigModel into the WalletConfig table as a single SQLite row, for Room's
 * EntityInsertionAdapter to execute. createQuery supplies a fourteen-column INSERT OR REPLACE
 * statement, and bind fills its placeholders in the same column order. Plain strings are bound
 * directly and the active flag as an integer. Every nested config object or list becomes JSON
 * text: the three action lists through WalletConfigJsonMapper.walletActionsToJson, and the rest
 * through a Gson instance fetched from Koin separately for each field. Whether a missing value
 * becomes SQL NULL or JSON text depends on the field, as noted at each step.
 */
package app.wallet.store;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ephone.wallet.core.domain.models.CheckBalanceConfig;
import app.ephone.wallet.core.domain.models.RegistrationConfig;
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge;
import app.ephone.wallet.core.domain.models.WalletPinConfiguration;
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig;
import app.ephone.wallet.core.domain.models.WalletThemeConfig;
import app.ephone.wallet.core.domain.models.WalletTransactionHistoryConfig;

import com.google.gson.Gson;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

import wallet.config.WalletConfigJsonMapper;
import wallet.config.WalletConfigModel;

/**
 * Room compiles the text from createQuery into a statement and then calls bind for each entity
 * passed to insert; bind sets every index from 1 to 14 on each call, whether the value is null or
 * not.
 */
public final class WalletConfigInsertAdapter extends EntityInsertionAdapter<WalletConfigModel> {
    public WalletConfigInsertAdapter(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With INSERT OR REPLACE, a row whose key collides with an existing row replaces it
        // instead of failing. The column list fixes the index order that bind relies on, so adding
        // a column means changing both.
        return "INSERT OR REPLACE INTO `WalletConfig` (`id`,`name`,`theme`,`balanceCheckConfig`,`registrationConfig`,`operatorId`,`pinConfig`,`sendMoneyConfigs`,`actions`,`payBillActions`,`depositToWalletActions`,`historyConfig`,`airtimeRechargeConfigs`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, WalletConfigModel entity) {
        // Nullable text columns bind SQL NULL explicitly rather than leaving the index unset.
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
        if (entity.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.name);
        }
        WalletConfigJsonMapper walletConfigJsonMapper = WalletConfigJsonMapper.INSTANCE;
        WalletThemeConfig walletThemeConfig = entity.theme;
        // Gson is taken from the mapper's own Koin scope when it has one, else from the global root scope
        boolean isScopeComponent = (Object) walletConfigJsonMapper instanceof KoinScopeComponent;
        Scope scope = isScopeComponent ? ((KoinScopeComponent) (Object) walletConfigJsonMapper).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        // Koin resolves by Kotlin class, so Gson.class is wrapped as a KClass; the two nulls
        // passed to scope.get mean no qualifier and no parameters.
        KClass<?> gsonClass = Reflection.getOrCreateKotlinClass(Gson.class);
        // Stays null unless airtimeRechargeConfigs is non-null, in which case index 13 gets SQL
        // NULL.
        String airtimeJson = null;
        // Theme is always bound as a string, because Gson turns a null theme into the text "null",
        // so this column never holds SQL NULL. The same holds for registrationConfig, pinConfig
        // and sendMoneyConfigs below.
        String str = ((Gson) scope.get(gsonClass, null, null)).toJson(walletThemeConfig);
        statement.bindString(3, str);
        CheckBalanceConfig checkBalanceConfig = entity.balanceCheckConfig;
        String str2;
        // balanceCheckConfig, historyConfig and airtimeRechargeConfigs skip Gson when null, so a
        // missing value is stored as SQL NULL rather than the text "null".
        if (checkBalanceConfig == null) {
            str2 = null;
        } else {
            str2 = ((Gson) (isScopeComponent ? ((KoinScopeComponent) (Object) walletConfigJsonMapper).getScope()
                    : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(checkBalanceConfig);
        }
        if (str2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str2);
        }
        RegistrationConfig registrationConfig = entity.registrationConfig;
        String json = ((Gson) (isScopeComponent ? ((KoinScopeComponent) (Object) walletConfigJsonMapper).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(registrationConfig);
        statement.bindString(5, json);
        String str3 = entity.operatorId;
        if (str3 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str3);
        }
        WalletPinConfiguration pinConfig = entity.pinConfig;
        String json2 = ((Gson) (isScopeComponent ? ((KoinScopeComponent) (Object) walletConfigJsonMapper).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(pinConfig);
        statement.bindString(7, json2);
        List<WalletSendMoneyConfig> sendMoneyConfigs = entity.sendMoneyConfigs;
        String json3 = ((Gson) (isScopeComponent ? ((KoinScopeComponent) (Object) walletConfigJsonMapper).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(sendMoneyConfigs);
        statement.bindString(8, json3);
        // The three action lists use the mapper's own converter rather than Gson, and its result
        // goes straight to bindString with no null branch.
        statement.bindString(9, walletConfigJsonMapper.walletActionsToJson(entity.actions));
        statement.bindString(10, walletConfigJsonMapper.walletActionsToJson(entity.payBillActions));
        statement.bindString(11, walletConfigJsonMapper.walletActionsToJson(entity.depositToWalletActions));
        WalletTransactionHistoryConfig walletTransactionHistoryConfig = entity.historyConfig;
        String historyJson;
        if (walletTransactionHistoryConfig == null) {
            historyJson = null;
        } else {
            historyJson = ((Gson) (isScopeComponent ? ((KoinScopeComponent) (Object) walletConfigJsonMapper).getScope()
                    : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(walletTransactionHistoryConfig);
        }
        if (historyJson == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, historyJson);
        }
        List<WalletAirtimeRecharge> list = entity.airtimeRechargeConfigs;
        if (list != null) {
            airtimeJson = ((Gson) (isScopeComponent ? ((KoinScopeComponent) (Object) walletConfigJsonMapper).getScope()
                    : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(list);
        }
        if (airtimeJson == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, airtimeJson);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the loader reads any
        // nonzero value back as true.
        statement.bindLong(14, entity.active ? 1L : 0L);
    }
}
