/*
 * Wallet error singleton; describe() resolves to the no-account-number message key.
 */
package app.wallet.result

object AccountNumberMissing : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
