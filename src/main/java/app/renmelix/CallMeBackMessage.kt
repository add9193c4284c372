/*
 * Holds a received call-me-back message: sender number, optional matched contact, receipt time.
 */
package app.renmelix

import app.contact.model.BasicContact
import kotlinx.datetime.Instant

data class CallMeBackMessage(
    @Transient val fromNumber: String,
    @Transient val contact: BasicContact?,
    val receivedOn: Instant
)
