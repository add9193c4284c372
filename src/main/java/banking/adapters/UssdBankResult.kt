package banking.adapters

import app.ussd.Interaction
import app.ussd.RunUssdSuccess

/**
 * Bundles a successful USSD run with its session id and interactions.
 */
internal data class UssdBankResult(
    val sessionId: String,
    val result: RunUssdSuccess,
    val interactions: List<Interaction>
)
