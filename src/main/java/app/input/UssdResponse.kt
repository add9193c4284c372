/*
 * The result of a USSD request: a message with the SIM that was used, or a bare failure marker.
 */
package app.input

import arrow.core.Option
import app.telecom.sim.SimSubscription

sealed class UssdResponse {
    data class SuccessResponse(
        val message: String,
        val withSubscription: Option<SimSubscription>,
    ) : UssdResponse()

    object FailureResponseMarker : UssdResponse()
}
