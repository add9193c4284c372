/*
 * Keeps ActivityState in step with the main activity. It stores the activity when creation
 * completes and clears it when destruction is first requested, not after destruction finishes.
 */
package com.jalvelio.ephone.modules._main.stores.appStore

import redux.Event
import redux.Reducer
import redux.State
import app.startup.ActivityState

object AppStateReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        state as ActivityState
        event as AppEvents

        // Events other than the two handled below return the incoming state instance unchanged.
        var newState = state
        when (event) {
            is AppEvents.MainActivityCreated -> {
                // Builds a whole new ActivityState around the activity instead of editing fields
                // of the old state.
                newState = ActivityState(mainActivity = event.activity)
            }

            AppEvents.MainActivityDestroyRequested -> {
                newState = ActivityState(mainActivity = null)
            }

            else -> {}
        }

        return newState
    }

}
