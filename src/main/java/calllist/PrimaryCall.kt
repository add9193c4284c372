package calllist

import app.call.state.Call2
import arrow.core.NonEmptyList

/**
 * The call the call screen and the notification are about: the call whose status comes first by
 * CallStatus.priority (dialling, connecting and ringing before active, active before held, held before
 * ended); on a tie, the earlier one in the list.
 */
fun NonEmptyList<Call2>.primaryCall(): Call2 = minBy { it.status.priority }
