/*
 * Backs WalletPreferences with the settings DataStore and the settingsPrefs store. Overlay reads
 * pass DataStore data through OverlaySettingFlow and then OverlayEnabledFlow, so an unset key
 * reads as true. The lock flag uses the wallet_locked key, config ids are kept per wallet id, and
 * clearSession launches DalreNorActivity.
 */
package app.wallet.setting

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.ephone.wallet.ui.DalreNorActivity
import app.settings.storage.AppDataStores
import app.settings.storage.AppDataStores.settingDatastore
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.wallet.result.WalletPreferences
import optional.toOptional
import optional.Optional

class WalletSettingServiceImpl(private val context: Context) : WalletPreferences {

    // ---------------------------------------------------------------------
    //  Overlay 控制
    // ---------------------------------------------------------------------
    override val settings: OverlayEnabledFlow get() {
        // A new wrapper chain is built on each getter access, and each collector opens its own
        // subscription to the DataStore data flow.
        val flow = context.settingDatastore
            .data
        return OverlayEnabledFlow(OverlaySettingFlow(flow))
    }

    override suspend fun updateEnabled(enabled: Boolean) {
        // This key string must match the one in OverlaySettingCollector, or writes here would
        // never show up in the settings flow.
        context.settingDatastore.edit { prefs ->
            prefs[booleanPreferencesKey("wallet_overlay")] = enabled
        }
    }

    // ---------------------------------------------------------------------
    //  锁控制
    // ---------------------------------------------------------------------
    override val store: NonNullLockEnabledFlow
        get() {
            val flow = context.settingDatastore
                .data
            return NonNullLockEnabledFlow(LockEnabledFlow(flow))
        }

    override suspend fun setEnabled(enabled: Boolean) {
        // Writes under wallet_locked, the key for the lock flag; the read side is the flow
        // returned by store.
        context.settingDatastore.edit { prefs ->
            prefs[booleanPreferencesKey("wallet_locked")] = enabled
        }
    }

    // ---------------------------------------------------------------------
    //  Config id
    // ---------------------------------------------------------------------
    override suspend fun lookupValue(walletId: String): Optional<String> {
        // Example: walletId "w1" gives the key "pref_wallet_config_id_w1"; lookup, save and remove
        // must build it the same way.
        val value = AppDataStores.settingsPrefs
            .readString("pref_wallet_config_id_$walletId")
        return value.toOptional()
    }

    override suspend fun saveValue(walletId: String, configId: String) {
        AppDataStores.settingsPrefs
            .writeValue("pref_wallet_config_id_$walletId", configId)
    }

    override suspend fun removeValue(walletId: String) {
        AppDataStores.settingsPrefs
            .removeValue("pref_wallet_config_id_$walletId")
    }

    // ---------------------------------------------------------------------
    //  Wallet selector — Activity Trigger
    // ---------------------------------------------------------------------
    override fun clearSession() {
        context.startActivity(
            Intent().apply {
                setClass(context, DalreNorActivity::class.java)
                // NEW_TASK is needed because the start uses a Context that may not be an Activity;
                // assigning flags replaces any earlier flags, so CLEAR_TOP is added afterwards.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Closes activities above an existing DalreNorActivity instead of stacking
                // another copy on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        )
    }
}
