/*
 * Request carrying a message body, destination addresses, and an optional SIM subscription and
 * thread id.
 */
package sms

import optional.Optional
import app.telecom.sim.SimSubscription

data class SendSmsRequest(
        val body: String,
        val destinationAddresses: List<String>,
        val withSimSubscription: Optional<SimSubscription?>,
        val threadId: Optional<Long>
)
