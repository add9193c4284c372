/*
 * Wallet error singleton; AccountNumberNotApplicable resolves to this same key.
 */
package app.wallet.result

object InvalidAccountNumber : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
