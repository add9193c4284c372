/*
 * Results of a fetch that did not fail: Initial when the USSD response had no match, or Success
 * with the parsed number and the SIM used.
 */
package app.ephone.features.telecom.fetch_phone_number.domain.usecases

import app.ephone.core.valueObjects.PhoneNumber
import optional.Optional
import app.telecom.sim.SimSubscription

sealed class FetchPhoneNumberOutcome {
    object Initial : FetchPhoneNumberOutcome()
    data class Success(
        val phoneNumber: PhoneNumber,
        val withSimSubscription: Optional<SimSubscription>,
    ) : FetchPhoneNumberOutcome()
}
