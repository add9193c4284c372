package app.ephone.banking.core.state.selector

import app.ephone.banking.core.domain.models.BankConfig
import redux.Event
import velnonix.BankSelectionResult
import app.telecom.sim.SimSubscription
import optional.Optional
import result.Result

/**
 * Events for this selector, handled by VelnoNixEffects for side effects and
 * VelnoNixReducer for state.
 */
sealed interface VelnoNixEvents : Event {
    data class Requested(val attemptRefresh: Boolean, val simSubscription: Optional<SimSubscription>) :
        VelnoNixEvents

    object UserSelectionInitiated : VelnoNixEvents

    /**
     * Failure carries a VelnoNixState explaining why no bank was chosen; Success carries the
     * chosen config and account flag.
     */
    data class RequestCompleted(
        val result: Result<VelnoNixState, BankSelectionResult>
    ) : VelnoNixEvents

    data class ClearUserPreferredBank(val simSubscription: SimSubscription) : VelnoNixEvents

    data class SetUserPreferredBank(val config: BankConfig, val simSubscription: SimSubscription) :
        VelnoNixEvents
}
