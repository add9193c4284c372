/*
 * Holds what one missed-call notification shows: caller number, optional contact, time, call count
 * and SIM.
 */
package app.callcontrol

import app.contact.model.BasicContact
import app.telecom.sim.SimSubscription
import kotlinx.datetime.Instant

data class MissedCallItem(
    val fromNumber: String,
    val contact: BasicContact?,
    val receivedOn: Instant,
    val count: Int,
    val simSubscription: SimSubscription?,
)
