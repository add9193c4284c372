/*
 * Send-money outcome; balanceAfter is a nullable ChildWalletAccount, not a number.
 */
package app.wallet.result

import app.ephone.wallet.core.domain.models.ChildWalletAccount

data class WalletSendMoneyResult(
    val sessionId: String,
    val ussdResponse: String,
    val balanceAfter: ChildWalletAccount?,
)
