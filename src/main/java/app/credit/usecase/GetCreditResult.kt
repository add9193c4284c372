/*
 * Possible outcomes of a credit request, from USSD error and ineligibility to raw reply text or
 * success.
 */
package app.credit.usecase

import app.input.UssdError

sealed class GetCreditResult {

    object Unavailable : GetCreditResult()

    object Success : GetCreditResult()

    data class USSDFailure(val value: UssdError) : GetCreditResult()

    object Ineligible : GetCreditResult()

    data class UnknownResponse(val message: String) : GetCreditResult()
}
