/*
 * Wallet error singleton mapped to the no-send-money-config message key.
 */
package app.wallet.result

object NoSendMoneyConfig : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
