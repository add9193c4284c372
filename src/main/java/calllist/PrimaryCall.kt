package calllist

import app.call.state.Call2
import app.call.state.CallStatus
import arrow.core.NonEmptyList

/**
 * The call the call screen and the notification are about: the first call that is neither on hold nor
 * disconnected (ringing, dialling, connecting or active), else the head of the list.
 */
fun NonEmptyList<Call2>.primaryCall(): Call2 =
    firstOrNull { it.status !is CallStatus.OnHoldStatus && it.status !is CallStatus.DisconnectedStatus } ?: head
