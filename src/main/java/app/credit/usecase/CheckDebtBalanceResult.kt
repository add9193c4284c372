/*
 * Outcomes of a debt check: a USSD error, the failure marker, unparsed reply text, or the parsed
 * debt amount.
 */
package app.credit.usecase

import app.input.UssdError

sealed class CheckDebtBalanceResult {

    data class USSDFailure(val value: UssdError) : CheckDebtBalanceResult()

    object Unavailable : CheckDebtBalanceResult()

    data class UnknownResponse(val message: String) : CheckDebtBalanceResult()

    data class Success(val debt: Float) : CheckDebtBalanceResult()
}
