/*
 * Turns one TelecomConfigDbModel into the nine parameters of an upsert into the TelecomConfig
 * table. The three operator strings are bound as they are. The five config objects are turned into
 * JSON with a Gson looked up through Koin, and the active flag is stored as an integer. A null
 * string or null config is bound as SQL NULL, which TelecomConfigQueryCallable reads back as null.
 */
package app.telecom.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.koin.KoinScopeAccess;
import app.telecom.data.TelecomConfigDbModel;
import app.telecom.data.TelecomConfigJsonParser;

import com.google.gson.Gson;
import com.jalvelio.ephone.external.database.EPhoneDatabase;

import kotlin.jvm.internal.Reflection;

public final class TelecomConfigInsertAdapter extends EntityInsertionAdapter {
    public TelecomConfigInsertAdapter(EPhoneDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes the insert an upsert: a row that conflicts on a key constraint is
        // removed and the new one written. The placeholder order here fixes the 1-based indices
        // used in bind.
        return "INSERT OR REPLACE INTO `TelecomConfig` (`operatorId`,`operatorName`,`operatorLogo`,`rechargeAirtimeConfig`,`checkBalance`,`sendAirtimeConfig`,`sendRenmeLixConfig`,`fetchPhoneNumberConfig`,`active`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        String rechargeAirtimeConfigJson;
        String checkBalanceConfigJson;
        String sendAirtimeConfigJson;
        String sendRenmeLixConfigJson;
        String fetchPhoneNumberConfigJson;
        // The cast assumes only TelecomConfigDbModel values are handed to this adapter.
        TelecomConfigDbModel entity = (TelecomConfigDbModel) object;
        if (entity.getOperatorId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getOperatorId());
        }
        if (entity.getOperatorName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getOperatorName());
        }
        if (entity.getOperatorLogo() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getOperatorLogo());
        }
        // The parser object serves only as a Koin component to reach the dependency graph; nothing
        // is parsed here.
        TelecomConfigJsonParser instance = TelecomConfigJsonParser.INSTANCE;
        // Each non-null config is serialized with the Gson instance resolved through Koin
        if (entity.getRechargeAirtimeConfig() == null) {
            rechargeAirtimeConfigJson = null;
        } else {
            // If the parser implements KoinScopeAccess, its own scope supplies Gson; otherwise the
            // Koin root scope does. The lookup repeats for each non-null config, so an entity with
            // all five configs set does five lookups.
            rechargeAirtimeConfigJson = ((Gson) ((Object) instance instanceof KoinScopeAccess ? ((KoinScopeAccess) (Object) instance).getScope() : instance.getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(entity.getRechargeAirtimeConfig());
        }
        // A null config leaves the string null, so the column gets SQL NULL and Gson is never
        // asked to serialize null.
        if (rechargeAirtimeConfigJson == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, rechargeAirtimeConfigJson);
        }
        // Same pattern for the check-balance config at index 5; the three remaining configs follow
        // at indices 6 to 8.
        if (entity.getCheckBalance() == null) {
            checkBalanceConfigJson = null;
        } else {
            checkBalanceConfigJson = ((Gson) ((Object) instance instanceof KoinScopeAccess ? ((KoinScopeAccess) (Object) instance).getScope() : instance.getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(entity.getCheckBalance());
        }
        if (checkBalanceConfigJson == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, checkBalanceConfigJson);
        }
        if (entity.getSendAirtimeConfig() == null) {
            sendAirtimeConfigJson = null;
        } else {
            sendAirtimeConfigJson = ((Gson) ((Object) instance instanceof KoinScopeAccess ? ((KoinScopeAccess) (Object) instance).getScope() : instance.getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(entity.getSendAirtimeConfig());
        }
        if (sendAirtimeConfigJson == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, sendAirtimeConfigJson);
        }
        if (entity.getSendRenmeLixConfig() == null) {
            sendRenmeLixConfigJson = null;
        } else {
            sendRenmeLixConfigJson = ((Gson) ((Object) instance instanceof KoinScopeAccess ? ((KoinScopeAccess) (Object) instance).getScope() : instance.getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(entity.getSendRenmeLixConfig());
        }
        if (sendRenmeLixConfigJson == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, sendRenmeLixConfigJson);
        }
        if (entity.getFetchPhoneNumberConfig() == null) {
            fetchPhoneNumberConfigJson = null;
        } else {
            fetchPhoneNumberConfigJson = ((Gson) ((Object) instance instanceof KoinScopeAccess ? ((KoinScopeAccess) (Object) instance).getScope() : instance.getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Gson.class), null, null)).toJson(entity.getFetchPhoneNumberConfig());
        }
        if (fetchPhoneNumberConfigJson == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, fetchPhoneNumberConfigJson);
        }
        // Stored as 1 for true and 0 for false; the query side treats any nonzero value as true.
        statement.bindLong(9, (long) (entity.getActive() ? 1 : 0));
    }
}
