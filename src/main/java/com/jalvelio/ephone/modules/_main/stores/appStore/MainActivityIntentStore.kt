/*
 * Store that tracks whether the main activity was opened by a dial intent and whether that intent
 * has been handled. It starts in MainIntentState. A dial event keeps the phone number with handled
 * set to false. IntentHandled sets the flag to true and leaves a main-intent state unchanged. A
 * main-intent event drops any stored number.
 */
package com.jalvelio.ephone.modules._main.stores.appStore

import com.jalvelio.ephone.modules._main.stores.appStore.MainActivityIntentStore.Event
import com.jalvelio.ephone.modules._main.stores.appStore.MainActivityIntentStore.MainActivityIntentReducer
import com.jalvelio.ephone.modules._main.stores.appStore.MainActivityIntentStore.MainActivityIntentState
import com.jalvelio.ephone.modules._main.stores.appStore.MainActivityIntentStore.MainActivityIntentState.DialIntentState
import com.jalvelio.ephone.modules._main.stores.appStore.MainActivityIntentStore.MainActivityIntentState.MainIntentState
import redux.Reducer
import redux.State
import redux.Store

object MainActivityIntentStore : Store<MainActivityIntentState, Event>(
    initialState = MainIntentState,
    reducer = MainActivityIntentReducer,
) {
    sealed class Event : redux.Event {
        class StartedWithDialIntent(val phoneNumber: String) : Event()
        object StartedWithMainIntent : Event()
        object IntentHandled : Event()
    }

    object MainActivityIntentReducer : Reducer<State, redux.Event> {
        override fun reduce(state: State, event: redux.Event): State {
            state as MainActivityIntentState
            event as Event

            // Worked trace: StartedWithDialIntent("555") gives DialIntentState("555", false).
            // IntentHandled then gives DialIntentState("555", true). StartedWithMainIntent returns
            // to MainIntentState.
            return when (event) {
                Event.StartedWithMainIntent -> MainIntentState
                is Event.StartedWithDialIntent -> DialIntentState(
                    event.phoneNumber, handled = false
                )

                // Repeating IntentHandled returns a new DialIntentState that is still handled, so
                // the step can be repeated with the same result.
                Event.IntentHandled -> {
                    // The sealed state class makes this when exhaustive without an else branch.
                    when (state) {
                        is DialIntentState -> DialIntentState(state.phoneNumber, handled = true)
                        MainIntentState -> state
                    }
                }
            }
        }
    }

    sealed class MainActivityIntentState : State {
        class DialIntentState(val phoneNumber: String, val handled: Boolean) :
            MainActivityIntentState()

        object MainIntentState : MainActivityIntentState()
    }
}
