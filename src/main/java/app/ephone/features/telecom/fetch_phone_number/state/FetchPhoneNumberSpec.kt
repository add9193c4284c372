package app.ephone.features.telecom.fetch_phone_number.state

import account.Account2

import account.constraint.Constraint
import account.constraint.ConstraintResult

import phone.PhoneNumberFormatter

class FetchPhoneNumberSpec(
    val event: FetchPhoneNumberEvent
) : Constraint {
    /**
     * The cast requires a FetchPhoneNumberSucceededFor event; any other event throws. A null SIM
     * number is compared as an empty string.
     */
    override fun evaluate(it: Account2): ConstraintResult =
        when (it.phone.trim() == PhoneNumberFormatter.normalize(
            (event as FetchPhoneNumberEvent.FetchPhoneNumberSucceededFor).sim.phoneNumber.orEmpty()
        ).trim()) {
            true -> ConstraintResult.Satisfied
            false -> ConstraintResult.Unresolved
        }
}
