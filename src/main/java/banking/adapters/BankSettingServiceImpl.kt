package banking.adapters

import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.bank.ussd.BankClient
import app.ephone.banking.ui.VelnoNixActivity
import app.settings.storage.AppDataStores
import app.settings.storage.AppDataStores.settingDatastore
import app.state.PreferenceKeys
import optional.Optional
import optional.toOptional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Overlay and lock flags live in the settings DataStore, and the bank chosen per operator lives in
 * the settings prefs store, like the wallet's.
 */
class BankSettingServiceImpl(private val context: Context) : BankClient {

    override val accountStore: Flow<Boolean>
        get() = context.settingDatastore.data
            .map { prefs -> prefs[PreferenceKeys.booleanKey("bank_locked")] ?: false }

    override fun isUnLocked(): Flow<Boolean> = accountStore

    override suspend fun deactivate(locked: Boolean) {
        context.settingDatastore.edit { prefs ->
            prefs[PreferenceKeys.booleanKey("bank_locked")] = locked
        }
    }

    override suspend fun activate(enable: Boolean) {
        context.settingDatastore.edit { prefs -> ChangeOverlayAction(enable)(prefs) }
    }

    // The key is per operator: operator "a1" reads "pref_bank_config_id_a1". Save and remove build
    // the same key.
    override suspend fun fetchAccountNumber(simSubscription: String): Optional<String> =
        AppDataStores.settingsPrefs
            .readString("pref_bank_config_id_$simSubscription")
            .toOptional()

    override suspend fun sendUssdInSession(userOption: String, simSubscription: String) {
        AppDataStores.settingsPrefs
            .writeValue("pref_bank_config_id_$simSubscription", userOption)
    }

    override suspend fun sendUssd(simSubscription: String) {
        AppDataStores.settingsPrefs
            .removeValue("pref_bank_config_id_$simSubscription")
    }

    override fun reset() {
        context.startActivity(
            Intent().apply {
                setClass(context, VelnoNixActivity::class.java)
                // Required when starting an activity from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        )
    }
}
