/*
 * Wallet error singleton whose message key matches InvalidAccountNumber's key.
 */
package app.wallet.result

object AccountNumberNotApplicable : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
