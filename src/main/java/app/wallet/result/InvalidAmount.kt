/*
 * Wallet error singleton; AmountOutOfRange resolves to this same key.
 */
package app.wallet.result

object InvalidAmount : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
