/*
 * Represents one call, whose start time comes from its current status or, while it is
 * disconnecting, from its history.
 */
package app.call.state

import optional.Optional
import app.common.StableList
import app.telecom.sim.SimSubscription

data class SingleCall(
    override val id: String,
    override val statusHistory: StableList<CallStatus>,
    override val profile: CallProfile,
    override val cannedTextResponses: List<String>,
    val withSimSubscription: Optional<SimSubscription>,
) : PhoneCall() {

    override fun getSimSubscription(): Optional<SimSubscription> {
        return withSimSubscription
    }

    /**
     * Only the Active and OnHold stages carry a timestamp. Ringing, dialing, connecting, new,
     * pending and disconnected calls all report 0.
     */
    override fun getStartedOn(): Long {
        return when (val status = status) {
            is CallStatus.ActiveStatus -> status.callStartedOn
            is CallStatus.ConnectingStatus,
            is CallStatus.DialingStatus -> 0L

            CallStatus.NewCallStatus, CallStatus.PendingStatus -> 0L
            is CallStatus.OnHoldStatus -> status.callStartedOn
            is CallStatus.RingingStatus -> 0L
            is CallStatus.DisconnectingStatus -> {
                // The disconnecting status holds no timestamp, so the first recorded ActiveStatus
                // is used. For example, the history Dialing, Active(1000), OnHold(1000),
                // Disconnecting gives 1000, and a call that was never active gives 0.
                statusHistory.filterIsInstance<CallStatus.ActiveStatus>().firstOrNull()?.callStartedOn ?: 0L
            }

            is CallStatus.DisconnectedStatus -> 0L
        }
    }
}
