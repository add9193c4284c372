package app.wallet.result

/**
 * No PIN was given or stored for the wallet.
 */
object MissingPin : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
