package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent.*
import app.telsario.flow.FullDialerPadState
import app.ephone.keypad.KeyPadState
import redux.Event
import redux.Reducer
import redux.State

/**
 * Reducer for the FullDialerPad.
 *
 * Computes the new [FullDialerPadState] given the current [state] and a dispatched [event].
 * This reducer performs no side effects.
 *
 */
object FullDialerPadReducer : Reducer<State, Event> {

    override fun reduce(state: State, event: Event): State {
        val currentState = state as FullDialerPadState
        // This is a when expression over a sealed type, so adding an event without a branch fails
        // to compile. Any non-FullDialerPadEvent throws on the cast.
        return when (val fullDialerPadEvent = event as FullDialerPadEvent) {
            is DialerPadActionDispatched -> {
                // Dispatching any action collapses the pad but leaves it open.
                currentState.copy(isExpanded = false)
            }
            is KeyPadStateChanged -> {
                currentState.copy(keypadState = fullDialerPadEvent.keyPadState)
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
                    keypadState = fullDialerPadEvent.padText?.let { KeyPadState(input = it,) } ?: currentState.keypadState
                )
            }

            is TextChanged -> {
                currentState.copy(
                    keypadState = KeyPadState(input = fullDialerPadEvent.text)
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
                    addCallMode = fullDialerPadEvent.addCallMode
                )
            }

            is MatchesUpdated -> {
                currentState.copy(matches = fullDialerPadEvent.matches)
            }

            is DialerPadActionsUpdated -> {
                currentState.copy(actions = fullDialerPadEvent.actions)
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
