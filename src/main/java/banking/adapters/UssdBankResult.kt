package banking.adapters

import app.ussd.Interaction
import app.ussd.RunUssdSuccess
import app.bank.ussd.BankError
import result.Result
import result.flatMap

/**
 * Bundles a successful USSD run with its session id and interactions.
 */
data class UssdBankResult(
    val sessionId: String,
    val result: RunUssdSuccess,
    val interactions: List<Interaction>
)

/**
 * The next step of a bank USSD run, given the run's outcome and its interactions.
 */
internal inline fun <R> Result<BankError, UssdBankResult>.use(
    f: (RunUssdSuccess, List<Interaction>) -> Result<BankError, R>,
): Result<BankError, R> = flatMap { f(it.result, it.interactions) }
