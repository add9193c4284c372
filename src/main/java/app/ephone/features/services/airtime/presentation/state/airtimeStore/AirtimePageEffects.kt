/*
 * Middleware that runs the side effects of airtime page events after the reducer, reading and
 * writing airtime users through the repository and feeding the results back as new events. Opening
 * the page first dispatches any cached user, then resolves the user remotely, stores it, and
 * dispatches either the result or a failure. A reload sends Opened again, and a balance update is
 * written back to the repository.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeStore

import airtime.services.AirtimeUserRepository
import app.ephone.feature.account.state.account.AccountStore
import optional.Loaded
import result.Result
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

class AirtimePageEffects(
    private val airtimeUserRepository: AirtimeUserRepository,
    // Not used by this middleware.
    accountStore: AccountStore,
) : Middleware<State, Event> {

    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        state: State,
        nextState: State,
    ) {
        // Receives nextState, so the handlers see the state after the reducer has applied this
        // event; an event or state of any other type fails the cast with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        handleEvent(
            dispatch = dispatch,
            event = event as AirtimePageEvents,
            state = nextState as AirtimePageState,
        )
    }

    suspend fun handleEvent(
        dispatch: EventDispatchFunction,
        event: AirtimePageEvents,
        state: AirtimePageState,
    ) {
        when (event) {
            is AirtimePageEvents.DismissedPromoReward -> Unit
            is AirtimePageEvents.OpenedPromoReward -> Unit
            is AirtimePageEvents.Opened -> {
                val account = event.account
                // try cached first
                when (val cached = airtimeUserRepository.findUser(account.accountId)) {
                    is Loaded -> dispatch(AirtimePageEvents.AirtimeUserLoadedFromCache(cached.value))
                    else -> Unit
                }

                // Runs after the cache step, so a cache hit is dispatched first and the remote
                // result then replaces it; on failure the error message, or an empty string when
                // there is none, becomes an OtherFailure.
                when (val resolved = airtimeUserRepository.resolveUser(account)) {
                    is Result.Failure -> dispatch(
                        AirtimePageEvents.AirtimeUserLoadFromRemoteFailed(
                            AirtimeFailure.OtherFailure(
                                (resolved as? Result.Failure)?.error?.message ?: ""
                            )
                        )
                    )

                    is Result.Success -> {
                        val returned = resolved.value
                        // Stores the remote user before dispatching, so a later findUser call can
                        // return it as the cached value.
                        airtimeUserRepository.updateUser(returned)
                        dispatch(AirtimePageEvents.AirtimeUserLoadedFromRemote(returned))
                    }
                }
            }

            AirtimePageEvents.Closed -> Unit
            AirtimePageEvents.ReloadRequested -> {
                // Outside the Opened state there is no account to reload with, so the event is
                // ignored.
                when (state) {
                    is AirtimePageState.Opened -> dispatch(AirtimePageEvents.Opened(state.account))
                    else -> Unit
                }
            }

            is AirtimePageEvents.BalanceUpdated -> {
                when (state) {
                    is AirtimePageState.Opened -> {
                        // Only a Success holding a Loaded user is persisted; Success(Empty) or a
                        // Failure leaves the repository untouched.
                        val airtimeUserResult = state.airtimeUser as? Result.Success
                        if (airtimeUserResult != null && airtimeUserResult.value is Loaded) {
                            val current = (airtimeUserResult.value as Loaded).value
                            val updated = current.copy(balance = event.balance)
                            airtimeUserRepository.updateUser(updated)
                        }
                    }

                    else -> Unit
                }
            }

            is AirtimePageEvents.AirtimeUserLoadFromRemoteFailed -> Unit
            is AirtimePageEvents.AirtimeUserLoadedFromCache -> Unit
            is AirtimePageEvents.AirtimeUserLoadedFromRemote -> Unit
        }
    }
}
