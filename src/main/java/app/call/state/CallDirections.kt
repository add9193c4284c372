package app.call.state

import app.calls.recording.CallContainerDirection

/**
 * Name of a call's [PhoneCall.direction], which holds a [CallContainerDirection] as its ordinal + 1 (1 INCOMING,
 * 2 OUTGOING, 3 INCOMING_REJECTED).
 */
object CallDirections {
    fun nameOf(direction: Int): String = CallContainerDirection.entries[direction - 1].name
}
