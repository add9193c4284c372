/*
 * Joins the reducer and effects into a store that starts with isFetching false. withBankSelector
 * is a suspending one-shot entry point: it dispatches Requested, waits for the next
 * RequestCompleted and routes its result. A failure state goes to block, and a success's config
 * and account flag go to callback.
 */
package app.ephone.banking.core.state.selector

import app.ephone.banking.core.domain.models.BankConfig
import navigation2.KoinHolder
import app.koin.KoinAccess
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import redux.Store
import selection.BankSelectorStoreState
import app.telecom.sim.SimSubscription
import optional.Empty
import optional.Optional
import result.Result

class BankSelectorStore(
    effects: BankSelectorEffects,
) : Store<BankSelectorStoreState, BankSelectorEvents>(
    initialState = BankSelectorStoreState(isFetching = false),
    reducer = BankSelectorReducer,
    middleware = effects,
),
    KoinAccess {

    companion object {

        /**
         * block does nothing by default, so failures such as NoActiveSimState are dropped unless
         * the caller passes one; an empty simSubscription lets the effects use the active
         * subscription.
         */
        suspend fun withBankSelector(
            simSubscription: Optional<SimSubscription> = Empty,
            block: (BankSelectorState) -> Unit = {},
            callback: (BankConfig, Boolean) -> Unit,
        ) {
            val store = KoinHolder.requireKoin().get<BankSelectorStore>()

            // Nothing ties the awaited event to this request, so a RequestCompleted caused by
            // another caller also resumes this one. It listens before Requested is dispatched, so
            // an answer that comes at once is not lost.
            val nextEvent = coroutineScope {
                val answer = async(start = CoroutineStart.UNDISPATCHED) {
                    store.eventFlow.first { it is BankSelectorEvents.RequestCompleted }
                }
                store.dispatch(BankSelectorEvents.Requested(
                    attemptRefresh = false,
                    simSubscription = simSubscription,
                ))
                // Suspends until any RequestCompleted is emitted, and the effects send none when
                // no bank is stored.
                answer.await()
            }

            if (nextEvent is BankSelectorEvents.RequestCompleted) {
                when (val action = nextEvent.result) {
                    is Result.Failure -> {
                        block(action.error)
                    }

                    is Result.Success -> {
                        callback(
                            action.value.config,
                            action.value.hasAccount,
                        )
                    }
                }
            } else {
                block(BankSelectorState.UnknownState)
            }
        }
    }
}
