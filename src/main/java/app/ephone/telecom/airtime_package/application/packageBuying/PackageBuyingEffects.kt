/*
 * Runs the side effect of a purchase request. On BuyRequested it builds a BuyPackageCommand from
 * the event, runs BuyPackage in a coroutine on the main-dispatcher scope, and turns the Result
 * into BuySucceeded or BuyFailed, which it dispatches to PackageBuyingStore. Other events pass
 * without action.
 */
package app.ephone.telecom.airtime_package.application.packageBuying

import concurrency.CoroutineScopes
import result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import airtime.BuyPackage
import airtime.BuyPackageCommand
import redux.Event
import redux.Middleware
import redux.State

object PackageBuyingEffects : Middleware<State, Event> {
    // Scope on the main dispatcher, created on first use, in which purchases run.
    private val scope: CoroutineScope by lazy {
        CoroutineScopes.create(
            Dispatchers.Main,
            Dispatchers.Main
        )
    }

    override suspend fun onEvent(
        next: (Event) -> Unit,
        event: Event,
        state: State,
        nextState: State
    ) {
        // These casts assume this middleware only receives PackageBuyingState and
        // PackageBuyingEvents; any other type throws ClassCastException.
        val currentState = state as PackageBuyingState
        val newState = nextState as PackageBuyingState
        val evt = event as PackageBuyingEvents
        when (evt) {
            is PackageBuyingEvents.BuyRequested -> {
                val command = BuyPackageCommand(
                    packageToBuy = evt.packageToBuy,
                    buyPackageFor = evt.buyPackageFor,
                    isRecurringMode = evt.isRecurringMode,
                    withSimSubscription = evt.withSimSubscription
                )
                // launch returns at once, so onEvent ends before the purchase does, and the
                // outcome arrives only as a later dispatch.
                scope.launch {
                    val executionResult = BuyPackage(command)
                    val execution: PackageBuyingEvents
                    when (executionResult) {
                        is Result.Success -> {
                            execution = PackageBuyingEvents.BuySucceeded(executionResult.value)
                        }
                        is Result.Failure -> {
                            execution = PackageBuyingEvents.BuyFailed(executionResult.error)
                        }
                    }
                    // If this result event reaches this middleware again, it falls into the else
                    // branch, so it starts no new purchase.
                    PackageBuyingStore.dispatch(execution)
                }
            }
            else -> {}
        }
    }
}
