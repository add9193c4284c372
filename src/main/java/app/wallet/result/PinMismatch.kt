package app.wallet.result

/**
 * The mapping gives it the invalid-PIN key, which InvalidPin also uses.
 */
object PinMismatch : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
