/*
 * Constraint met by a signed-in account whose trimmed phone equals the trimmed, normalized number
 * of the SIM in a success event. Any other account is Unresolved rather than failed.
 */
package app.ephone.features.telecom.fetch_phone_number.state

import account.SignedInAccount

import account.constraint.Constraint
import account.constraint.AndConstraint
import account.constraint.ConstraintResult
import account.constraint.ResolutionResult

import phone.PhoneNumberFormatter

class FetchPhoneNumberSpec(
    val event: FetchPhoneNumberEvent
) : Constraint {
    override fun resolve(accounts: Collection<SignedInAccount>, accountId: String?): ResolutionResult =
        Constraint.ConstraintResolver.resolve(constraint = this, accounts = accounts, accountId = accountId)

    override fun and(other: Constraint): AndConstraint = AndConstraint(this, other)

    /**
     * The stored event must be FetchPhoneNumberSucceededFor, or the cast throws. The effect builds
     * this spec only for that event.
     */
    override fun evaluate(it: SignedInAccount): ConstraintResult =
        when (it.phone.trim() == PhoneNumberFormatter.normalize(
            (event as FetchPhoneNumberEvent.FetchPhoneNumberSucceededFor).sim.phoneNumber.orEmpty()
        ).trim()) {
            true -> ConstraintResult.Satisfied
            false -> ConstraintResult.Unresolved
        }
}
