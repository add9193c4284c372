/*
 * Declares the "MakeCallRequest" app action at "/action/make_call". It converts the parameter into
 * a MakeCallEvents.Requested event and dispatches it to the MakeCallStore resolved from Koin. It
 * then suspends until the store emits Succeeded or Failed, and maps that outcome to an action
 * result.
 */
package app.ephone.actions

import app.action.AppAction
import app.action.AppActionType as AppActionError
import app.action.BoxedContent as AppActionOutput
import app.ephone.call.core.state.makeCallStore.MakeCallEvents
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import com.jalvelio.ephone.MakeCallRequestRequestedActionParam
import result.Result
import navigation2.KoinHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object MakeCallActionProcessor {


    val requestedAction = AppAction<MakeCallRequestRequestedActionParam>(
        "MakeCallRequest",
        "/action/make_call",
        MakeCallRequestRequestedActionParam::class
    ) { param ->
        val event = MakeCallEvents.Requested(
            source = param.source,
            phoneNumber = param.phoneNumber,
            withSimSubscription = param.withSimSubscription,
            shouldAskPermission = param.shouldAskPermission
        )
        // Resolving here requires Koin to have started first; otherwise the action throws instead
        // of returning a Failure.
        val koin = KoinHolder.koin ?: throw IllegalStateException("KoinApplication has not been started")
        val store = koin.get<MakeCallStore>()
        // Wait for the first terminal event of the call request, listening before the dispatch
        val isSuccess = coroutineScope {
            // UNDISPATCHED runs the collector right away up to its first suspension, so it is
            // already subscribed when dispatch runs. Without this, a terminal event emitted during
            // dispatch on a flow without replay could be missed.
            val terminal = async(start = CoroutineStart.UNDISPATCHED) {
                store.eventFlow
                    .filter { it is MakeCallEvents.Succeeded || it is MakeCallEvents.Failed }
                    .map { it is MakeCallEvents.Succeeded }
                    .first()
            }
            store.dispatch(event)
            // This has no timeout, so the action stays suspended until one of the two terminal
            // events arrives.
            terminal.await()
        }

        // Only Succeeded yields Done. Failed yields the generic Failed error, with no detail from
        // the event.
        if (isSuccess)
            Result.Success(AppActionOutput.Done)
        else
            Result.Failure(AppActionError.Failed)
    }
}
