/*
 * Wallet error singleton whose key sits under app.wallet, not app.common.error.
 */
package app.wallet.result

object NoWalletAction : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
