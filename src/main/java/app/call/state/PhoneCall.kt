/*
 * Defines the shared shape of single and conference calls: an id, an append-only status history, a
 * caller profile and canned replies. The current status is always the last history entry, and
 * withStatus returns a copy with a new entry appended instead of changing the call in place.
 * Direction is inferred from which statuses ever appeared in the history, so it stays fixed once
 * dialing or ringing has been recorded. Each subclass supplies its own SIM lookup and start-time
 * rule.
 */
package app.call.state

import optional.Optional
import app.common.StableList
import app.ephone.libs.localization.state.LocalizationStore
import app.telecom.sim.SimSubscription

sealed class PhoneCall {
    abstract val id: String
    /**
     * Statuses are kept in arrival order, so later code can look back for earlier stages such as
     * dialing or the first active entry.
     */
    abstract val statusHistory: StableList<CallStatus>
    abstract val profile: CallProfile
    abstract val cannedTextResponses: List<String>

    abstract fun getSimSubscription(): Optional<SimSubscription>

    /**
     * A value of 0 means that no start time is known for the call's current state.
     */
    abstract fun getStartedOn(): Long

    val status: CallStatus
        get() = statusHistory.last()

    /**
     * Returns the same instance when the new status equals the current one, so a repeated status
     * adds no history entry. Otherwise it copies the call with newStatus appended. Because
     * data-class equality compares fields, ActiveStatus(5) followed by ActiveStatus(6) records
     * both entries.
     */
    fun withStatus(newStatus: CallStatus): PhoneCall {
        return when (this) {
            is SingleCall ->
                if (status == newStatus) this
                else
                    copy(
                        statusHistory = statusHistory.items.plus(newStatus).let(::StableList),
                    )

            is ConferenceCall ->
                if (status == newStatus) this
                else
                    copy(
                        statusHistory = statusHistory.items.plus(newStatus).let(::StableList),
                    )
        }
    }

    // 2 when the call was dialed, 1 when it rang, 3 otherwise
    val direction: Int
        get() =
            when {
                // Dialing is checked before ringing, so a history that holds both yields 2.
                statusHistory.any { it == CallStatus.DialingStatus } -> 2
                statusHistory.any { it == CallStatus.RingingStatus } -> 1
                else -> 3
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneCall) return false

        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        val statusLabel =
            when (status) {
                is CallStatus.ActiveStatus -> "app.call.on_going"
                is CallStatus.ConnectingStatus -> "app.connecting"
                is CallStatus.DialingStatus -> "app.dialing"
                is CallStatus.DisconnectedStatus -> "app.disconnected"
                is CallStatus.DisconnectingStatus -> "app.disconnecting"
                is CallStatus.OnHoldStatus -> "app.tele.on_hold"
                is CallStatus.NewCallStatus, is CallStatus.PendingStatus -> "app.call.new_call"
                is CallStatus.RingingStatus -> "app.ringing"
            }.let { LocalizationStore.translate(it, emptyMap()) }

        val priority = status.priority
        val call = profile.phoneNumber
        val cannedTextResponse =
            cannedTextResponses.joinToString(separator = ",")
        return """
            [
             id: $id, status: $statusLabel, priority: $priority, 
             call: $call, cannedTextResponse: ($cannedTextResponse), 
             direction: ${CallDirections.nameOf(direction)}, startedOn: ${getStartedOn()}
            ]
        """
            .trimIndent()
    }
}
