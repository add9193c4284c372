package app.ephone.actions

import app.action.AppAction
import app.action.AppActionType
import app.action.BoxedContent as AppActionTypeSuccess
import app.ephone.features.telecom.renmelix.state.RenmeLixStore
import app.ephone.features.telecom.renmelix.state.RenmeLixStoreEvents
import navigation2.KoinHolder
import com.jalvelio.ephone.RenmeLixRequestedRequestedActionParam
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Result
import kotlinx.coroutines.flow.onSubscription

/**
 * Dispatches a Requested event, then suspends until the store emits Completed or Failed and
 * ignores every other event. Completed returns success and Failed returns AppActionType.Failed.
 * Throws if Koin has not been started.
 */
val requestedAction = AppAction("RenmeLixRequested", "/action/call_me_back_request",
    RenmeLixRequestedRequestedActionParam::class,
    {
        val eventToDispatch = RenmeLixStoreEvents.SendEvents.Requested(
            forNumber = it.forNumber,
            source = it.source
        )

        val store = (KoinHolder.application ?: error("KoinApplication has not been started"))
            .koin.get<RenmeLixStore>()
        // Wait for the request to finish and report whether it completed (dispatched once this
        // listens: the store's events keep no past values)
        store.eventFlow
            .onSubscription { store.dispatch(eventToDispatch) }
            .filter { e -> e is RenmeLixStoreEvents.SendEvents.Completed || e is RenmeLixStoreEvents.SendEvents.Failed }
            .map { e -> e is RenmeLixStoreEvents.SendEvents.Completed }
            .first()
            .let { completed ->
                if (completed) Result.Success(AppActionTypeSuccess.Done) else Result.Failure(AppActionType.Failed)
            }
    })
