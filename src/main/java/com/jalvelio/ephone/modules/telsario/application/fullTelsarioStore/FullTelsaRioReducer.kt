package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent.*
import app.telsario.flow.FullTelsaRioState
import app.ephone.keypad.KeyPadState
import redux.Event
import redux.Reducer
import redux.State

/**
 * Reducer for the FullTelsaRio.
 *
 * Computes the new [FullTelsaRioState] given the current [state] and a dispatched [event].
 * This reducer performs no side effects.
 *
 */
object FullTelsaRioReducer : Reducer<State, Event> {

    override fun reduce(state: State, event: Event): State {
        val currentState = state as FullTelsaRioState
        // This is a when expression over a sealed type, so adding an event without a branch fails
        // to compile. Any non-FullTelsaRioEvent throws on the cast.
        return when (val fullTelsaRioEvent = event as FullTelsaRioEvent) {
            is TelsaRioActionDispatched -> {
                // Dispatching any action collapses the pad but leaves it open.
                currentState.copy(isExpanded = false)
            }
            is KeyPadStateChanged -> {
                currentState.copy(keypadState = fullTelsaRioEvent.keyPadState)
            }

            is Closed -> {
                // Matches, actions, keypad text and edit mode are kept, so reopening without
                // padText shows the previous input.
                currentState.copy(
                    isExpanded = false,
                    isOpened = false
                )
            }

            is Opened -> {
                currentState.copy(
                    isExpanded = true,
                    isOpened = true,
                    keypadState = fullTelsaRioEvent.padText?.let { KeyPadState(input = it,) } ?: currentState.keypadState
                )
            }

            is TextChanged -> {
                currentState.copy(
                    keypadState = KeyPadState(input = fullTelsaRioEvent.text)
                )
            }

            is Collapsed -> {
                currentState.copy(isExpanded = false)
            }

            is Expanded -> {
                // addCallMode is always overwritten. A plain Expanded() resets it to false, while
                // Collapsed leaves it unchanged.
                currentState.copy(
                    isExpanded = true,
                    addCallMode = fullTelsaRioEvent.addCallMode
                )
            }

            is MatchesUpdated -> {
                currentState.copy(matches = fullTelsaRioEvent.matches)
            }

            is TelsaRioActionsUpdated -> {
                currentState.copy(actions = fullTelsaRioEvent.actions)
            }

            ExitEditMode -> {
                currentState.copy(isInEditMode = false)
            }
            EnterEditMode -> {
               currentState.copy(isInEditMode = true)
            }
        }
    }
}
