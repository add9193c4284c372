/*
 * Relays each cache event from the package loader back into the store as a DataEvent. When the
 * event carries a non-empty package list and recommendations are not already loading, it also
 * dispatches a request to compute recommendations from that list.
 */
package app.ephone.telecom.airtime_package.application.telePackages

import app.telecom.airtime.TelePackageLoadFailure
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.DataEvent
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.RecommendedPackagesRequested
import app.data.CacheEvent
import prilezo.TelePackage

class DataEventForwarder(
    private val dispatch: (TelePackagesStoreEvents) -> Unit,
    private val state: TelePackagesStoreState,
) : (CacheEvent<List<TelePackage>, TelePackageLoadFailure>) -> Unit {
    override fun invoke(event: CacheEvent<List<TelePackage>, TelePackageLoadFailure>) {
        dispatch(DataEvent(event))
        when (event) {
            is CacheEvent.DataChanged -> {
                val packages = event.result
                // This checks the state snapshot captured when the forwarder was built, not a live
                // state, so its loading flag reflects that moment.
                if (packages.isNotEmpty() && !state.loadingRecommended)
                    dispatch(RecommendedPackagesRequested(packages))
            }
            else -> {
                // no op
            }
        }
    }
}
