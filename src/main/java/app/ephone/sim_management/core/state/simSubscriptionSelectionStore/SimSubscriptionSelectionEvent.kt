/*
 * Defines the events of the SIM subscription selection store: a request with its options, the
 * switch to a user choice, the completion with its outcome, and clearing or setting the preferred
 * subscription.
 */
package app.ephone.sim_management.core.state.simSubscriptionSelectionStore

import result.Result
import app.sim.selection.SimSelectionResult
import app.sim.selection.SimSelectionType
import app.sim.selection.SimSubscriptionSelectionRequestOption
import app.telecom.sim.SimSubscription
import redux.Event

sealed class SimSubscriptionSelectionEvent : Event {

    data class Requested(val option: SimSubscriptionSelectionRequestOption) : SimSubscriptionSelectionEvent()

    object UserSelectionInitiated : SimSubscriptionSelectionEvent()

    /**
     * A success carries the chosen subscription inside a SimSelectionResult. A failure carries a
     * SimSelectionType such as SimSelectionPrompt or SimSelectionNone.
     */
    data class RequestCompleted(
        val result: Result<SimSelectionType, SimSelectionResult>,
    ) : SimSubscriptionSelectionEvent()

    object ClearUserPreferredSimSubscription : SimSubscriptionSelectionEvent()

    data class SetUserPreferredSimSubscription(
        val simSubscription: SimSubscription,
    ) : SimSubscriptionSelectionEvent()
}
