/*
 * Reduces each DataStore Preferences snapshot to its nullable overlay flag by collecting upstream
 * through OverlaySettingCollector; nothing is read until collect runs.
 */
package app.wallet.setting

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlaySettingFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(OverlaySettingCollector(collector))
    }
}
