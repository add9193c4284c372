package app.wallet.setting

import kotlinx.coroutines.flow.FlowCollector

class OverlayEnabledCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean?> {
    /**
     * Passes one value downstream per upstream value, with no deduplication, so repeated values
     * still arrive.
     */
    override suspend fun emit(value: Boolean?) {
        // An unset overlay preference counts as enabled
        downstream.emit(value ?: true)
    }
}
