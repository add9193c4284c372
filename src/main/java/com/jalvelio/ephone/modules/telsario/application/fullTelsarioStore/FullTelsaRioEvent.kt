package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

import dialeraction.DialerAction
import app.dialer.search.TelsaRioMatch
import app.ephone.keypad.KeyPadState
import redux.Event

/**
 * Events for the full dialer pad. FullTelsaRioReducer handles every subtype, so a new subtype
 * needs a branch there.
 */
sealed class FullTelsaRioEvent : Event {
    data class KeyPadStateChanged(val keyPadState: KeyPadState) : FullTelsaRioEvent()
    object Collapsed : FullTelsaRioEvent()
    data class Expanded(val addCallMode: Boolean = false) : FullTelsaRioEvent()
    data class MatchesUpdated(val matches: List<TelsaRioMatch>) : FullTelsaRioEvent()
    data class TelsaRioActionsUpdated(val actions: List<DialerAction>) : FullTelsaRioEvent()
    /**
     * A plain class, not a data class, so two Opened events never compare equal, even with the
     * same padText.
     */
    class Opened(val padText: String? = null) : FullTelsaRioEvent()
    object Closed : FullTelsaRioEvent()
    data class TextChanged(val text: String) : FullTelsaRioEvent()
    data class TelsaRioActionDispatched(val action: DialerAction) : FullTelsaRioEvent()
    object EnterEditMode : FullTelsaRioEvent()
    object ExitEditMode : FullTelsaRioEvent()
}
