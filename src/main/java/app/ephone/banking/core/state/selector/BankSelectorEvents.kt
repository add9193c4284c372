package app.ephone.banking.core.state.selector

import app.ephone.banking.core.domain.models.BankConfig
import redux.Event
import velnonix.BankSelectionResult
import app.telecom.sim.SimSubscription
import optional.Optional
import result.Result

/**
 * Events for this selector, handled by BankSelectorEffects for side effects and
 * BankSelectorReducer for state.
 */
sealed interface BankSelectorEvents : Event {
    data class Requested(val attemptRefresh: Boolean, val simSubscription: Optional<SimSubscription>) :
        BankSelectorEvents

    object UserSelectionInitiated : BankSelectorEvents

    /**
     * Failure carries a BankSelectorState explaining why no bank was chosen; Success carries the
     * chosen config and account flag.
     */
    data class RequestCompleted(
        val result: Result<BankSelectorState, BankSelectionResult>
    ) : BankSelectorEvents

    data class ClearUserPreferredBank(val simSubscription: SimSubscription) : BankSelectorEvents

    data class SetUserPreferredBank(val config: BankConfig, val simSubscription: SimSubscription) :
        BankSelectorEvents
}
