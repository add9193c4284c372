/*
 * Outcomes of an eligibility check: a USSD error, an eligible amount as Float, ineligibility, or
 * unrecognised reply text.
 */
package app.credit.usecase

import app.input.UssdError

sealed class CheckEligibilityResult {

    data class USSDFailure(val value: UssdError) : CheckEligibilityResult()

    data class Success(val eligibleFor: Float) : CheckEligibilityResult()

    object Ineligible : CheckEligibilityResult()

    data class UnknownResponse(val message: String) : CheckEligibilityResult()
}
