/*
 * Wallet error singleton sharing InvalidAmount's amount-not-valid message key.
 */
package app.wallet.result

object AmountOutOfRange : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
