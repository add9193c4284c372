package app.telsario.flow

import app.dialer.action.DialerAction
import app.dialer.search.DialerPadMatch
import app.ephone.keypad.KeyPadState
import redux.State

/**
 * Defaults give the initial state: closed, in edit mode, not in add-call mode, and with empty
 * matches and actions.
 */
data class FullDialerPadState(
    val isExpanded: Boolean = false, // Default collapsed
    val isInEditMode: Boolean = true,
    val addCallMode: Boolean = false,
    val matches: List<DialerPadMatch> = emptyList(),
    val actions: List<DialerAction> = emptyList(),
    val isOpened: Boolean = false,
    val keypadState: KeyPadState = KeyPadState()
) : State
