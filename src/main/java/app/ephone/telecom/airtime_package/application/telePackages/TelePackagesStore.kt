/*
 * Holds the tele-package state, reduced by TelePackagesReducer with TelePackagesEffects as
 * middleware, and listens for SIM switch events from construction on. On each switch, if package
 * data is loaded, it sorts the packages by category order and selects the first category whose
 * operator matches the new subscription. Nothing is dispatched when data is not loaded or no
 * package matches.
 */
package app.ephone.telecom.airtime_package.application.telePackages

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherEvent
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.CategorySelected
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.DataEvent
import app.data.CacheEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import optional.Loaded
import optional.Empty as NotLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.context.GlobalContext
import redux.Store

class TelePackagesStore(
    effects: TelePackagesEffects
) : Store<TelePackagesStoreState, TelePackagesStoreEvents>(
    TelePackagesStoreState(),
    TelePackagesReducer,
    effects
) {

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        // This is resolved from the global Koin context during construction, so Koin must already
        // be started when the store is created.
        val simState: SimSubscriptionSwitcherStore = GlobalContext.get().get()
        // When the active SIM changes, select the first package category of that operator
        simState.getEventFlow()
            .filterIsInstance<SimSubscriptionSwitcherEvent.Switched>()
            .onEach { event ->
                when (val allData = currentState.dataState.data) {
                    is NotLoaded -> Unit
                    is Loaded -> Loaded(
                        allData.value
                            .sortedBy { it.category.order }
                            .firstOrNull { operators ->
                                operators.category.operatorId == event.subscription.operatorId
                            }
                            ?.category
                            ?.let { category ->
                                dispatch(CategorySelected(category))
                            }
                    )
                }
            }
            .launchIn(scope)
    }

    /**
     * Dispatches a refresh-start cache event, so the reducer and effects handle it like a real
     * refresh start. TelePackagesEffects also passes it on to the cache runner.
     */
    fun showLoading() {
        dispatch(DataEvent(CacheEvent.RefreshStarted()))
    }

}
