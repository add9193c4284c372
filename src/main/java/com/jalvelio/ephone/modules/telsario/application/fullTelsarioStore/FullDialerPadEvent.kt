package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

import dialeraction.DialerAction
import app.dialer.search.DialerPadMatch
import app.ephone.keypad.KeyPadState
import redux.Event

/**
 * Events for the full dialer pad. FullDialerPadReducer handles every subtype, so a new subtype
 * needs a branch there.
 */
sealed class FullDialerPadEvent : Event {
    data class KeyPadStateChanged(val keyPadState: KeyPadState) : FullDialerPadEvent()
    object Collapsed : FullDialerPadEvent()
    data class Expanded(val addCallMode: Boolean = false) : FullDialerPadEvent()
    data class MatchesUpdated(val matches: List<DialerPadMatch>) : FullDialerPadEvent()
    data class DialerPadActionsUpdated(val actions: List<DialerAction>) : FullDialerPadEvent()
    /**
     * A plain class, not a data class, so two Opened events never compare equal, even with the
     * same padText.
     */
    class Opened(val padText: String? = null) : FullDialerPadEvent()
    object Closed : FullDialerPadEvent()
    data class TextChanged(val text: String) : FullDialerPadEvent()
    data class DialerPadActionDispatched(val action: DialerAction) : FullDialerPadEvent()
    object EnterEditMode : FullDialerPadEvent()
    object ExitEditMode : FullDialerPadEvent()
}
