/*
 * Runs outgoing calls through a redux-style store that starts with an empty MakeCallState, reduces
 * events with MakeCallReducer and passes them to CallSettingsStore as middleware. Callers get a
 * Result instead of watching events: the three-argument call dispatches Requested, waits on
 * eventFlow for Succeeded or Failed, and maps that event to Success or Failure.
 */
package app.ephone.call.core.state.makeCallStore

import app.ephone.call.core.usecases.CallableString
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.sim.selection.SimSubscriptionSelectionRequestOption
import app.telecom.sim.SimSubscription
import app.ussd.runner.GoalExecutor
import call.store.MakeCallReducer
import telephony.CallScreenItem
import telephony.FailureReason
import callsettings.CallSettingsStore
import optional.Empty
import optional.Optional
import result.Result
import result.flatMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import makecall.MakeCallState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Store

class MakeCallStore(
    effects: CallSettingsStore,
) : Store<MakeCallState, MakeCallEvents>(
        initialState = MakeCallState(null, Empty, false),
        reducer = MakeCallReducer,
        middleware = effects,
    ),
    GoalExecutor,
    KoinComponent {
    /**
     * Lets the user pick a SIM before the call is placed.
     */
    override suspend fun execute(goal: CallScreenItem, response: CallableString) = call(goal, response)

    /**
     * Skips SIM selection and uses the given subscription, which may be Empty.
     */
    override suspend fun executeWithHistory(goal: CallScreenItem, response: CallableString, sim: Optional<SimSubscription>) =
        call(goal, response, sim)

    // Resolves a SIM subscription first, then places the call with it.
    suspend fun call(
        item: CallScreenItem,
        phoneNumber: CallableString,
    ): Result<FailureReason, Unit> = run {
        // Asks for a SIM with the selector shown to the user, without system defaults and without
        // a permission prompt. Any selection error becomes SimSelectionCancelled, so the call is
        // never dispatched in that case.
        val simSubscriptionSelectionStore = get<SimSubscriptionSelectionStore>()
        simSubscriptionSelectionStore
            .useOrSelect(Empty, SimSubscriptionSelectionRequestOption(useSystemSettings = false, shouldShowSelectorForUser = true, shouldAskPermission = false))
            .mapError { FailureReason.SimSelectionCancelled }
            .flatMap { call(item, phoneNumber, it) }
    }

    /**
     * Inside coroutineScope the listener is a child job, so this method returns only after that
     * listener has finished.
     */
    suspend fun call(
        item: CallScreenItem,
        phoneNumber: CallableString,
        subscription: Optional<SimSubscription>,
    ): Result<FailureReason, Unit> = coroutineScope {
        // The method waits for the first Succeeded or Failed event and ignores all other events. It
        // listens before the Requested event is dispatched, so an answer that comes at once is not lost.
        val terminal = async(start = CoroutineStart.UNDISPATCHED) {
                eventFlow
                    .filter { event -> event is MakeCallEvents.Succeeded || event is MakeCallEvents.Failed }
                    .first()
        }
        // Must come after the async start; otherwise a reducer or middleware that emits the result
        // at once could finish before anyone is listening.
        dispatch(MakeCallEvents.Requested(item, phoneNumber, subscription))

        // Only Succeeded and Failed pass the filter, so the else branch is reached only if that
        // filter is changed.
        when (
            val terminateEvent = terminal.await()
        ) {
            is MakeCallEvents.Succeeded -> Result.Success(Unit)

            is MakeCallEvents.Failed -> Result.Failure(terminateEvent.failure)

            else -> throw IllegalStateException()
        }
    }
}
