/*
 * Collects the nullable upstream through OverlayEnabledCollector so subscribers receive plain
 * booleans, with an unset value emitted as true.
 */
package app.wallet.setting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverlayEnabledFlow(
    private val upstream: Flow<Boolean?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(OverlayEnabledCollector(collector))
    }
}
