package calllist

import app.call.state.PhoneCall
import arrow.core.NonEmptyList

/**
 * The call the call screen and the notification are about: the call whose status comes first by
 * CallStatus.priority (dialling, connecting and ringing before active, active before held, held before
 * ended); on a tie, the earlier one in the list.
 */
fun NonEmptyList<PhoneCall>.primaryCall(): PhoneCall = minBy { it.status.priority }
