/*
 * Answers default-dialer request events by asking DefaultDialerRoleRequester and dispatching
 * replies to DefaultCallStore. A check reports isDismissed() as its result; a set request reports
 * success at once when isDismissed() is true, otherwise calls dismiss(); other events do nothing.
 */
package app.ephone.features.default_call.core.state

import app.evvizo.DefaultCallState
import app.koin.KoinAccess
import redux.Event
import redux.Middleware
import redux.State
import ac.DefaultDialerRoleRequester

class DefaultDialerEffectHandler(
    private val roleManager: DefaultDialerRoleRequester,
) : Middleware<State, Event>, KoinAccess {
    private val store: DefaultCallStore by lazy { koin.get<DefaultCallStore>() }

    override suspend fun onEvent(
        next: (Event) -> Unit,
        event: Event,
        oldState: State,
        newState: State
    ) {
        // These casts throw ClassCastException when given a state or event of another type.
        oldState as DefaultCallState
        newState as DefaultCallState
        event as DefaultCallStoreEvent
        when (event) {
            DefaultCallStoreEvent.CheckIsDefaultDialerRequested -> {
                val isDismissed = roleManager.isDismissed()
                store.dispatch(DefaultCallStoreEvent.CheckIsDefaultDialerResult(isDismissed))
            }
            DefaultCallStoreEvent.SetAsDefaultDialerRequested -> {
                val isDismissed = roleManager.isDismissed()
                if (isDismissed) {
                    store.dispatch(DefaultCallStoreEvent.SetAsDefaultDialerSucceeded)
                } else {
                    // No reply is dispatched here, so a pending requestSetAsDefaultDialer keeps
                    // waiting for Succeeded or Failed from elsewhere.
                    roleManager.dismiss()
                }
            }
            else -> {}
        }
    }
}
