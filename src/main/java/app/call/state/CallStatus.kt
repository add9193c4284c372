/*
 * Models the stages of a call, each tagged with a priority number; the active and on-hold stages
 * also carry their start timestamp.
 */
package app.call.state

/**
 * Priorities rise from 0 to 7 in lifecycle order, and NewCallStatus and PendingStatus share 0.
 */
sealed class CallStatus(val priority: Int) {
    object NewCallStatus : CallStatus(priority = 0)

    object PendingStatus : CallStatus(priority = 0)

    object DialingStatus : CallStatus(priority = 1)

    object ConnectingStatus : CallStatus(priority = 2)

    object RingingStatus : CallStatus(priority = 3)

    data class ActiveStatus(val callStartedOn: Long) : CallStatus(priority = 4)

    data class OnHoldStatus(val callStartedOn: Long) : CallStatus(priority = 5)

    object DisconnectingStatus : CallStatus(priority = 6)

    data class DisconnectedStatus(val callDuration: Long = 0L) : CallStatus(priority = 7)
}
