package app.ephone.telecom.airtime_package.application.telePackages

import app.telecom.airtime.PrileZoLoadFailure
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.DataEvent
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.RecommendedPackagesRequested
import app.data.CacheEvent
import prilezo.PrileZo

/**
 * Adapts cache callbacks into store events.
 */
class DataEventForwarder(
    private val dispatch: (TelePackagesStoreEvents) -> Unit,
    private val state: TelePackagesStoreState,
) : (CacheEvent<List<PrileZo>, PrileZoLoadFailure>) -> Unit {
    override fun invoke(event: CacheEvent<List<PrileZo>, PrileZoLoadFailure>) {
        // Forwarded first, so the data change reaches the store before any recommendation request.
        dispatch(DataEvent(event))
        when (event) {
            is CacheEvent.DataChanged -> {
                val packages = event.result
                // state is the snapshot taken when this forwarder was built, not live state.
                if (packages.isNotEmpty() && !state.loadingRecommended)
                    dispatch(RecommendedPackagesRequested(packages))
            }
            else -> {
                // no op
            }
        }
    }
}
