package app.wallet.setting

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.ephone.wallet.ui.DalreNorActivity
import app.settings.storage.AppDataStores
import app.state.booleanPreferencesKey
import app.wallet.result.WalletPreferences
import com.google.android.gms.common.api.internal.u0
import optional.Optional

/**
 * Overlay and lock flags live in the settings DataStore, and per-wallet config ids live in a
 * separate prefs store.
 */
class WalletSettingServiceImpl(private val context: Context) : WalletPreferences {

    // ---------------------------------------------------------------------
    //  Overlay 控制
    // ---------------------------------------------------------------------
    override fun getOverlaySetting(): OverlayEnabledFlow {
        // Nothing is read until the returned flow is collected, and each call builds a fresh
        // chain.
        val flow = AppDataStores.getSettingDatastore2(context)
            .data
        return OverlayEnabledFlow(OverlaySettingFlow(flow))
    }

    override suspend fun updateEnabled(enabled: Boolean) {
        // The key must match the one read in OverlaySettingCollector, or the write is never seen
        // by getOverlaySetting.
        AppDataStores.getSettingDatastore2(context).edit { prefs ->
            prefs[booleanPreferencesKey("wallet_overlay")] = enabled
        }
    }

    // ---------------------------------------------------------------------
    //  锁控制
    // ---------------------------------------------------------------------
    override val store: NonNullLockEnabledFlow
        get() {
            val flow = AppDataStores.getSettingDatastore2(context)
                .data
            return NonNullLockEnabledFlow(LockSettingFlow(flow))
        }

    override suspend fun setIsLockEnabled(enabled: Boolean) {
        // edit suspends until the change is committed to the DataStore.
        AppDataStores.getSettingDatastore2(context).edit { prefs ->
            prefs[booleanPreferencesKey("wallet_locked")] = enabled
        }
    }

    // ---------------------------------------------------------------------
    //  Config id
    // ---------------------------------------------------------------------
    override suspend fun getPreferredWalletConfigId(walletId: String): Optional<String> {
        // The key is per wallet: walletId "a1" reads "pref_wallet_config_id_a1". Save and remove
        // must build the same key.
        val value = AppDataStores.getSettingsPrefs(context)
            .readString("pref_wallet_config_id_$walletId")
        return value.u0()
    }

    override suspend fun saveWalletConfigId(walletId: String, configId: String) {
        AppDataStores.getSettingsPrefs(context)
            .writeValue("pref_wallet_config_id_$walletId", configId)
    }

    override suspend fun removeWalletConfigId(walletId: String) {
        AppDataStores.getSettingsPrefs(context)
            .removeValue("pref_wallet_config_id_$walletId")
    }

    // ---------------------------------------------------------------------
    //  Wallet selector — Activity Trigger
    // ---------------------------------------------------------------------
    override fun clearSession() {
        context.startActivity(
            Intent().apply {
                setClass(context, DalreNorActivity::class.java)
                // Required when starting an activity from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Closes activities above an existing DalreNorActivity instead of stacking
                // another copy on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        )
    }
}
