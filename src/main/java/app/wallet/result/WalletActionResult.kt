/*
 * Result of a wallet action: tag, session id, USSD response, string map.
 */
package app.wallet.result

data class WalletActionResult(
    val tag: String,
    val sessionId: String,
    val ussdResponse: String,
    val map: Map<String, String>,
)
