/*
 * Wallet error singleton sharing UssdGraphNotFound's unknown-graph message key.
 */
package app.wallet.result

object UnknownGraph : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
