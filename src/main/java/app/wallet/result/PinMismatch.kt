package app.wallet.result

/**
 * The mapping gives it the no-account-number key, which AccountNumberMissing also uses.
 */
object PinMismatch : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
