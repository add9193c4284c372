/*
 * Runs side effects for the tele-packages store as middleware. A DataEvent goes to the cache
 * effect runner, whose results return through a DataEventForwarder that dispatches them back into
 * the store. A recommendation request filters the package list against the current SIM
 * subscription and dispatches the filtered list as RecommendedPackagesCalculated. Every other
 * event passes through with no effect. Loaded data can therefore lead back here through
 * RecommendedPackagesRequested.
 */
package app.ephone.telecom.airtime_package.application.telePackages

import app.telecom.airtime.TelePackageLoader
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.CategorySelected
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.DataEvent
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.RecommendedPackagesCalculated
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.RecommendedPackagesRequested
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.SearchEvents.QueryChanged
import app.data.CachedDataEventsEffectRunner as CacheEffectRunner
import concurrency.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import airtime.AirtimePackageFilter
import redux.Middleware

class TelePackagesEffects(
    private val repository: TelePackageLoader
) : KoinComponent, Middleware<TelePackagesStoreState, TelePackagesStoreEvents> {

    private val scope by lazy { CoroutineScopes.create(Dispatchers.Main, Dispatchers.Main) }
    private val recommender: AirtimePackageFilter by lazy { AirtimePackageFilter() }
    private val simStateSource: SimSubscriptionSwitcherStore = get()
    private val cache = LinkedHashMap<Any, Any>()

    override suspend fun onEvent(
        onResult: (TelePackagesStoreEvents) -> Unit,
        event: TelePackagesStoreEvents,
        currentState: TelePackagesStoreState,
        newState: TelePackagesStoreState,
    ) {
        when (event) {
            is DataEvent -> {
                // The forwarder receives newState, so its loadingRecommended check sees the state
                // after this DataEvent was reduced.
                CacheEffectRunner(
                    repository = repository,
                    onResult = DataEventForwarder(
                        dispatch = onResult,
                        state = newState
                    )
                ).run(
                    event = event.value
                )
            }

            is QueryChanged -> {
                /* no op */
            }

            is RecommendedPackagesRequested -> {
                // The guard reads the state before this request was reduced, so the reducer's
                // handling of this same request does not block it.
                if (!currentState.loadingRecommended) {
                    // Falls back in order: the list in the event, then the loaded data in the new
                    // state, then an empty list. For example, a request with no list before any
                    // data loads filters an empty list.
                    val packages = event.list
                        ?: newState.dataState.data.getOrNull()
                        ?: emptyList()

                    val newPackages = recommender.filterPackages(
                        packages = packages,
                        simCard = simStateSource.getCurrentSubscription()
                    )

                    onResult(RecommendedPackagesCalculated(newPackages))
                }
            }

            is RecommendedPackagesCalculated -> {
                /* no op */
            }

            is CategorySelected -> {
                /* no op */
            }

            else -> {
                /* no op */
            }
        }
    }
}
