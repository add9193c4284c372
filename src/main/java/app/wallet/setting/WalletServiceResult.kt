/*
 * Holds a USSD run's session id, its success result and its interactions.
 */
package app.wallet.setting

import app.ussd.Interaction
import app.ussd.RunUssdSuccess

internal data class WalletServiceResult(
    val sessionId: String,
    val result: RunUssdSuccess,
    val interactions: List<Interaction>
)
