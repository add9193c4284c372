/*
 * Pulls the wallet_overlay boolean out of each DataStore Preferences snapshot and forwards it as
 * is, null when never written, leaving defaulting to later stages.
 */
package app.wallet.setting

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class OverlaySettingCollector(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val enabled = value[booleanPreferencesKey("wallet_overlay")]
        downstream.emit(enabled)
    }
}
