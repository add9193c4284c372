/*
 * A store that holds ad state and offers one suspending call running the whole rewarded-ad flow
 * for the active account. With no account, it pushes the login route onto the navigation store.
 * Otherwise it requests a load and waits for the result, then requests a show and waits for the ad
 * to appear or fail. Both waits observe the store's event stream, while AdReducer and AdEffects do
 * the actual work.
 */
package app.ephone.ads.state

import adstate.AdStoreState
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import optional.Empty
import optional.Loaded
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import navigation.NavDestination
import org.koin.core.context.GlobalContext
import redux.Store
import routes.AccountLoginPageRoute
import kotlinx.coroutines.flow.onSubscription

/**
 * The store starts uninitialized, with AdReducer for state changes and AdEffects as its only
 * middleware.
 */
class AdStore(
    effect: AdEffects,
    val accountStore: AccountStore,
) : Store<AdStoreState, AdEvents>(
    initialState = AdStoreState(isInitialized = false),
    reducer = AdReducer,
    middleware = effect,
) {
    /**
     * Returns as soon as the ad appears or fails. It does not wait for the reward or the
     * dismissal, which reach state later.
     */
    suspend fun loadAndShowAd(): AdOutcome {
        val accountState = accountStore.currentState.activeAccount
        when (accountState) {
            Empty -> {
                // No active account: send the user to the login page.
                val navigationStore = GlobalContext.get().get<NavigationStore>()
                navigationStore.dispatch(
                    NavigationEvents.PushRequested(
                        NavDestination.RouteDestination(
                            route = AccountLoginPageRoute.route,
                        ),
                    ),
                )
                return AdOutcome.Navigated
            }

            is Loaded -> {
                // The account id is read once, from the account state at call time.
                // Waits for the first load outcome on eventChannel after the request is
                // dispatched (once it listens: the store's events keep no past values).
                return when (
                    eventChannel
                        .onSubscription { dispatch(AdEvents.LoadAdRequested(accountState.value.accountId)) }
                        .filter { it is AdEvents.LoadAdSucceeded || it is AdEvents.LoadAdFailed }
                        .first()
                ) {
                    is AdEvents.LoadAdSucceeded -> {
                        // This subscribes again before dispatching the show request, so the showed
                        // or failed event that the background show flow emits later is caught.
                        // Impressions, clicks and other show events are dropped by the filter.
                        when (
                            eventChannel
                                .onSubscription { dispatch(AdEvents.ShowAdRequested) }
                                .filter {
                                    it is AdEvents.ShowAdEvents.OnAdFailedToShowFullScreenContent ||
                                        it is AdEvents.ShowAdEvents.OnAdShowedFullScreenContent
                                }
                                .first()
                        ) {
                            is AdEvents.ShowAdEvents.OnAdFailedToShowFullScreenContent -> {
                                AdOutcome.ShowFailed
                            }

                            is AdEvents.ShowAdEvents.OnAdShowedFullScreenContent -> {
                                AdOutcome.Shown
                            }

                            else -> {
                                // The filter lets through only the two types handled above, so
                                // this branch is not reached.
                                throw IllegalStateException()
                            }
                        }
                    }

                    is AdEvents.LoadAdFailed -> {
                        AdOutcome.LoadFailed
                    }

                    else -> {
                        // As above, the filter admits only the two load outcomes.
                        throw IllegalStateException()
                    }
                }
            }
        }
    }
}
