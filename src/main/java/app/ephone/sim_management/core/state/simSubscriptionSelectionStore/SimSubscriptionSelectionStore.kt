/*
 * Holds SIM selection state and offers helpers that turn the event-driven selection into one
 * awaited answer. A caller dispatches Requested, and the effect middleware either picks a SIM and
 * dispatches RequestCompleted, or dispatches UserSelectionInitiated when the user must choose. The
 * helpers wait on eventFlow for the next RequestCompleted. useOrSelect skips all of this when a
 * subscription is already loaded.
 */
package app.ephone.sim_management.core.state.simSubscriptionSelectionStore

import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import app.sim.selection.SimSelectionType
import app.sim.selection.SimSubscriptionSelectionRequestOption
import ej.TelePackageRepository
import app.telecom.sim.SimSubscription
import redux.Store
import tordatro.SimSubscriptionSelectionState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.sim.selection.SimSelectionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Seeds the base Store with isUserSelecting false and registers the reducer and the given effect
 * middleware with it.
 */
class SimSubscriptionSelectionStore(
    effect: SimSubscriptionSelectionStoreEffect,
    val service: TelePackageRepository,
    private val simSubscriptionService: TelePackageRepository,
) : Store<SimSubscriptionSelectionState, SimSubscriptionSelectionEvent>(
    SimSubscriptionSelectionState(isUserSelecting = false),
    SimSubscriptionSelectionReducer,
    effect,
) {

    /**
     * Returns a present subscription unchanged. Otherwise it runs a selection request and reduces
     * the outcome to a loaded subscription, Empty, or a prompt failure. If the effect switches to
     * user selection, this suspends until a later RequestCompleted arrives.
     */
    suspend fun useOrSelect(
        subscriptionOptional: Optional<SimSubscription>,
        option: SimSubscriptionSelectionRequestOption,
    ): Result<SimSelectionType.SimSelectionPrompt, Optional<SimSubscription>> = when (subscriptionOptional) {

        Empty -> coroutineScope {
            // Waits for the next completed selection request, listening before Requested is
            // dispatched, so an answer that comes at once is not lost.
            val completed = async(start = CoroutineStart.UNDISPATCHED) {
                eventFlow
                    .filterIsInstance<SimSubscriptionSelectionEvent.RequestCompleted>()
                    .map { it.result }
                    .first()
            }
            // The collector from the async block above is already listening, so the completion
            // this dispatch triggers is the first one it can see.
            dispatch(SimSubscriptionSelectionEvent.Requested(option = option))

            when (
                val result = completed.await()
            ) {
                is Result.Success -> Result.Success(value = Loaded(value = result.value.simSubscription))
                is Result.Failure -> {
                    // Only a prompt is passed on as a failure. Any other selection type, such as
                    // the SimSelectionNone the effect sends when no selector is shown, becomes
                    // Success(Empty).
                    when (val error = result.error) {
                        is SimSelectionType.SimSelectionPrompt -> {
                            Result.Failure(error = error)
                        }

                        else -> {
                            Result.Success(value = Empty)
                        }
                    }
                }
            }
        }

        is Loaded -> Result.Success(value = subscriptionOptional)
    }

    /**
     * Dispatches the request and emits the result of the next completed selection, listening
     * before the dispatch as useOrSelect does.
     */
    fun dispatchAndAwaitResult(event: SimSubscriptionSelectionEvent): Flow<Result<SimSelectionType, SimSelectionResult>> = flow {
        // Nothing is dispatched until the flow is collected. Each collection dispatches the event
        // again and emits exactly one result.
        coroutineScope {
            // UNDISPATCHED runs this body in the caller until first suspends inside collection, so
            // the collector is in place before dispatch runs on the next line.
            val completed = async(start = CoroutineStart.UNDISPATCHED) {
                eventFlow
                    .filterIsInstance<SimSubscriptionSelectionEvent.RequestCompleted>()
                    .map { it.result }
                    .first()
            }
            dispatch(event)
            emit(completed.await())
        }
    }
}
