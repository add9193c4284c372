/*
 * Defines an AppAction that asks CallMeBackStore for a call-me-back request and suspends until the
 * store reports the outcome. The handler gets the store from Koin, dispatches a Requested event
 * and waits on the store's event flow. All other events are skipped until the first Completed or
 * Failed arrives, and then collection stops.
 */
package app.ephone.actions

import app.action.AppAction
import app.action.AppActionType
import app.action.BoxedContent as AppActionTypeSuccess
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import navigation2.KoinHolder
import com.jalvelio.ephone.CallMeBackRequestedRequestedActionParam
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Result
import kotlinx.coroutines.flow.onSubscription

/**
 * A Completed event gives Success(Done) and a Failed event gives Failure(Failed).
 */
val requestedAction = AppAction("RenmeLixRequested", "/action/call_me_back_request",
    CallMeBackRequestedRequestedActionParam::class,
    {
        // Copies forNumber and source from the action parameter into the store event.
        val eventToDispatch = CallMeBackStoreEvents.SendEvents.Requested(
            forNumber = it.forNumber,
            source = it.source
        )

        // Throws IllegalStateException through error() when Koin has not been started.
        val store = (KoinHolder.application ?: error("KoinApplication has not been started"))
            .koin.get<CallMeBackStore>()
        // Wait for the request to finish and report whether it completed (dispatched once this
        // listens: the store's events keep no past values)
        store.eventFlow
            .onSubscription { store.dispatch(eventToDispatch) }
            .filter { e -> e is CallMeBackStoreEvents.SendEvents.Completed || e is CallMeBackStoreEvents.SendEvents.Failed }
            .map { e -> e is CallMeBackStoreEvents.SendEvents.Completed }
            .first()
            .let { completed ->
                if (completed) Result.Success(AppActionTypeSuccess.Done) else Result.Failure(AppActionType.Failed)
            }
    })
