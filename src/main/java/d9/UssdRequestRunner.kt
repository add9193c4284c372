package d9

import app.telecom.sim.SimSubscription
import optional.Optional
import result.Result

/**
 * Port that sends one USSD code silently (no dialog) on the given SIM, or the default one when
 * Empty. Answers the carrier's text, or the platform's failure code.
 */
interface UssdRequestRunner {
    suspend fun executeSilent(
        ussdCode: String,
        subscription: Optional<SimSubscription>,
    ): Result<Int, String>
}
