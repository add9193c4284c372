/*
 * Defines the events of placing a call: a request carrying the number and options, then success or
 * failure with a reason.
 */
package app.ephone.call.core.state.makeCallStore

import app.ephone.call.core.usecases.CallableString
import app.telecom.sim.SimSubscription
import telephony.CallScreenItem
import telephony.FailureReason
import optional.Empty
import optional.Optional
import redux.Event

sealed class MakeCallEvents : Event {

    object Succeeded : MakeCallEvents()

    /**
     * Only phoneNumber must be given. By default the source is Unknown, no SIM subscription is
     * chosen (Empty) and no permission is asked.
     */
    data class Requested(
        val source: CallScreenItem = CallScreenItem.Unknown,
        val phoneNumber: CallableString,
        val withSimSubscription: Optional<SimSubscription> = Empty,
        val shouldAskPermission: Boolean = false
    ) : MakeCallEvents()

    data class Failed(val failure: FailureReason) : MakeCallEvents()
}
