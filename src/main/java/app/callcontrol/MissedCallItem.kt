/*
 * Holds one missed-call entry: caller number, optional contact and SIM, time, and count.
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
