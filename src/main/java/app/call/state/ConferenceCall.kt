/*
 * Represents a merged call that holds its SIM directly and takes its start time from its child
 * calls.
 */
package app.call.state

import optional.Optional
import app.common.StableList
import app.telecom.sim.SimSubscription

data class ConferenceCall(
    override val id: String,
    override val statusHistory: StableList<CallStatus>,
    override val profile: CallProfile,
    override val cannedTextResponses: List<String>,
    val withSimSubscription: Optional<SimSubscription>,
    val childCalls: List<SingleCall>,
) : PhoneCall() {

    override fun getSimSubscription(): Optional<SimSubscription> {
        return withSimSubscription
    }

    /**
     * Takes the latest child start, so children started at 100 and 250 give 250. Children that
     * report 0 count as 0, and an empty child list gives 0.
     */
    override fun getStartedOn(): Long {
        return childCalls.map { it.getStartedOn() }.maxOrNull() ?: 0L
    }
}
