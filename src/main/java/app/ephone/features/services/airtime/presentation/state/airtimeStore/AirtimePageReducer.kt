/*
 * Turns airtime page events into the next page state: Opened builds a fresh Opened state, and the
 * other events that change state edit it through withLoadedState. The airtimeUser value goes from
 * Success(Empty) while loading, to Success(Loaded(user)) once a cached or remote user arrives, or
 * to a Failure when the remote load fails with nothing loaded.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeStore

import airtime.flow2.PromoRewardShowingState
import optional.Empty
import optional.Loaded
import result.Result
import redux.Event
import redux.Reducer
import redux.State

object AirtimePageReducer : Reducer<State, Event> {

    override fun reduce(
        prevState: State,
        event: Event,
    ): State {
        // Both casts throw ClassCastException for events or states that are not this page's types.
        event as AirtimePageEvents
        var state: AirtimePageState = prevState as AirtimePageState
        when (event) {
            is AirtimePageEvents.Opened -> {
                // Replaces any previous state, dropping a loaded user and promo, so a reload
                // starts again from Success(Empty).
                state = AirtimePageState.Opened(
                    account = event.account,
                    airtimeUser = Result.Success(Empty),
                    promoRewardShowingState = Empty,
                )
            }

            is AirtimePageEvents.ReloadRequested -> Unit
            is AirtimePageEvents.Closed -> Unit
            is AirtimePageEvents.DismissedPromoReward -> {
                // This branch and every one below it throw IllegalStateException through
                // withLoadedState if the page has not been opened.
                state = state.withLoadedState {
                    it.copy(promoRewardShowingState = Empty)
                }
            }

            is AirtimePageEvents.OpenedPromoReward -> {
                state = state.withLoadedState { state ->
                    state.copy(
                        promoRewardShowingState = Loaded(PromoRewardShowingState(event.rewardAmount)),
                    )
                }
            }

            is AirtimePageEvents.BalanceUpdated -> {
                state = state.withLoadedState { loadedState ->
                    val airtimeUserResult = loadedState.airtimeUser as? Result.Success
                    // The balance changes only inside Success(Loaded); Success(Empty) is kept as
                    // is, and a Failure falls through the elvis to the existing value.
                    val updatedResult = airtimeUserResult?.let { success ->
                        val loaded = success.value as? Loaded
                        if (loaded != null) {
                            Result.Success(Loaded(loaded.value.copy(balance = event.balance)))
                        } else {
                            success
                        }
                    } ?: loadedState.airtimeUser
                    loadedState.copy(airtimeUser = updatedResult)
                }
            }

            is AirtimePageEvents.AirtimeUserLoadFromRemoteFailed -> {
                state = state.withLoadedState { state ->
                    val existing = state.airtimeUser
                    // Keeps a cached user when the remote load fails: Success(Loaded(u)) stays as
                    // it is, while Success(Empty) or an older Failure becomes
                    // Failure(event.failure). So Opened, then a cache hit, then a remote failure
                    // ends at Success(Loaded(u)); without the cache hit it ends at Failure(f).
                    val newRes = when (existing) {
                        is Result.Failure -> Result.Failure(event.failure)
                        is Result.Success -> {
                            when (existing.value) {
                                Empty -> Result.Failure(event.failure)
                                is Loaded -> Result.Success(existing.value)
                            }
                        }
                    }
                    state.copy(airtimeUser = newRes)
                }
            }

            is AirtimePageEvents.AirtimeUserLoadedFromCache -> {
                state = state.withLoadedState { loadedState ->
                    val newAirtimeUserState = Result.Success(Loaded(event.user))
                    loadedState.copy(airtimeUser = newAirtimeUserState)
                }
            }

            is AirtimePageEvents.AirtimeUserLoadedFromRemote -> {
                // Works like the cache branch, so a remote user overwrites whatever the cache
                // supplied.
                state = state.withLoadedState { state ->
                    val newAirtimeUserState = Result.Success(Loaded(event.user))
                    state.copy(airtimeUser = newAirtimeUserState)
                }
            }
        }
        return state
    }
}
